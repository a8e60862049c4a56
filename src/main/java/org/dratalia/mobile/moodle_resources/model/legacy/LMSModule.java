/*
 * Read-only module within a section, with its id, name, description and the resources it offers.
 */
package org.dratalia.mobile.moodle_resources.model.legacy;

import java.util.List;

/**
 * A module (activity) of a Moodle section and its resources.
 */
public class LMSModule {

    private long id;
    private String name;
    private String description;
    /**
     * Null when the reply carries none.
     */
    private List<LMSResource> resources;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<LMSResource> getResources() {
        return resources;
    }
}
