/*
 * Opens the attendance module from the card tile twice for the same user and checks that the role
 * stored on the server picks the landing screen and the size of the bottom bar. Between the two
 * openings only that role changes, so the different screens come from the role alone.
 */
package es.seldatro.android.asistencia;

import static es.seldatro.android.asistencia.AsistenciaTestSupport.waitForDestination;
import static org.junit.Assert.assertEquals;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.tui.CardTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class InicioAsistenciaTest extends CardTestSupport {

    private AsistenciaTestSupport env;

    @After
    public void tearDown() {
        env.stop();
    }

    /** Job 1: the tile opens the module; the role and settings from the server route an organiser or an attendee. */
    @Test
    public void roleFromServerRoutesOrganiserAndAttendee() throws Exception {
        env = new AsistenciaTestSupport(this, "ORGANISER");
        // The server parameter set here is read back later from the repository's general config,
        // which shows that settings sent by the server are stored on the device.
        env.attendance.params.put("attendance.ble.seconds", "25");
        MainActivity organiser = env.openFromCardTile();
        waitForDestination(organiser, R.id.navigation_auto);
        BottomNavigationView bar = organiser.findViewById(R.id.nav_view);
        assertEquals(4, bar.getMenu().size());
        assertEquals("1.18.0", env.attendance.members.get(env.user.id));
        // The check is repeated until it passes because the config reaches the repository some
        // time after the screen shows.
        waitFor(() -> "25".equals(ViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .obtenerRepositorioAsistencia().obtenerConfigGeneral().getValor("attendance.ble.seconds")));

        // Changing only the role on the server and reopening shows that the role is read again on
        // each opening.
        env.attendance.roles.put(env.user.id, "ATTENDEE");
        MainActivity attendee = env.openFromCardTile();
        waitForDestination(attendee, R.id.navigation_bienvenida_asistente);
        assertEquals(2, ((BottomNavigationView) attendee.findViewById(R.id.nav_view)).getMenu().size());
    }
}
