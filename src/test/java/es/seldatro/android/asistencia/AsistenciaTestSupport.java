/*
 * Wraps a CardTestSupport test so the attendance module is reached the way the app reaches it. The
 * constructor starts an AttendanceServer on the same CardServer, issues the user a card, adds an
 * IC_ATTENDANCE tile whose action is that server's URL, and gives the user a role there. Tests
 * then call deviceReady, open MainActivity through openFromCardTile and wait on navigation
 * destinations with the static helpers. stop shuts the attendance server down afterwards.
 */
package es.seldatro.android.asistencia;

import static es.seldatro.android.tui.CardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.tui.CardTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.AttendanceServer;
import stubs.server.CardServer;

/**
 * The attendance module as the app opens it: the campus card opened from home (CardTestSupport), its attendance
 * tile whose service URL is the attendance service stand-in.
 */
final class AsistenciaTestSupport {

    final CardTestSupport app;
    final CardServer cards;
    final AttendanceServer attendance;
    final CardServer.User user;

    AsistenciaTestSupport(CardTestSupport app, String role) throws Exception {
        this.app = app;
        cards = app.cards;
        user = app.user;
        attendance = new AttendanceServer(cards);
        // The server is started before url() is read for the tile entry below.
        attendance.start();
        cards.issueCard(user, "PDI", "100200300");
        cards.usos.add(CardServer.map("type", "IC_ATTENDANCE", "value", "Asistencia", "action", attendance.url()));
        // The role is keyed by the user's id; AsistenteTest passes ATTENDEE for its own user.
        attendance.roles.put(user.id, role);
        // one repository per process
        Field instance = ViewModelFactory.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A device with Bluetooth LE (advertising) and location switched on, and the location permissions granted. */
    void deviceReady() {
        // CAMERA is granted along with the location permissions, for the QR scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Multiple-advertisement support is set so the adapter reports it can advertise over BLE,
        // not only scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
    }

    void stop() {
        attendance.stop();
    }

    /** Taps the attendance tile of the card screen opened through the app, and starts what it opens. */
    MainActivity openFromCardTile() throws Exception {
        Intent intent = app.tapTile();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The tile's intent is launched exactly as given, and setup takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static int destination(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Runs the main looper until the navigation shows the destination. */
    static void waitForDestination(MainActivity main, int destination) {
        waitFor(() -> destination(main) == destination);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T screen(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
