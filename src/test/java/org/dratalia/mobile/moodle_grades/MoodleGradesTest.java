/*
 * Checks the Moodle grades module. The stub server gets two courses, one with a nested grade tree.
 * The test opens the module by key, reads a course row, drills into a course and then a sub-grade,
 * and goes back one level. Every grade comes from grade() with a fixed 0 to 10 range, so rows show
 * "(0.0 – 10.0)".
 */
package org.dratalia.mobile.moodle_grades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.dratalia.mobile.SigmaTestSupport;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.SigmaServer;

/** Job 5: Moodle grades, opened from the app by the key "MOODLEGRADES": courses and their drill-down. */
@RunWith(RobolectricTestRunner.class)
public class MoodleGradesTest extends SigmaTestSupport {

    @Test
    public void coursesAndDrillDown() {
        // The tree is Redes holding Prácticas (which holds Práctica 1) and Examen; Cálculo has no
        // grade value.
        SigmaServer.MoodleGrade practica = grade("Práctica 1", 9.0, true);
        SigmaServer.MoodleGrade practicas = grade("Prácticas", 8.0, true);
        practicas.subgrades = List.of(practica);
        SigmaServer.MoodleGrade redes = grade("Redes", 7.5, true);
        redes.subgrades = List.of(practicas, grade("Examen", 4.0, false));
        course(redes);
        course(grade("Cálculo", null, false));

        FrameActivity frame = open("MOODLEGRADES");
        waitFor(() -> withText(frame.findViewById(R.id.grades_fragment_list), "Cálculo") != null);
        View redesRow = (View) withText(frame.findViewById(R.id.grades_fragment_list), "Redes").getParent().getParent();
        // The course row shows the name, the range and the grade as separate texts.
        assertTrue(texts(redesRow).containsAll(List.of("Redes", "(0.0 – 10.0)", "7.5")));

        redesRow.performClick();
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Examen") != null);
        View examen = withText(frame.getWindow().getDecorView(), "Examen");
        TextView examenGrade = ((View) examen.getParent().getParent()).findViewById(R.id.course_row_grade);
        // The value 4.0 is shown as "4", and a grade with pass false takes the moodle_grades_ko
        // colour.
        assertEquals("4", examenGrade.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.moodle_grades_ko), examenGrade.getCurrentTextColor());

        ((View) withText(frame.getWindow().getDecorView(), "Prácticas").getParent().getParent()).performClick();
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Práctica 1") != null);

        // Back pops only the sub-grade level, returning to the course's grades without Práctica 1.
        frame.onBackPressed();
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Examen") != null);
        assertNull(withText(frame.getWindow().getDecorView(), "Práctica 1"));
    }

    /**
     * Wraps a grade as a course on the signed-in stub user.
     */
    private void course(SigmaServer.MoodleGrade grade) {
        SigmaServer.MoodleGradeCourse course = new SigmaServer.MoodleGradeCourse();
        course.grade = grade;
        user.moodleGrades.add(course);
    }

    /**
     * The value is a boxed Double so a course can have no grade at all.
     */
    private static SigmaServer.MoodleGrade grade(String name, Double value, boolean pass) {
        SigmaServer.MoodleGrade grade = new SigmaServer.MoodleGrade();
        grade.name = name;
        grade.grade = value;
        grade.min = 0.0;
        grade.max = 10.0;
        grade.pass = pass;
        return grade;
    }
}
