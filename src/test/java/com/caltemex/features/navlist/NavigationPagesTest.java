/*
 * Drives the backend's content pages through a signed-in support object that is created before
 * each test and stopped after it. Each test opens an activity by its destiny name with a BaseItem
 * and polls the window's decor view until the backend's texts appear. It then taps through levels
 * or links and checks either what shows or the Intent the screen starts.
 */
package com.caltemex.features.navlist;

import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the content pages of the backend: a navigation list (levels, a page's text, links to the
 * web view), a tabbed text page and a simple text page.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationPagesTest {
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        // Every test needs a signed-in session because these pages load from the backend, and the
        // stop in tearDown pairs with this call.
        app = AcademicTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void navigationListGoesDownItsLevels() {
        Activity list = app.openDestiny("navList", new BaseItem("services", "Services", "navList"));
        assertTrue(list instanceof NavListActivity);
        View root = list.getWindow().getDecorView();
        // Content arrives asynchronously, so texts are polled rather than read once; "Deportes"
        // being present means the top level has loaded.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Deportes") != null);
        assertTrue(texts(root).contains("Biblioteca"));

        AcademicTestSupport.tap(viewWithText(root, "Deportes"));
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Horarios") != null);
        AcademicTestSupport.tap(viewWithText(root, "Horarios"));
        // Tapping "Deportes" goes one level down, and tapping "Horarios" there opens that entry's
        // page text, which is what this wait looks for.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "De lunes a viernes de 8:00 a 22:00.") != null);

        // The two back presses undo the two steps down on the same activity, so the top level with
        // "Biblioteca" must show again.
        list.onBackPressed();
        list.onBackPressed();
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Biblioteca") != null);
        AcademicTestSupport.tap(viewWithText(root, "Biblioteca"));
        // "Biblioteca" is a link rather than a level: instead of new content, it starts the web
        // view activity, whose Intent must carry the page address under "urlKey".
        Intent web = shadowOf(list).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://campus-app.example/library", web.getStringExtra("urlKey"));
    }

    @Test
    public void textPagesShowTheirContent() {
        Activity tabs = app.openDestiny("navText", new BaseItem("about", "The university", "navText"));
        assertTrue(tabs instanceof NavTextActivity);
        View tabsRoot = tabs.getWindow().getDecorView();
        // The tabbed page counts as loaded once a tab's body text shows, and both tab titles must
        // then be in the view tree.
        AcademicTestSupport.waitFor(() -> viewWithText(tabsRoot, "Fundada en 1993.") != null);
        assertTrue(texts(tabsRoot).containsAll(java.util.Arrays.asList("HISTORIA", "CAMPUS")));

        Activity simple = app.openDestiny("simpleText", new BaseItem("welcome", "Welcome", "simpleText"));
        assertTrue(simple instanceof SimpleTextActivity);
        View simpleRoot = simple.getWindow().getDecorView();
        AcademicTestSupport.waitFor(() -> viewWithText(simpleRoot, "Bienvenido a tu universidad.") != null);
    }
}
