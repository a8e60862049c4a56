/*
 * Drives the organiser side of the attendance module through MainActivity against the attendance
 * server held by AsistenciaTestSupport. Each test checks both the screen reached and the requests
 * the server recorded. Every test starts from openAsOrganiserWithTopic, which gives the user one
 * topic whose timetable covers the whole day on every listed day, so that topic shows in the
 * agenda at any hour. The flows go from agenda to calendar to timetable editing, then from opening
 * an event to the beacon, manual registration, closing and reopening, and finally from a manual
 * event to the history window. pickDay and field use reflection to fire a calendar selection that
 * the widget offers no public call for.
 */
package es.seldatro.android.asistencia;

import static com.caltemex.features.AcademicTestSupport.row;
import static es.seldatro.android.asistencia.AsistenciaTestSupport.screen;
import static es.seldatro.android.asistencia.AsistenciaTestSupport.waitForDestination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.ble.BeaconUserData;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.manual.EditarPropiedadFragment;
import es.seldatro.android.asistencia.ui.suceso.SucesoFragment;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.tui.CardTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;
import stubs.server.AttendanceServer;
import stubs.server.CardServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class OrganizadorTest extends CardTestSupport {

    // Set inside each test by openAsOrganiserWithTopic; tearDown stops it, so every test must
    // create it.
    private AsistenciaTestSupport env;

    @After
    public void tearDown() {
        env.stop();
    }

    // Shared start: organiser role, one topic on the server, device prepared, and the agenda
    // already showing its single row. Later row(topics, 0) calls depend on that row.
    private MainActivity openAsOrganiserWithTopic() throws Exception {
        env = new AsistenciaTestSupport(this, "ORGANISER");
        // The timetable runs from 00:00 to 23:59, so the topic belongs to today whenever the test
        // runs and to tomorrow too, which the calendar test relies on.
        env.attendance.addTopic(env.user, "Física", "Grupo A", null, null,
                AttendanceServer.timetable("00:00", "23:59", "L,M,X,J,V,S,D", "Aula 3"));
        env.deviceReady();
        MainActivity main = env.openFromCardTile();
        waitForDestination(main, R.id.navigation_auto);
        RecyclerView topics = main.findViewById(R.id.recyclerViewTopics);
        // The agenda fills in after the screen opens. Waiting for exactly one row makes sure the
        // server's topic has been read before any row is clicked.
        waitFor(() -> topics.getAdapter().getItemCount() == 1);
        return main;
    }

    // CalendarView has no public way to make it report a tapped day, so the date listener is taken
    // from the view's delegate and called directly. Calendar.MONTH is zero-based, which matches
    // what the listener receives from a real tap.
    private static void pickDay(CalendarView calendar, Calendar day) throws Exception {
        // the day picker reports the tapped day to the delegate's date listener
        Object delegate = field(calendar, CalendarView.class, "mDelegate");
        // The lookup starts at the delegate's runtime class, because the listener field may be
        // declared on that class or on one of its superclasses.
        CalendarView.OnDateChangeListener listener =
                (CalendarView.OnDateChangeListener) field(delegate, delegate.getClass(), "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    // getDeclaredField only sees fields declared by the exact class it is called on, so the loop
    // walks from type up through each superclass. setAccessible allows private fields to be read.
    // When the walk passes Object without a match, NoSuchFieldException is thrown with the field
    // name. target must be an instance of type.
    private static Object field(Object target, Class<?> type, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Job 2: day agenda synced from the server; calendar; a timetable added in the editor is saved and synced. */
    @Test
    public void agendaCalendarAndTimetableEditSynced() throws Exception {
        // The agenda row's name is read from the first row, which openAsOrganiserWithTopic has
        // already ensured exists.
        MainActivity main = openAsOrganiserWithTopic();
        RecyclerView topics = main.findViewById(R.id.recyclerViewTopics);
        assertEquals("Física", ((TextView) row(topics, 0).findViewById(R.id.textViewTopicName)).getText().toString());

        main.findViewById(R.id.imageViewCalendarAttendance).performClick();
        waitForDestination(main, R.id.navigation_calendario);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow is chosen so the result does not depend on today's listing. The all-day,
        // every-day timetable gives exactly one activity on that day.
        pickDay(main.findViewById(R.id.calendarViewTopics), tomorrow);
        RecyclerView day = main.findViewById(R.id.recyclerViewActividades);
        waitFor(() -> day.getAdapter().getItemCount() == 1);
        row(day, 0).performClick();

        waitForDestination(main, R.id.navigation_timetable);
        main.findViewById(R.id.id_image_add_timetable).performClick();
        waitForDestination(main, R.id.navigation_suceso);
        ((EditText) main.findViewById(R.id.id_et_info_suceso)).setText("Laboratorio");
        SucesoFragment suceso = screen(main);
        // The save action comes from the options menu. Since there is no toolbar tap here, the
        // fragment receives a menu item carrying the save id.
        suceso.onOptionsItemSelected(new RoboMenuItem(R.id.action_guardar_suceso));
        waitForDestination(main, R.id.navigation_timetable);
        RecyclerView slots = main.findViewById(R.id.recyclerViewSuceso);
        // The topic had one timetable slot, and the one just saved makes two.
        waitFor(() -> slots.getAdapter().getItemCount() == 2);

        // back in the calendar the day is read again, sending the edited topic first
        main.onBackPressed();
        waitForDestination(main, R.id.navigation_calendario);
        // On the server, the user's first topic must end with two timetables under calendar, which
        // shows the edit was sent. The log check then confirms it was sent as POST /setTopics.
        waitFor(() -> ((List<?>) ((Map<?, ?>) env.attendance.topics.get(env.user.id).get(0).get("calendar"))
                .get("timetables")).size() == 2);
        assertTrue(env.attendance.log().contains("POST /setTopics"));
    }

    /**
     * Job 2: an event opened from the agenda gets its 6-digit code, advertised as a beacon; a student is registered
     * by document and listed; closing shows the end of the event; the event is reopened from the agenda.
     */
    @Test
    public void openEventRegisterStudentCloseAndReopen() throws Exception {
        MainActivity main = openAsOrganiserWithTopic();
        // This user is what the manual registration below looks up by document. Its id is compared
        // with the member the server records.
        CardServer.User student = env.cards.addUser("7788", "Luis Gómez", "87654321X", "luis@uni.es", "host-7788");
        RecyclerView topics = main.findViewById(R.id.recyclerViewTopics);
        row(topics, 0).findViewById(R.id.button_topic_asistencia).performClick();
        waitForDestination(main, R.id.navigation_bienvenida_profesor);
        main.findViewById(R.id.id_button_iniciar_asistencia).performClick();
        waitForDestination(main, R.id.navigation_notas_profesor);
        ((EditText) main.findViewById(R.id.textInputNotasAsistencia)).setText("Práctica 2");
        main.findViewById(R.id.id_button_continuar_notas).performClick();
        waitForDestination(main, R.id.navigation_confirmacion_evento);
        main.findViewById(R.id.id_button_abrir_evento).performClick();

        waitForDestination(main, R.id.navigation_evento_asistencia);
        // This is the only event created in the test, so the first value in the server's map is
        // the one just opened.
        AttendanceServer.Event event = env.attendance.events.values().iterator().next();
        assertEquals("Práctica 2", event.request.get("eventNote"));
        // The code shown on screen must be the one the server issued for the event.
        assertEquals(event.code, ((TextView) main.findViewById(R.id.id_textView_codigo_asistencia)).getText().toString());
        // The last advertising data set on the Bluetooth LE advertiser is the beacon for this
        // event.
        AdvertiseData beacon = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser()).getLastAdvertisingData();
        byte[] data = beacon.getManufacturerSpecificData().get(0x004c);
        // Two 2-byte slices of the payload, bytes 18 to 20 and 20 to 22, are rebuilt into
        // BeaconUserData. Its code string must equal the server's event code.
        assertEquals(event.code, new BeaconUserData("60e6d840-7d1f-40be-8d06-ecbf8cda7d07",
                Arrays.copyOfRange(data, 18, 20), Arrays.copyOfRange(data, 20, 22)).getCodigoAsistenciaString());

        main.findViewById(R.id.id_button_registrar_asistente).performClick();
        waitForDestination(main, R.id.navigation_asistencia_manual_alumno);
        ((EditText) main.findViewById(R.id.text_documento_manual)).setText("87654321X");
        main.findViewById(R.id.buttonAsistenciaAlumnoManual).performClick();
        // The registration is confirmed on the server. The student becomes the second attendance,
        // because one attendance already exists before it.
        waitFor(() -> event.attendances.size() == 2);
        assertEquals(student.id, ((Map<?, ?>) event.attendances.get(1).get("member")).get("username"));

        main.onBackPressed();
        waitForDestination(main, R.id.navigation_evento_asistencia);
        main.findViewById(R.id.id_button_asistentes_evento).performClick();
        waitForDestination(main, R.id.navigation_asistentes_evento);
        RecyclerView attendees = main.findViewById(R.id.id_lista_asistentes_evento);
        // The on-screen list matches the server's two attendances in the same order, with the
        // student at position 1.
        assertEquals(2, attendees.getAdapter().getItemCount());
        assertEquals("Luis Gómez", ((TextView) row(attendees, 1).findViewById(R.id.id_textView_nombre_asistente)).getText().toString());

        main.onBackPressed();
        waitForDestination(main, R.id.navigation_evento_asistencia);
        main.findViewById(R.id.id_button_finalizar_evento).performClick();
        waitForDestination(main, R.id.navigation_fin_evento);
        // Finishing the event stores a closing time on the server. Reopening it below clears that
        // time again.
        assertNotNull(event.closingTime);
        assertEquals("2 asistentes", ((TextView) main.findViewById(R.id.id_textView_numero_asistentes_fin_evento)).getText().toString());

        main.findViewById(R.id.id_button_aceptar_fin_evento).performClick();
        waitForDestination(main, R.id.navigation_auto);
        RecyclerView agenda = main.findViewById(R.id.recyclerViewTopics);
        // Both conditions are waited for together because the agenda refreshes after returning,
        // and the reopen button only appears once the closed event is known.
        waitFor(() -> agenda.getAdapter().getItemCount() == 1 && row(agenda, 0).findViewById(R.id.button_topic_reabrir)
                .getVisibility() == android.view.View.VISIBLE);
        row(agenda, 0).findViewById(R.id.button_topic_reabrir).performClick();
        waitForDestination(main, R.id.reaperturaEventoFragment);
        main.findViewById(R.id.id_button_reabrir_evento).performClick();
        waitForDestination(main, R.id.navigation_evento_asistencia);
        assertNull(event.closingTime);
    }

    /** Job 2: manual attendance with a new topic opens a manual event; the 31-day history lists it, not older ones. */
    @Test
    public void manualAttendanceWithNewTopicAndHistory() throws Exception {
        MainActivity main = openAsOrganiserWithTopic();
        // This record is dated 40 days back, outside the 31-day history window, so it must not
        // appear in the list checked later.
        RegistroAsistencia old = new RegistroAsistencia();
        Calendar fortyDaysAgo = Calendar.getInstance();
        fortyDaysAgo.add(Calendar.DAY_OF_YEAR, -40);
        old.setFecha(fortyDaysAgo.getTime());
        old.setNombreTopic("Química");
        old.setTipoOrigenTopic(TipoOrigenTopic.TOPIC_ORIGEN_BACKEND);
        // The save runs on its own thread and is joined, so the record is stored before the
        // history screen reads the repository.
        Thread save = new Thread(() -> ViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .obtenerRepositorioAsistencia().guardarNuevaAsistencia(old));
        save.start();
        save.join();

        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(R.id.navigation_bienvenida_organizador_manual);
        waitForDestination(main, R.id.navigation_bienvenida_organizador_manual);
        main.findViewById(R.id.id_button_iniciar_asistencia_manual).performClick();
        waitForDestination(main, R.id.navigation_manual);
        android.widget.AutoCompleteTextView activities = main.findViewById(R.id.autoCompleteTextViewActividades);
        // The adapter is attached after the screen opens. Its count of two includes the
        // new-activity entry picked below.
        waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() == 2);
        // the user picks the first row of the list, "new activity", and names it in the dialog
        ListView list = new ListView(main);
        list.setAdapter(activities.getAdapter());
        activities.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // The naming dialog is added under the tag "dialog" after the click, so it is looked up
        // only once it exists.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        EditarPropiedadFragment dialog = (EditarPropiedadFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        ((TextView) dialog.requireView().findViewById(R.id.id_text_valor_propiedad)).setText("Tutoría");
        dialog.requireView().findViewById(R.id.id_button_aceptar_propiedad).performClick();
        ((TextView) main.findViewById(R.id.text_observaciones_manual)).setText("Grupo reducido");
        main.findViewById(R.id.buttonAsistenciaManual).performClick();

        waitForDestination(main, R.id.navigation_confirmacion_evento);
        // The new topic is sent to the server and placed second in the user's list, after the
        // setup topic at index 0.
        assertEquals("Tutoría", env.attendance.topics.get(env.user.id).get(1).get("name"));
        main.findViewById(R.id.id_button_abrir_evento).performClick();
        waitForDestination(main, R.id.navigation_evento_asistencia);
        AttendanceServer.Event event = env.attendance.events.values().iterator().next();
        // An event opened from manual attendance is sent with eventType MANUAL and carries the new
        // topic.
        assertEquals("MANUAL", event.request.get("eventType"));
        assertEquals("Tutoría", event.topic.get("name"));

        bar.setSelectedItemId(R.id.navigation_history);
        waitForDestination(main, R.id.navigation_history);
        RecyclerView history = main.findViewById(R.id.id_lista_historicos);
        // Exactly one row is expected: the new manual record. The 40-day-old one is excluded by
        // the 31-day window.
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("Tutoría", ((TextView) row(history, 0).findViewById(R.id.textViewNombreActividadRegistro)).getText().toString());
        row(history, 0).performClick();
        waitForDestination(main, R.id.navigation_resumen);
        // The notes typed on the manual screen before saving are carried through to the record's
        // summary.
        assertEquals("Grupo reducido", ((TextView) main.findViewById(R.id.id_textView_notas_resumen)).getText().toString());
        assertFalse(main.isFinishing());
    }
}
