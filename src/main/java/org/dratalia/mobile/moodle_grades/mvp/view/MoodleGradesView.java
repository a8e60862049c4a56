/*
 * What MoodleGradesViewController calls on the grades screen: busy state, the course list, one
 * grade's detail and an error text.
 */
package org.dratalia.mobile.moodle_grades.mvp.view;

import java.util.List;

import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSCourse;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSGrade;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseView;

/**
 * The course grades screen as its controller drives it.
 */
public interface MoodleGradesView extends BaseView {

    void setBusy(boolean busy);

    void setData(List<LMSCourse> courses);

    void showDetail(LMSGrade grade);

    void showError(String errorMessage);
}
