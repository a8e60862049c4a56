/*
 * Robolectric tests drive the directory module against a campus backend server started by
 * AcademicTestSupport. Each test signs in afresh in setUp, points the directory URL property at
 * that server, and opens the search screen through openDirectory. Tests submit queries through the
 * SearchView and poll visible views with waitFor. next() moves from one screen to the one it
 * started, and tearDown stops what setUp began.
 */
package net.cyritro.dyndirectory;

import static com.caltemex.features.AcademicTestSupport.row;
import static com.caltemex.features.AcademicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.features.AcademicTestSupport;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The directory module, opened from the app (destiny "directory", NavigationManager, item "private_directory") by a
 * signed-in user, against the directory of the campus backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    /**
     * Static but reassigned in every setUp, so each test works with its own signed-in session and
     * server.
     */
    private static AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
        // Set before any screen opens, so the directory's requests go to this test's server rather
        // than a configured address.
        System.setProperty("uja.directory.url", app.campus.url());
    }

    @After
    public void tearDown() {
        // Releases what signedIn started, once per test, so the next setUp begins from nothing.
        app.stop();
    }

    private DirSearchActivity openDirectory() {
        DirSearchActivity directory = (DirSearchActivity)
                app.openDestiny("directory", new BaseItem("private_directory", "Directorio", "directory"));
        // the screen's own first load runs a second after it opens (no query yet, nothing sent); a user searches after
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return directory;
    }

    /** Submits a query and waits until the screen shows `found` contacts, or its empty state when none. */
    private static void search(DirSearchActivity activity, String query, int found) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvContacts);
        View noData = activity.findViewById(R.id.rlNoData);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, true);
        // With found as 0 only the empty-state view must be shown; otherwise the list must be
        // shown with exactly found rows, so a query for "lopez" waits for 2.
        waitFor(() -> found == 0 ? noData.isShown() : list.isShown() && list.getAdapter().getItemCount() == found);
    }

    /** The next screen that `from` opens of the given class (the directory may first reopen its search screen). */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // One-element array because the lambda may only capture effectively final locals, yet must
        // hand the matching intent back out.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll consumes one started intent, so intents of other classes, such as a
            // reopened search screen, are dropped and the loop keeps looking.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return type.cast(app.start(next[0]));
    }

    @Test
    public void searchWithoutMatchShowsEmptyStateAndWithMatchListsContacts() throws Exception {
        DirSearchActivity directory = openDirectory();

        search(directory, "astronauta", 0);
        assertEquals(View.GONE, directory.findViewById(R.id.rvContacts).getVisibility());

        search(directory, "lopez", 2);
        assertEquals(View.GONE, directory.findViewById(R.id.rlNotFoundLayout).getVisibility());
        assertTrue(app.campus.log().contains("POST /api/v7/private_directory"));
    }

    /** A directory opened again after a failed search starts clean, without the closed screen's error. */
    @Test
    public void reopenedDirectoryDoesNotShowTheEarlierError() throws Exception {
        // Port kept so the server can restart on the same address the URL property already names.
        int port = java.net.URI.create(app.campus.url()).getPort();
        DirSearchActivity first = openDirectory();
        // With the server down the search below fails and the not-found layout appears.
        app.campus.stop();
        ((SearchView) first.findViewById(R.id.searchView)).setQuery("lopez", true);
        waitFor(() -> first.findViewById(R.id.rlNotFoundLayout).isShown());
        // The failed screen is closed before reopening, so the check below applies to a new
        // instance only.
        first.finish();
        app.campus.start(port);

        DirSearchActivity again = openDirectory();
        assertEquals(View.GONE, again.findViewById(R.id.rlNotFoundLayout).getVisibility());
        search(again, "lopez", 2);
    }

    @Test
    public void contactDetailAndItsLinkInTheWebView() throws Exception {
        DirSearchActivity directory = openDirectory();
        search(directory, "maria lopez", 1);
        row(directory.findViewById(R.id.rvContacts), 0).performClick();
        DirContactDetailActivity contact = next(directory, DirContactDetailActivity.class);

        assertEquals("MARÍA LÓPEZ RUIZ", ((TextView) contact.findViewById(R.id.tvContactName)).getText().toString());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.llEmails).getVisibility());
        TextView unit = row(contact.findViewById(R.id.rvFiliationList), 0).findViewById(R.id.tvFiliationDescription);
        Spanned text = (Spanned) unit.getText();
        // Invokes the first ClickableSpan of the unit description directly, as a tap on its link
        // would, which should start the web view screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(unit);

        DirWebViewActivity web = next(contact, DirWebViewActivity.class);
        WebView webView = web.findViewById(R.id.dirWebView);
        // The URL may be loaded after the screen starts, so it is polled before being compared.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("https://campus-app.example/departamentos/informatica", shadowOf(webView).getLastLoadedUrl());
    }
}
