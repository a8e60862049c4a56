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
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.tui.CardTestSupport;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.AttendanceServer;
import stubs.server.CardServer;

/**
 * The attendance module as the app opens it: the campus card set up (CommonsBase, CommonsAuth), the card screen
 * with the attendance tile whose service URL is the attendance service stand-in.
 */
final class AsistenciaTestSupport {

    final CardServer cards = new CardServer();
    final AttendanceServer attendance = new AttendanceServer(cards);
    final CardServer.User user;

    AsistenciaTestSupport(String role) throws Exception {
        cards.start();
        attendance.start();
        user = CardTestSupport.initSeldatro(cards, false);
        cards.issueCard(user, "PDI", "100200300");
        cards.usos.add(CardServer.map("type", "IC_ATTENDANCE", "value", "Asistencia", "action", attendance.url()));
        attendance.roles.put(user.id, role);
        // one repository per process
        Field instance = ViewModelFactory.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        CardTestSupport.downloadCards();
    }

    /** A device with Bluetooth LE (advertising) and location switched on, and the location permissions granted. */
    void deviceReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
    }

    void stop() {
        cards.stop();
        attendance.stop();
    }

    /** Taps the attendance tile of the card screen and starts the screen it opens. */
    MainActivity openFromCardTile() {
        TuiCondensedSelectorActivity card = Robolectric.buildActivity(TuiCondensedSelectorActivity.class).setup().get();
        RecyclerView usos = card.findViewById(es.seldatro.android.tui.R.id.recyclerViewUsos);
        waitFor(() -> usos.getAdapter() != null && usos.getAdapter().getItemCount() == 1);
        usos.measure(0, 0);
        usos.layout(0, 0, 1000, 1000);
        usos.findViewById(es.seldatro.android.tui.R.id.cardView1).performClick();
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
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

    /** Lays out a list so that its rows exist, and returns the row at a position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
