/*
 * Read-only holder of one course's top grade item; the item's subgrades form the rest of the tree.
 */
package org.dratalia.mobile.moodle_grades.mvp.model.legacy;

/**
 * A Moodle course of the user with its course grade.
 */
public class LMSCourse {

    private LMSGrade grade;

    public LMSGrade getGrade() {
        return grade;
    }
}
