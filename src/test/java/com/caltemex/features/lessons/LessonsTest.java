/*
 * Drives the home screen's classes tab through its bottom navigation against the campus backend of
 * a signed-in AcademicTestSupport app. Tests reshape the backend's per-user classes record to
 * choose the subjects, the teacher's subjects and the widgets shown. One test taps a subject row
 * and checks the web view activity started with that subject's page URL. Others stop and restart
 * the backend on the same port to exercise the retry panel, and recreate the home to check the
 * widget pager is rebuilt from saved state.
 */
package com.caltemex.features.lessons;

import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.lessons.mvvm.view.LessonsFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the home's classes tab shows a student's subjects from the backend (classes_info); a subject
 * opens its page in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    /**
     * Signed-in app with its campus backend; replaced for each test.
     */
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
    public void classesTabListsSubjectsAndOpensOne() {
        Activity home = app.openHome();
        assertTrue(home instanceof HomeActivity);
        View root = home.getWindow().getDecorView();
        // The tab can only be selected once the bottom navigation is on screen.
        AcademicTestSupport.waitFor(() -> home.findViewById(R.id.bottomNavigation).isShown());

        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_clases);
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Cálculo") != null);
        // Opening the tab requests the classes_info endpoint.
        assertTrue(app.campus.log().contains("POST /api/v7_2/classes_info"));

        // Clears earlier starts, so the next started activity is the one the subject row opens.
        shadowOf(home).clearNextStartedActivities();
        ((View) viewWithText(root, "Cálculo").getParent()).performClick();
        Intent subject = shadowOf(home).getNextStartedActivity();
        assertNotNull(subject);
        assertEquals(WebViewActivity.class.getName(), subject.getComponent().getClassName());
        BaseItem item = subject.getParcelableExtra("mBaseInfoItem");
        // The BaseItem extra carries subject 1's page URL from the backend.
        assertEquals("https://campus-app.example/subjects/1", item.getUrl());
    }

    @Test
    public void subjectsOfAUserWhoOnlyTeachesAreListed() {
        app.campus.academic.classes.put("student", JsonParser.parseString("{widgets:[],subjects:[],subjectsTeacher:["
                + "{id:2,name:'Álgebra',groupName:'B',subjectUrl:'https://campus-app.example/subjects/2'}]}").getAsJsonObject());
        // The user has no student subjects, only one under subjectsTeacher.
        Activity home = app.openHome();
        View root = home.getWindow().getDecorView();
        AcademicTestSupport.waitFor(() -> home.findViewById(R.id.bottomNavigation).isShown());

        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_clases);
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Álgebra") != null);
        // The not-found panel stays hidden, so teacher subjects alone count as a list.
        assertFalse(((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("LessonsFragment").getView()
                .findViewById(R.id.rlNotFoundLayout).isShown());
    }

    @Test
    public void subjectsComeBackWhenALoadIsRetried() throws Exception {
        Activity home = app.openHome();
        View root = home.getWindow().getDecorView();
        AcademicTestSupport.waitFor(() -> home.findViewById(R.id.bottomNavigation).isShown());
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_clases);
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Cálculo") != null);

        // The port is kept so the backend can restart at the address the app already uses.
        int port = new URL(app.campus.url()).getPort();
        app.campus.stop();
        // offline, a reload fails and shows the no-connection panel; the user retries once back online
        LessonsFragment lessons = (LessonsFragment) ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("LessonsFragment");
        // A reload while the backend is down fails and shows the no-connection panel.
        lessons.onRefreshView();
        View noConnection = lessons.getView().findViewById(R.id.rlNoConnection);
        AcademicTestSupport.waitFor(noConnection::isShown);
        app.campus.start(port);
        // Tapping the panel retries the load against the restarted backend.
        AcademicTestSupport.tap(noConnection);
        AcademicTestSupport.waitFor(() -> viewWithText(lessons.getView(), "Cálculo") != null);
    }

    @Test
    public void widgetPagesSurviveRecreation() {
        // Grid mode is stored before the home opens, so the classes tab shows its widget pager.
        AppCrueCryptedPrefs.getInstance().setAcademicViewMode(LessonsFragment.ViewType.GRID.getValue());
        // Three webview widgets and no subjects, giving the pager several pages.
        app.campus.academic.classes.put("student", JsonParser.parseString("{widgets:[{id:1,title:'Biblioteca',destinyType:'webview',url:'https://campus-app.example/library'},"
                + "{id:2,title:'Deportes',destinyType:'webview',url:'https://campus-app.example/sports'},"
                + "{id:3,title:'Secretaría',destinyType:'webview',url:'https://campus-app.example/office'}],subjects:[],subjectsTeacher:[]}").getAsJsonObject());
        Activity home = app.openHome();
        AcademicTestSupport.waitFor(() -> home.findViewById(R.id.bottomNavigation).isShown());
        home.<BottomNavigationView>findViewById(R.id.bottomNavigation).setSelectedItemId(R.id.menu_clases);
        AcademicTestSupport.waitFor(() -> viewWithText(home.findViewById(R.id.widgetsViewpager), "Biblioteca") != null);

        // the system recreates the home with its saved state
        Activity restored = app.recreate(home);
        // The restored home must again show the first widget in its pager.
        AcademicTestSupport.waitFor(() -> viewWithText(restored.findViewById(R.id.widgetsViewpager), "Biblioteca") != null);
    }
}
