/*
 * Opens the "myExams" destiny, waits for the exams loaded from the exams endpoint and checks the
 * listed names, date and time. It then checks that an exam's notes stay hidden until "show more"
 * is tapped, and that the label then switches to "show less".
 */
package com.caltemex.features.exams;

import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.exams.activities.ExamsActivity;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: "my exams" (destiny "myExams") lists the user's exams from the backend; "show more" opens
 * an exam's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamsTest {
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
    public void examsAreListedWithTheirDetails() {
        // openDestiny resolves the destiny name to its activity, and the next line checks that it
        // is ExamsActivity.
        Activity exams = app.openDestiny("myExams", new BaseItem("exams", "My exams", "myExams"));
        assertTrue(exams instanceof ExamsActivity);
        View root = exams.getWindow().getDecorView();
        // "Física" is the last exam that is checked, so waiting for it covers the whole list.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Física") != null);

        assertTrue(texts(root).containsAll(java.util.Arrays.asList("My exams", "Cálculo", "20/01/2025", "09:00", "Física")));
        assertTrue(app.campus.log().contains("POST /api/v7/exams"));
        // Before "show more", the note is not among the texts of the view tree.
        assertFalse(texts(root).contains("Traer calculadora"));

        // The strings come from resources, so the test keeps working whatever the labels are
        // translated to.
        AcademicTestSupport.tap(viewWithText(root, exams.getString(R.string.MY_EXAMS_SHOW_MORE)));
        assertTrue(texts(root).contains("Traer calculadora"));
        assertTrue(texts(root).contains(exams.getString(R.string.MY_EXAMS_SHOW_LESS)));
    }
}
