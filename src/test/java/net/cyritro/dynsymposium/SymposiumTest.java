/*
 * Robolectric tests that drive the symposium module end to end against a local SymposiumServer,
 * started once per class with one booking. Each test signs in a fresh app whose settings point the
 * module at the server's URL and API key, then opens screens through NavigationManager or by
 * tapping list rows. openSymposium, tapRow and next chain one screen to the next by handing each
 * started Intent back to the app. bookingRows and attendancesAsked read the bookings list and the
 * server's request log. Tests that add a booking or stop the server undo it before they end, so
 * later tests still see one booking on a running server.
 */
package net.cyritro.dynsymposium;

import static com.caltemex.features.AcademicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.features.AcademicTestSupport;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;
import com.google.android.material.tabs.TabLayout;

import net.cyritro.dynsymposium.network.api.SymposiumAPI;
import net.cyritro.dynsymposium.network.requests.SymMessageRequest;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.utils.views.SymCustomSearchView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;

import stubs.server.SymposiumServer;

/**
 * The symposium module, opened from the app (destiny "symposium", NavigationManager) by a signed-in user, against the
 * symposium stand-in at the endpoint of the app configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class SymposiumTest {
    /** The module keeps its endpoint for the life of the process (its component): one stand-in for the class. */
    private static final SymposiumServer symposium = new SymposiumServer();
    /**
     * Replaced in every setUp; it is static because the static helpers next and tapRow start
     * activities through it.
     */
    private static AcademicTestSupport app;

    @BeforeClass
    public static void startSymposium() throws Exception {
        // Started before booking, and before any setUp, because setUp copies the server's URL into
        // the app settings.
        symposium.start();
        // The only booking at class start; tests that expect exactly one bookings row depend on
        // it.
        symposium.book("student", "Ana", "García", "ana@campus-app.example", 1, "Entrada general", 15, "confirmed");
    }

    @AfterClass
    public static void stopSymposium() {
        symposium.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The lambda wires each new campus to the server before any screen opens, so the module's
        // first login and list requests reach this server.
        app = AcademicTestSupport.signedIn(campus -> {
            // Set again per test because each campus brings its own token store, which the server
            // uses to resolve app users.
            symposium.appUsers = campus.tokens::get;
            campus.core.settings.put("symposiumEndPoint", symposium.url());
            campus.core.settings.put("symposiumApiKey", symposium.apiKey);
        });
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private SymEventsActivity openSymposium() {
        SymEventsActivity events = (SymEventsActivity) app.openDestiny("symposium",
                new BaseItem("symposium", "Congresos", "symposium"));
        RecyclerView list = events.findViewById(R.id.rvNextEventsItems);
        // The adapter is already attached while still empty, so the wait is on its count rather
        // than on the adapter itself.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return events;
    }

    /** Taps (the view `id` of) row `position` of a list and starts the screen that the tap opens. */
    private static <T extends Activity> T tapRow(Activity from, RecyclerView list, int position, int id) throws Exception {
        // A detached RecyclerView creates no view holders until it is measured and laid out;
        // without this, findViewHolderForAdapterPosition returns null and the next line throws.
        list.measure(0, 0);
        // The 4000-pixel height lets low positions such as 0 or 1 get holders; a row outside the
        // laid-out area would still have none.
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        return next(from);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        // The click may start its activity only after queued work runs; peek leaves the Intent in
        // place so that the next line can take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The cast is unchecked, so the caller's declared screen type must match the activity the
        // click starts, or the cast fails at the caller.
        return (T) app.start(shadowOf(from).getNextStartedActivity());
    }

    /** The symposium screen as the app starts it, not yet created. */
    private static ActivityController<SymEventsActivity> symposiumScreen() {
        // A plain host activity only catches the Intent that NavigationManager starts for the
        // destiny.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToDestiny(host, "symposium", new BaseItem("symposium", "Congresos", "symposium"));
        // Built but not created, so each test picks which lifecycle steps to run.
        return Robolectric.buildActivity(SymEventsActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static int bookingRows(Activity events) {
        RecyclerView list = events.findViewById(R.id.rvAttendancesItems);
        // The bookings list is null until its page is laid out; counting that as 0 lets waitFor
        // keep polling.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    private static long attendancesAsked() {
        // Counts exact log entries, so two bookings fetches give 2, which lets the retry test
        // compare before and after.
        return symposium.log().stream().filter("GET /appcrue/v1/attendances"::equals).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsListWithBookingsTabAndSearch() throws Exception {
        SymEventsActivity events = openSymposium();

        TabLayout tabs = events.findViewById(R.id.eventsTabLayout);
        // Two tabs: the events list and, second, the user's bookings.
        assertEquals(2, tabs.getTabCount());
        assertEquals("MIS INSCRIPCIONES", tabs.getTabAt(1).getText().toString());
        assertEquals(3, ((RecyclerView) events.findViewById(R.id.rvNextEventsItems)).getAdapter().getItemCount());
        // The login POST shows the module authenticated with the server before listing events.
        assertTrue(symposium.log().contains("POST /appcrue/v1/login"));

        ((SymCustomSearchView) events.findViewById(R.id.svEvents)).setQuery("astronomía", true);
        View noData = events.findViewById(R.id.rlNoData);
        // A query with no matching event shows the no-data view.
        waitFor(() -> noData.isShown());
        assertEquals(events.getString(com.caltemex.R.string.SYMP2_NO_RESULTS), text(events, R.id.tvTitleNoData));
    }

    @Test
    public void leavingRightAfterASearchDoesNotCrash() {
        // The same steps as symposiumScreen().setup(), written out here.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToDestiny(host, "symposium", new BaseItem("symposium", "Congresos", "symposium"));
        ActivityController<SymEventsActivity> controller =
                Robolectric.buildActivity(SymEventsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvNextEventsItems);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // the search asks for events half a second later; the user leaves before that
        ((SymCustomSearchView) controller.get().findViewById(R.id.svEvents)).setQuery("congreso", true);
        // Destroyed before the delayed search can run.
        controller.pause().stop().destroy();
        // Idling one second lets the half-second delayed search fire after destroy; the test
        // passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eventDetailWithItsTabsSpeakerAndProgramme() throws Exception {
        SymEventsActivity events = openSymposium();
        // Row 0's content view opens the first event's detail.
        SymEventDetailsActivity detail = tapRow(events, events.findViewById(R.id.rvNextEventsItems), 0, R.id.itemEventContent);

        assertEquals("Congreso de Inteligencia Artificial", text(detail, R.id.tvEventTitle));
        TabLayout tabs = detail.findViewById(R.id.eventTabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Campus Las Lagunillas, Jaén", text(detail, R.id.itemEventLocation));
        ViewPager pager = detail.findViewById(R.id.eventViewPager);
        // Pages are created lazily, so the attendees list exists only after its page is selected.
        pager.setCurrentItem(3);
        waitFor(() -> detail.findViewById(R.id.rvAttendeesItems) != null);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvAttendeesItems)).getAdapter().getItemCount());

        pager.setCurrentItem(2);
        waitFor(() -> detail.findViewById(R.id.rvSpeakersItems) != null);
        SymSpeakerActivity speaker = tapRow(detail, detail.findViewById(R.id.rvSpeakersItems), 0, R.id.itemSpeakerContent);
        assertEquals("Elena Sánchez", text(speaker, R.id.tvSpeakerName));

        pager.setCurrentItem(1);
        // Row 1 is the second programme entry.
        SymProgrammeActivity programme = tapRow(detail, detail.findViewById(R.id.rvProgramme), 1, R.id.itemProgrammeContent);
        assertEquals("Aprendizaje profundo", text(programme, R.id.tvProgrammeTitle));
    }

    @Test
    public void signUpOpensRegistrationInWebViewAndBookingShowsItsRegistration() throws Exception {
        SymEventsActivity events = openSymposium();
        SymEventDetailsActivity detail = tapRow(events, events.findViewById(R.id.rvNextEventsItems), 0, R.id.itemEventContent);
        // Sign-up starts the web view screen instead of registering within the app.
        detail.findViewById(R.id.btnSignUp).performClick();
        SymWebviewBaseActivity web = next(detail);
        WebView webView = web.findViewById(R.id.webView);
        // The shadow records the URL passed to the web view without fetching it.
        assertEquals("https://symposium.example/events/1/registration", shadowOf(webView).getLastLoadedUrl());

        ((ViewPager) events.findViewById(R.id.eventsViewPager)).setCurrentItem(1);
        RecyclerView bookings = events.findViewById(R.id.rvAttendancesItems);
        // The bookings tab asks for its list only when selected.
        waitFor(() -> bookings.getAdapter().getItemCount() > 0);
        SymAttendanceActivity booking = tapRow(events, events.findViewById(R.id.rvAttendancesItems), 0, R.id.itemAttendanceContent);
        // The booking detail fills its views after its own request returns.
        waitFor(() -> booking.findViewById(R.id.tvRegistrationTicketName) != null);
        assertEquals("Entrada general", text(booking, R.id.tvRegistrationTicketName));
        assertEquals(booking.getString(com.caltemex.R.string.SYMP2_ATTEND_CONFIRMED), text(booking, R.id.tvRegistrationStatus));
    }

    /** A screen opened again lists the bookings afresh, not after those of the screen closed before. */
    @Test
    public void reopenedScreenListsEachBookingOnce() {
        // setup runs create through visible, so the bookings page loads.
        ActivityController<SymEventsActivity> first = symposiumScreen().setup();
        waitFor(() -> bookingRows(first.get()) > 0);
        // The first screen is gone before the second booking exists, so only the new screen's
        // request can return two.
        first.pause().stop().destroy();
        SymposiumServer.Booking another = symposium.book("student", "Ana", "García", "ana@campus-app.example", 2,
                "Entrada general", 0, "confirmed");
        try {
            ActivityController<SymEventsActivity> again = symposiumScreen().setup();
            // Waits for at least two and then asserts exactly two: if rows from the closed screen
            // were kept, the count would be 1 + 2 = 3.
            waitFor(() -> bookingRows(again.get()) >= 2);
            assertEquals(2, bookingRows(again.get()));
        } finally {
            // Removed in finally so later tests again see one booking.
            symposium.bookings.remove(another);
        }
    }

    /** Retry after the bookings failed to load asks for them once and lists each once. */
    @Test
    public void retryAfterAFailedLoadAsksForTheBookingsOnce() throws Exception {
        // signed in, but the pages are laid out (and ask for their lists) only once the screen is shown
        ActivityController<SymEventsActivity> controller = symposiumScreen().create().start().resume();
        // Not yet visible, so the pager has its adapter but its pages have not asked for their
        // lists.
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.eventsViewPager)).getAdapter() != null);
        // Kept because the module keeps its endpoint for the whole process, so a restart must
        // reuse this port.
        int port = URI.create(symposium.url()).getPort();
        // Stopping now makes the bookings request sent on the next line fail.
        symposium.stop();
        // Becoming visible lays out the pages, which asks for the bookings against the stopped
        // server.
        controller.visible();
        View bookings = (View) controller.get().findViewById(R.id.rvAttendancesItems).getParent();
        // The no-connection view sits in the same parent as the list.
        waitFor(() -> bookings.findViewById(R.id.rlNoConnection).isShown());

        symposium.start(port);
        // Baseline taken after the failed request, which the stopped server could not log.
        long asked = attendancesAsked();
        bookings.findViewById(R.id.lltapToRetry).performClick();
        // Runs any delayed main-thread work that the retry posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The module's OkHttp dispatcher shows whether any request is still in flight.
        okhttp3.Dispatcher calls = Symposium.getInstance(controller.get()).getOkHttpRes().dispatcher();
        // Waiting for zero running calls ensures a duplicate request would already be in the log.
        waitFor(() -> bookingRows(controller.get()) > 0 && calls.runningCallsCount() == 0);
        AcademicTestSupport.idle();
        // One retry adds one entry: a baseline of n must become n + 1, and a double load would
        // give n + 2.
        assertEquals(asked + 1, attendancesAsked());
        // The single class-level booking, listed once.
        assertEquals(1, bookingRows(controller.get()));
    }

    /** Retrofit takes the calls on an event's attendees (their event id path comes before the queries). */
    @Test
    public void attendeesOfAnEventCanBeAskedForAndWrittenTo() {
        // Opening the module first sets it up with the signed-in app's settings.
        openSymposium();
        SymposiumAPI api = SymAttendancesListRepository.newInstance().getSymposiumNetwork();
        // request() builds the OkHttp request without sending it, so only the path Retrofit
        // assembled is checked.
        assertEquals("/appcrue/v1/events/1/attendees",
                api.getAttendees("1", symposium.apiKey, null, 1, 10).request().url().encodedPath());
        assertEquals("/appcrue/v1/events/1/attendees/messages",
                api.sendMessage("1", symposium.apiKey, new SymMessageRequest(null)).request().url().encodedPath());
    }
}
