/*
 * Read-only section of a course, with its id, name and list of modules.
 */
package org.dratalia.mobile.moodle_resources.model.legacy;

import java.util.List;

/**
 * A section of a Moodle course and its modules.
 */
public class LMSSeccion {

    private long id;
    private String name;
    /**
     * Null when the reply carries none.
     */
    private List<LMSModule> modules;

    public long getId() {
        return id;
    }

    public List<LMSModule> getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }
}
