/*
 * Runs the attendee side of the attendance module against the attendance and card servers. setUp
 * gives an organiser an open event for one topic. Each test opens the module from the card tile,
 * chooses remote or in person with the switch, and starts attendance. The event is reached by a
 * typed code, by a beacon handed straight to the ranging notifiers, or by a barcode passed to the
 * scanner fragment. confirm then checks the confirmation screen, presses confirm and reads the
 * attendance the server recorded on the event.
 */
package es.seldatro.android.asistencia;

import static com.caltemex.features.AcademicTestSupport.row;
import static es.seldatro.android.asistencia.AsistenciaTestSupport.screen;
import static es.seldatro.android.asistencia.AsistenciaTestSupport.waitForDestination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.mlkit.vision.barcode.Barcode;

import es.seldatro.android.asistencia.modelo.ble.BeaconUserData;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.scanner.CameraXLivePreviewFragment;
import es.seldatro.android.tui.CardTestSupport;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowCameraProvider;
import stubs.device.ShadowWG10;
import stubs.server.AttendanceServer;
import stubs.server.CardServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class, ShadowCameraProvider.class})
public class AsistenteTest extends CardTestSupport {

    private AsistenciaTestSupport env;
    private AttendanceServer.Event event;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        env = new AsistenciaTestSupport(this, "ATTENDEE");
        // A second user with the ORGANISER role owns the topic and opens the event; the attendee
        // under test is env.user with the ATTENDEE role.
        CardServer.User organiser = env.cards.addUser("900", "Marta Ruiz", "11111111H", "marta@uni.es", "host-900");
        env.attendance.roles.put(organiser.id, "ORGANISER");
        Map<String, Object> topic = env.attendance.addTopic(organiser, "Física", "Grupo A", null, null,
                AttendanceServer.timetable("09:00", "11:00", "L,M,X,J,V", "Aula 3"));
        // The event repeats the timetable's 09:00 to 11:00 slot and its Aula 3 place.
        event = env.attendance.open(organiser, topic, CardServer.map("startTime", "09:00", "endTime", "11:00",
                "info", "Aula 3", "eventType", "NORMAL", "attendanceType", "NORMAL", "origin", "ANDROID"));
        // the beacon search's length (real time): the found event's lookup, on a network thread, ends within it
        env.attendance.params.put("attendance.ble.seconds", "8");
        env.deviceReady();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    // remote sets the switch before the start button is pressed. As the tests' first waits show,
    // true leads to the code screen and false to the BLE search screen.
    private void start(boolean remote) throws Exception {
        main = env.openFromCardTile();
        waitForDestination(main, R.id.navigation_bienvenida_asistente);
        ((Switch) main.findViewById(R.id.switch_asistencia_virtual)).setChecked(remote);
        main.findViewById(R.id.id_button_iniciar_asistencia_alumno).performClick();
    }

    /** Confirms the attendance to the event found and waits for the registered attendance. */
    private Map<String, Object> confirm() {
        waitForDestination(main, R.id.navigation_confirmar_asistencia_alumno);
        assertEquals("Física", ((TextView) main.findViewById(R.id.id_textView_nombre_actividad_confirmar)).getText().toString());
        main.findViewById(R.id.id_button_confirmar_asistencia).performClick();
        waitForDestination(main, R.id.navigation_fin_asistencia_alumno);
        // One attendance already sits on the event, so the attendee's own is expected second, at
        // index 1.
        assertEquals(2, event.attendances.size());
        Map<String, Object> attendance = event.attendances.get(1);
        assertEquals(env.user.id, ((Map<?, ?>) attendance.get("member")).get("username"));
        return attendance;
    }

    /** Job 3: a typed code; a wrong code shows the service's error for it; the attendee's own attendances. */
    @Test
    public void typedCodeWrongThenRightAndOwnAttendances() throws Exception {
        start(true);
        waitForDestination(main, R.id.navigation_codigo_asistencia);
        // Picks a six-digit code that cannot equal the event's: 654321 if the event's code is
        // 123456, otherwise 123456.
        String wrong = event.code.equals("123456") ? "654321" : "123456";
        ((EditText) main.findViewById(R.id.id_otp_codigo_asistencia)).setText(wrong);
        main.findViewById(R.id.id_button_verificar_codigo).performClick();
        TextView message = main.findViewById(R.id.textViewMessage);
        waitFor(() -> message.getText().toString().equals("El código " + wrong + " no corresponde a ningún evento abierto"));
        // After the error message the screen must still be the code destination.
        assertEquals(R.id.navigation_codigo_asistencia, AsistenciaTestSupport.destination(main));

        ((EditText) main.findViewById(R.id.id_otp_codigo_asistencia)).setText(event.code);
        main.findViewById(R.id.id_button_verificar_codigo).performClick();
        Map<String, Object> attendance = confirm();
        // A code typed with the remote switch on is recorded with mode DISTANCE and attendanceType
        // NORMAL.
        assertEquals("DISTANCE", attendance.get("mode"));
        assertEquals("NORMAL", attendance.get("attendanceType"));
        assertEquals("Física", ((TextView) main.findViewById(R.id.id_textView_nombre_actividad_asistencia_alumno)).getText().toString());

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_auto);
        // Selecting the bottom navigation item moves to the attendee's own topics. That list is
        // polled until it holds exactly one row, the topic just attended.
        waitForDestination(main, R.id.navigation_auto);
        RecyclerView mine = main.findViewById(R.id.recyclerViewTopics);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("Física", ((TextView) row(mine, 0).findViewById(R.id.textViewTopicName)).getText().toString());
    }

    /** Job 3: in person, the event is found by the beacon the organiser's phone advertises. */
    @Test
    public void beaconOfTheEventFoundAndAttended() throws Exception {
        start(false);
        waitForDestination(main, R.id.navigation_lectura_BLE);
        BeaconManager beacons = BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication());
        // Waits until the beacon search has registered a ranging notifier, so below there is both
        // a region and a listener to call.
        waitFor(() -> !beacons.getRangingNotifiers().isEmpty());
        // The beacon is built from a BeaconUserData for the event's code, so its major and minor
        // carry that code.
        BeaconUserData advertised = new BeaconUserData("60e6d840-7d1f-40be-8d06-ecbf8cda7d07", Integer.parseInt(event.code));
        // an iBeacon's major and minor are two bytes each on air, whatever their value (a code ending in 00: minor 0)
        Beacon beacon = new Beacon.Builder().setIdentifiers(Arrays.asList(Identifier.parse(advertised.getUuid()),
                        Identifier.fromInt(Integer.decode(advertised.getMajor())),
                        Identifier.fromInt(Integer.decode(advertised.getMinor()))))
                .setManufacturer(0x004c).setTxPower(-59).build();
        // The first region the app is ranging is reused for the simulated callbacks.
        Region region = beacons.getRangedRegions().iterator().next();
        // two scan cycles of the device: the first result of a search is not used
        for (int cycle = 0; cycle < 2; cycle++) {
            for (RangeNotifier notifier : beacons.getRangingNotifiers()) {
                notifier.didRangeBeaconsInRegion(Collections.singletonList(beacon), region);
            }
        }
        Map<String, Object> attendance = confirm();
        // An event found by beacon is recorded with attendanceType BLE and mode ON_SITE.
        assertEquals("BLE", attendance.get("attendanceType"));
        assertEquals("ON_SITE", attendance.get("mode"));
    }

    /** Job 3: the code read from a QR code (a link with the code) by the camera. */
    @Test
    public void codeFromQrScanAttended() throws Exception {
        start(true);
        waitForDestination(main, R.id.navigation_codigo_asistencia);
        main.findViewById(R.id.id_button_escanear_codigo).performClick();
        waitForDestination(main, R.id.cameraXLivePreviewFragment);
        CameraXLivePreviewFragment scanner = screen(main);
        // A full link is passed in, so the app has to take the code from its code query parameter.
        // The server log below shows the lookup for that code.
        scanner.onBarcodesReaded(scanned("https://asistencia.uni.es/registro?code=" + event.code));
        Map<String, Object> attendance = confirm();
        assertEquals("QR", attendance.get("attendanceType"));
        // The log must contain the getEvent lookup for exactly this code.
        assertTrue(env.attendance.log().contains("GET /getEvent/" + event.code));
    }

    /** A code as the scanner (camera + ML Kit, device parts) reports it. */
    private static List<Barcode> scanned(String rawValue) throws Exception {
        // Barcode is built through its constructor that takes an ML Kit internal interface, loaded
        // by name. A dynamic proxy implements that interface: every method returning String gives
        // rawValue, every method returning int gives FORMAT_QR_CODE, and every other method
        // returns null.
        Class<?> source = Class.forName("com.google.mlkit.vision.barcode.internal.zzj");
        Object proxy = Proxy.newProxyInstance(source.getClassLoader(), new Class<?>[]{source},
                (p, m, a) -> m.getReturnType() == String.class ? rawValue
                        : m.getReturnType() == int.class ? Barcode.FORMAT_QR_CODE : null);
        // One barcode is reported, as for a single camera frame with one QR code in it.
        return Collections.singletonList(Barcode.class.getConstructor(source).newInstance(proxy));
    }
}
