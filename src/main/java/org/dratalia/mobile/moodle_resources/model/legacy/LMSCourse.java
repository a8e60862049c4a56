/*
 * Read-only course of the resources reply: its id, names and sections, each section holding
 * modules and their resources.
 */
package org.dratalia.mobile.moodle_resources.model.legacy;

import java.util.List;

/**
 * A Moodle course and its sections.
 */
public class LMSCourse {

    private long idCourse;
    private String fullName;
    private String shortName;
    /**
     * Null when the reply carries no sections.
     */
    private List<LMSSeccion> sections;

    public String getFullName() {
        return fullName;
    }

    public long getIdCourse() {
        return idCourse;
    }

    public List<LMSSeccion> getSections() {
        return sections;
    }

    public String getShortName() {
        return shortName;
    }
}
