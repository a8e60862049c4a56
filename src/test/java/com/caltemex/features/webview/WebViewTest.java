/*
 * The Config annotation puts PostingWebView in place of Robolectric's WebView shadow for the whole
 * class, so every WebView the app creates records its posts in fields the test reads back with
 * Shadow.extract. Pages are built with page and opened through open. GET and bearer loads are
 * checked on the shadow's last loaded URL and headers. The session test ages the signed-in user's
 * token before opening a page, and the rotation test starts the activity by hand from
 * NavigationManager's Intent so it can recreate it.
 */
package com.caltemex.features.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.items.Param;
import com.caltemex.utils.navigation.NavigationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job: the in-app web view (destiny "webview") loads an item's page by its method (GET, a POST of
 * its parameters, a bearer token header), and renews an expired session before loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.PostingWebView.class)
public class WebViewTest {
    private AcademicTestSupport app;

    /** The device's web view, which also keeps what it is asked to post. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Each postUrl call overwrites both fields, and they stay null if nothing was posted.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static BaseItem page(String url, String method, Param... params) {
        BaseItem item = new BaseItem("campus", "Virtual campus", "webview", url);
        item.setMethod(method);
        // With no params the item gets null rather than an empty list; otherwise it gets a mutable
        // list in the given order.
        item.setParams(params.length > 0 ? new ArrayList<>(Arrays.asList(params)) : null);
        return item;
    }

    private WebView open(BaseItem item) {
        Activity web = app.openDestiny("webview", item);
        assertTrue(web instanceof WebViewActivity);
        // The page's WebView is looked up by id in the opened activity.
        return web.findViewById(R.id.webView);
    }

    @Test
    public void pagesLoadByTheirMethod() {
        // A null method is expected to load the URL with a plain load.
        WebView get = open(page("https://campus-app.example/campus", null));
        assertEquals("https://campus-app.example/campus", shadowOf(get).getLastLoadedUrl());

        WebView bearer = open(page("https://campus-app.example/moodle", "BEARER", new Param("token", "abc123")));
        assertEquals("https://campus-app.example/moodle", shadowOf(bearer).getLastLoadedUrl());
        // A BEARER page loads with an Authorization header of "Bearer " plus the value of its
        // "token" param.
        assertEquals("Bearer abc123", shadowOf(bearer).getLastAdditionalHttpHeaders().get("Authorization"));

        WebView post = open(page("https://campus-app.example/sso", "POST", new Param("user", "ana"), new Param("lang", "es")));
        PostingWebView posted = Shadow.extract(post);
        assertEquals("https://campus-app.example/sso", posted.postedUrl);
        // A POST page is posted to its URL with its params form-encoded in order and joined by
        // "&", here user=ana&lang=es as UTF-8 bytes.
        assertArrayEquals("user=ana&lang=es".getBytes(StandardCharsets.UTF_8), posted.postedData);
    }

    @Test
    public void expiredSessionIsRenewedFirst() {
        // The expiration is in seconds: the current time in milliseconds divided by 1000, minus
        // 60, so the token expired a minute ago.
        UserInfoDataModel.getInstance().getUserInfo().setExpirationTokenTime(System.currentTimeMillis() / 1000 - 60);

        Activity web = app.openDestiny("webview", page("https://campus-app.example/campus", null));
        // Waits until the web view activity starts another activity instead of just loading the
        // page.
        AcademicTestSupport.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);

        assertTrue(app.campus.log().contains("POST /api/v7_1/user_info/refresh_token"));
        assertTrue(app.login.log().contains("POST /api/v7/user_info"));
        // After the renewal the app goes to HomeActivity, checked through the Intent it started.
        Intent home = shadowOf(web).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void rotatedPageKeepsItsTitleAndBackClosesIt() {
        // A bare Activity serves only as the context NavigationManager starts from, so its shadow
        // records the web view's Intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToDestiny(host, "webview", page("https://campus-app.example/campus", null));
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // idle runs queued main-thread work so the page setup finishes before recreation.
        AcademicTestSupport.idle();

        // recreate destroys and rebuilds the activity as on a configuration change, and the item's
        // title must still be shown afterwards.
        web.recreate();
        AcademicTestSupport.idle();
        assertEquals("Virtual campus", web.get().getSupportActionBar().getTitle());
        web.get().onBackPressed();
        // Back on the page must finish the activity, checked through isFinishing.
        assertTrue(web.get().isFinishing());
        // This controller is torn down here, since tearDown only stops what signedIn started.
        web.pause().stop().destroy();
    }
}
