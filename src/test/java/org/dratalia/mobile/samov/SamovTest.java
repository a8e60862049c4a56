/*
 * Covers the SAMOV grades screen opened from the app's marks. The setup gives the user one record
 * with three grades; the newest is a provisional Redes grade with a review date, hour and place.
 * The first test checks the list order, applies the filter dialog, opens a grade's detail and
 * exports the review to the calendar. The second adds a grade on the server and replays what the
 * push service does with a SAMOV message, so the list grows. Stored and expected timestamps both
 * come from millis(), so they are computed the same way.
 */
package org.dratalia.mobile.samov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.dratalia.mobile.SigmaTestSupport;
import org.dratalia.mobile.samov.main.SamovFilterDialog;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.sigmacore.integration.NotificationEnabledModule;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import stubs.server.SigmaServer;

/** Job 2: SAMOV grades, opened from the app's marks (SIGMA configured in the app config). */
@RunWith(RobolectricTestRunner.class)
public class SamovTest extends SigmaTestSupport {

    /**
     * The zone used to turn dates into epoch millis for both the stored data and the expected
     * values.
     */
    private static final ZoneId MADRID = ZoneId.of("Europe/Madrid");

    private SigmaServer.Expediente expediente;

    @Before
    public void grades() {
        expediente = new SigmaServer.Expediente();
        expediente.idExpediente = 11;
        expediente.planDescripcion = "Grado en Ingeniería Informática";
        expediente.creditosSuperados = 120;
        expediente.creditosTotalesPlan = 240;
        user.expedientes.add(expediente);
        // grade() adds each grade to expediente and returns it, so Redes can be given its review
        // fields afterwards.
        grade(101, "Álgebra", 2022, 1, "NT", 8.5f, true, LocalDate.of(2023, 1, 20));
        grade(102, "Cálculo", 2022, 2, "SS", 4f, false, LocalDate.of(2023, 6, 20));
        SigmaServer.Calificacion redes = grade(201, "Redes", 2023, 1, "AP", 6f, true, LocalDate.of(2024, 1, 25));
        redes.provisional = true;
        redes.timeRevision = millis(LocalDate.of(2024, 2, 1));
        redes.horaRevision = "10:30";
        redes.lugarRevision = "Despacho 12";
    }

    @Test
    public void gradesWithFilterDetailAndCalendarExport() {
        FrameActivity activity = openMarks();
        ExpandableListView list = activity.findViewById(R.id.samov_main_listview);
        waitFor(() -> subjects(list).size() == 3);
        // The default order is newest first: Redes (2024-01-25), Cálculo (2023-06-20), Álgebra
        // (2023-01-20).
        assertEquals(List.of("Redes", "Cálculo", "Álgebra"), subjects(list)); // newest first

        shadowOf(activity).clickMenuItem(R.id.samov_menuitem_main_filter);
        // Idling the main looper lets the dialog fragment commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        SamovFilterDialog dialog = (SamovFilterDialog) moduleFragment(activity).getChildFragmentManager()
                .findFragmentByTag("filter_dialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        // After these choices are applied, only the two grades with superada true remain, and the
        // tag bar shows "Superadas".
        form.findViewById(R.id.incluir_superadas).performClick();
        form.findViewById(R.id.alfabetico).performClick();
        form.findViewById(R.id.asc).performClick();
        form.findViewById(R.id.aplicar).performClick();
        waitFor(() -> subjects(list).size() == 2);
        assertEquals(List.of("Redes", "Álgebra"), subjects(list));
        assertTrue(texts(activity.findViewById(R.id.samov_main_tag_view)).contains("Superadas"));

        View row = (View) withText(list, "Redes").getParent().getParent();
        // performItemClick needs the row's flat position and id, both taken from the list itself.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Lets a second of main-looper time pass so the detail replaces the list in the module
        // fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View detail = moduleFragment(activity).getView();
        // The review line joins the timeRevision date as day/month/year, the hour and, on a new
        // line, the place.
        assertTrue(texts(detail).containsAll(List.of("AP", "Redes", "Revisión", "01/02/2024 10:30\nDespacho 12")));

        detail.findViewById(R.id.samov_detail_export).performClick();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Revisión: Redes", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The begin time is the review day's Madrid midnight plus 10:30, that is 10 × 3,600,000 +
        // 30 × 60,000 = 37,800,000 ms later.
        assertEquals(millis(LocalDate.of(2024, 2, 1)) + 10 * 3600000L + 30 * 60000L,
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("Despacho 12", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }

    @Test
    public void pushUpdatesTheGrades() throws Exception {
        FrameActivity activity = openMarks();
        ExpandableListView list = activity.findViewById(R.id.samov_main_listview);
        waitFor(() -> subjects(list).size() == 3);

        // The new grade is for subject 202, year 2023, semester 2, the same values the push
        // message names below.
        grade(202, "Sistemas Operativos", 2023, 2, "SB", 9.5f, true, LocalDate.of(2024, 6, 28));
        // what the push service does with a SAMOV message: the module fetches the grade, then the module is told
        SamovModule module = new SamovModule();
        SigdroidNotification notification = new SigdroidNotification();
        // The message selects record 11, year 2023, semester 2, subject 202 and sitting 1 for the
        // SAMOV module.
        Map<String, String> message = new HashMap<>(Map.of("modulo", "SAMOV", "exp", "11", "ano", "2023", "sem", "2"));
        message.putAll(Map.of("asig", "202", "conv", "1"));
        notification.setMessage(message);
        notification.setTitle(module.getTitle(notification, app));
        // onNewData runs off the main thread on its own executor, and get() blocks until it
        // returns the fetched result.
        NotificationEnabledModule.DataResult result = Executors.newSingleThreadExecutor()
                .submit(() -> module.onNewData(notification, app)).get();
        assertTrue(result.isSuccess());
        // The fetched data rides in the notification, broadcast locally on the module's own action
        // so the open screen receives it.
        notification.setData(result.getData());
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(module.getBroadcastIntentFilter()).putExtra("notification", notification));

        waitFor(() -> subjects(list).size() == 4);
        // The new grade goes first, and a message naming it appears on screen.
        assertEquals("Sistemas Operativos", subjects(list).get(0));
        assertNotNull(withText(activity.getWindow().getDecorView(), "Nueva calificación: Sistemas Operativos"));
    }

    /**
     * Adds a grade to expediente with sitting 1 "Ordinaria", and builds the year label from the
     * year, for example 2023 gives "2023-2024".
     */
    private SigmaServer.Calificacion grade(int idAsignatura, String asignatura, int year, int semestre, String cod,
                                           float nota, boolean superada, LocalDate date) {
        SigmaServer.Calificacion grade = new SigmaServer.Calificacion();
        grade.idAsignatura = idAsignatura;
        grade.asignatura = asignatura;
        grade.anoAcademicoNum = year;
        grade.anoAcademico = year + "-" + (year + 1);
        grade.semestre = semestre;
        grade.numConvocatoria = 1;
        grade.convocatoria = "Ordinaria";
        grade.codCalificacion = cod;
        grade.nota = nota;
        grade.superada = superada;
        grade.time = millis(date);
        expediente.calificaciones.add(grade);
        return grade;
    }

    /**
     * Epoch millis of the start of the date in Madrid.
     */
    private static long millis(LocalDate date) {
        return date.atStartOfDay(MADRID).toInstant().toEpochMilli();
    }

    /**
     * Reads subject names from the first group's children only; with no groups it returns an empty
     * list instead of failing.
     */
    private static List<String> subjects(ExpandableListView list) {
        List<String> subjects = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; adapter.getGroupCount() > 0 && i < adapter.getChildrenCount(0); i++) {
            subjects.add(((Calificacion) adapter.getChild(0, i)).getAsignatura());
        }
        return subjects;
    }
}
