/*
 * Server reply of the Moodle resources request: the courses, each going down through sections and
 * modules to resources.
 */
package org.dratalia.mobile.moodle_resources.model;

import java.util.List;

import org.dratalia.mobile.moodle_resources.model.legacy.LMSCourse;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * The user's Moodle courses with their contents.
 */
public class MoodleResResponse extends SigdroidResponse {

    /**
     * Null when the reply has no courses.
     */
    private List<LMSCourse> courses;

    public List<LMSCourse> getCourses() {
        return courses;
    }
}
