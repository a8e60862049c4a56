/*
 * Opens the "marks" destiny through AcademicTestSupport and waits for a subject of the first year
 * shown. It then checks that the years spinner starts at position 1, that the texts on screen
 * include the year, the degree, a subject and its mark, and that the notes request was made.
 * Selecting position 0 must load the other year's subjects and replace the first year's.
 */
package com.caltemex.features.marks;

import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: "marks" (without a SIGMA module configured) shows the user's academic years, the year the
 * backend selects first, and the marks of each year's degree.
 */
@RunWith(RobolectricTestRunner.class)
public class MarksTest {
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void marksOfTheSelectedYearThenOfAnother() {
        Activity marks = app.openDestiny("marks", new BaseItem("marks", "My marks", "marks"));
        assertTrue(marks instanceof MarksActivity);
        View root = marks.getWindow().getDecorView();
        // The marks come from an asynchronous notes answer, so the test waits for a subject's text
        // before asserting.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Física") != null);

        Spinner years = marks.findViewById(R.id.coursesSpinner);
        // Position 1 rather than 0 shows that the starting year comes from the backend and not
        // from the spinner's default.
        assertEquals(1, years.getSelectedItemPosition());
        // Here texts returns the texts on screen as a list, one entry per view, so containsAll
        // needs exact matches.
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("2024-25", "Grado en Ingeniería Informática", "Cálculo", "7.5", "Física")));
        assertTrue(app.campus.log().contains("POST /api/v7_1/notes"));

        years.setSelection(0);
        // Selecting another year loads its marks asynchronously; the wait ends when a subject of
        // that year appears, and the next line checks the first year's subject is gone.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Álgebra") != null);
        assertFalse(texts(root).contains("Física"));
        assertTrue(texts(root).contains("9.1"));
    }
}
