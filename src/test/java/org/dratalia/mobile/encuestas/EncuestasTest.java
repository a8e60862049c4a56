/*
 * Drives the survey list and the answering screen under Robolectric against the stub SigmaServer.
 * surveys() puts two surveys on the user: a subject survey with one mandatory scale question and
 * one free-text question, and a teacher survey. Each test opens the list through the "surveys"
 * destiny, taps the subject survey and builds the answering activity from the intent the list
 * started. Assertions read the stub's Encuesta objects, so they check what the screen sent as well
 * as what it shows. The answering screen is a three-page ViewPager (test, free text, final).
 * returnTo must run before the next answer() call, because answer() only peeks the started intent
 * and returnTo consumes it.
 */
package org.dratalia.mobile.encuestas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;

import org.dratalia.mobile.SigmaTestSupport;
import org.dratalia.mobile.encuestas.detail.ResponderEncuestaActivity;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SigmaServer;

/** Job 3: ENCUESTAS surveys, opened from the app by its destiny "surveys" (with the university token). */
@RunWith(RobolectricTestRunner.class)
public class EncuestasTest extends SigmaTestSupport {

    /**
     * Both surveys are built in surveys() and changed on the server as the screen saves, finishes
     * or deletes, so the tests read outcomes from these fields.
     */
    private SigmaServer.Encuesta asignatura;
    private SigmaServer.Encuesta profesor;

    @Before
    public void surveys() {
        // the university hands SIGMA its own tokens: the app asks for the user's before opening the surveys
        appConfig.put("sigmaUnivToken", true);
        // The subject survey's subtitle "Grupo 1" is the text the tests search for to find and
        // click its row.
        asignatura = new SigmaServer.Encuesta();
        asignatura.idEncuesta.put("qgruEqId", 7);
        asignatura.idEncuesta.put("qgruCentro", 1);
        asignatura.tipo = "asignatura";
        asignatura.titulo = "Redes";
        asignatura.subtitulo1 = "Grupo 1";
        asignatura.subtitulo2 = "Curso 2023-24";
        asignatura.ccCuestionario = 3;
        asignatura.cuestionarioId = 30;
        // The mandatory scale question; its scale is stored in escalas under 5, the same value as
        // its id_dimension.
        SigmaServer.PreguntaTest test = new SigmaServer.PreguntaTest();
        test.id_pregunta = 1;
        test.id_dimension = 5;
        test.dim_orden = 1;
        test.enunciado = "La asignatura me ha resultado útil";
        test.obligatoria = true;
        SigmaServer.Escala escala = new SigmaServer.Escala();
        escala.dim_orden = 5;
        String[] descripciones = {"En desacuerdo", "Indiferente", "De acuerdo"};
        // Builds options with posicion 1 to 3 and valor "1" to "3", and each valor also keys its
        // label in the scale. So i = 2 gives valor "3" labelled "De acuerdo", which is why the
        // tests click that text and then check respuestas.get(2).
        for (int i = 0; i < 3; i++) {
            SigmaServer.RespuestaTest option = new SigmaServer.RespuestaTest();
            option.posicion = i + 1;
            option.valor = String.valueOf(i + 1);
            test.respuestas.add(option);
            escala.descripciones.put(option.valor, descripciones[i]);
        }
        asignatura.preguntasTest.add(test);
        asignatura.escalas.put(5, escala);
        // The free-text question shown on the second page; it is only made mandatory in
        // refusedFinishCanBeSentOnceAnswered.
        SigmaServer.PreguntaLibre libre = new SigmaServer.PreguntaLibre();
        libre.id_pregunta = 2;
        libre.id_dimension = 6;
        libre.dim_orden = 2;
        libre.enunciado = "Comentarios";
        asignatura.preguntasLibres.add(libre);
        user.encuestas.add(asignatura);

        // The teacher survey has no questions; only its list row is used, to check it stays or is
        // deleted.
        profesor = new SigmaServer.Encuesta();
        profesor.idEncuesta.put("qgruEqId", 8);
        profesor.tipo = "profesor";
        profesor.titulo = "Redes";
        profesor.subtitulo1 = "Prof. Gil";
        profesor.subtitulo2 = "Teoría";
        user.encuestas.add(profesor);
    }

    @Test
    public void answerSaveDraftThenFinish() {
        FrameActivity frame = openSurveys();
        ResponderEncuestaActivity survey = answer(frame);

        // test page: the scale's texts; free-text page; final page: save the draft
        withText(survey.getWindow().getDecorView(), "De acuerdo").performClick();
        page(survey, 1);
        ((EditText) survey.findViewById(R.id.encuestas_pregunta_libre_input_respuesta)).setText("Muy práctica");
        page(survey, 2);
        survey.findViewById(R.id.save_layout).performClick();
        // Saving the draft closes the screen with RESULT_OK and leaves the survey started but not
        // finished on the server.
        waitFor(survey::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        assertTrue(asignatura.empezadaEnWeb && !asignatura.finalizada);
        assertTrue(asignatura.preguntasTest.get(0).respuestas.get(2).selected);
        assertEquals("Muy práctica", asignatura.preguntasLibres.get(0).respuesta);

        // The list only learns of the save once the result is delivered; "Empezada" on the row
        // shows it reloaded the started state.
        returnTo(frame, Activity.RESULT_OK);
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Empezada") != null);

        // the draft comes back with its answers; finishing takes the survey off the list
        survey = answer(frame);
        // The reopened screen restores the saved answer, so the third option comes back checked.
        assertTrue(((CompoundButton) withText(survey.getWindow().getDecorView(), "De acuerdo")).isChecked());
        page(survey, 2);
        survey.findViewById(R.id.layout_enviar).performClick();
        waitFor(survey::isFinishing);
        assertTrue(asignatura.finalizada);
        returnTo(frame, Activity.RESULT_OK);
        // The finished subject survey leaves the list while the teacher survey stays.
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Grupo 1") == null
                && withText(frame.getWindow().getDecorView(), "Prof. Gil") != null);
    }

    @Test
    public void finishingNeedsTheMandatoryAnswers() {
        ResponderEncuestaActivity survey = answer(openSurveys());
        page(survey, 2);

        // With the mandatory scale question unanswered, the final page disables sending and shows
        // the mandatory-questions error.
        assertFalse(survey.findViewById(R.id.layout_enviar).isEnabled());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.encuestas_finalizar_error_obligatorias).getVisibility());
    }

    @Test
    public void refusedFinishCanBeSentOnceAnswered() {
        // begun on the web with both answers; the comment is mandatory
        asignatura.preguntasTest.get(0).respuestas.get(2).selected = true;
        asignatura.preguntasLibres.get(0).obligatoria = true;
        asignatura.preguntasLibres.get(0).respuesta = "Muy práctica";
        ResponderEncuestaActivity survey = answer(openSurveys());
        page(survey, 1);
        EditText comment = survey.findViewById(R.id.encuestas_pregunta_libre_input_respuesta);
        // the final page is ready (finishing enabled) when the comment is erased
        comment.setText("");
        page(survey, 2);
        // Sending with the mandatory comment now empty is refused with the unanswered-questions
        // toast instead of finishing the survey.
        survey.findViewById(R.id.layout_enviar).performClick();
        waitFor(() -> survey.getString(R.string.encuestas_preguntas_sin_contestar).equals(ShadowToast.getTextOfLatestToast()));

        page(survey, 1);
        comment.setText("Muy práctica");
        page(survey, 2);
        survey.findViewById(R.id.layout_enviar).performClick();
        waitFor(survey::isFinishing);
        assertTrue(asignatura.finalizada);
    }

    @Test
    public void wrongTeacherIsDeleted() {
        FrameActivity frame = openSurveys();
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Prof. Gil") != null);
        // The row's delete button sits two parents above the subtitle text.
        View row = (View) withText(frame.getWindow().getDecorView(), "Prof. Gil").getParent().getParent();
        row.findViewById(R.id.encuestas_row_eliminar_profesor).performClick();
        // The confirmation is a DialogFragment held by the module fragment's child manager under
        // the tag "dialog.delete.prof".
        waitFor(() -> moduleFragment(frame).getChildFragmentManager().findFragmentByTag("dialog.delete.prof") != null);
        Dialog dialog = ((DialogFragment) moduleFragment(frame).getChildFragmentManager()
                .findFragmentByTag("dialog.delete.prof")).getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> withText(frame.getWindow().getDecorView(), "Encuesta eliminada") != null);
        // Confirming marks the survey as profesorIncorrecto on the server; then its row goes while
        // the subject survey remains.
        assertTrue(profesor.profesorIncorrecto);
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Prof. Gil") == null);
        assertNotNull(withText(frame.getWindow().getDecorView(), "Grupo 1"));
    }

    /** Opens the surveys as an item of the app with the destiny "surveys" does. */
    private FrameActivity openSurveys() {
        // Passes open() a navigation that goes through NavigationManager with a BaseItem for the
        // "surveys" destiny, as an app item would.
        return open(host -> NavigationManager.navigateToDestiny(host, "surveys", new BaseItem("surveys", "Encuestas", "surveys")));
    }

    /** Taps the subject survey in the list and opens the answering screen it starts. */
    private ResponderEncuestaActivity answer(FrameActivity frame) {
        // Waits for the list to load, then clicks the row that holds the subtitle two levels up.
        waitFor(() -> withText(frame.getWindow().getDecorView(), "Grupo 1") != null);
        ((View) withText(frame.getWindow().getDecorView(), "Grupo 1").getParent().getParent()).performClick();
        // Under Robolectric the click only records the started activity; peeking leaves it pending
        // so that returnTo can take it later.
        waitFor(() -> shadowOf(frame).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(frame).peekNextStartedActivityForResult();
        assertEquals(ResponderEncuestaActivity.class.getName(), started.intent.getComponent().getClassName());
        // The screen is built from that intent, and the wait for the question text ensures its
        // survey has loaded before callers turn pages.
        ResponderEncuestaActivity survey = Robolectric.buildActivity(ResponderEncuestaActivity.class, started.intent)
                .setup().get();
        waitFor(() -> withText(survey.getWindow().getDecorView(), "La asignatura me ha resultado útil") != null);
        return survey;
    }

    /** Hands the answering screen's result back to the list. */
    private static void returnTo(FrameActivity frame, int resultCode) {
        // Removes the pending started-for-result intent and delivers resultCode to the list. It
        // needs such an intent pending, which answer() leaves in place.
        ShadowActivity.IntentForResult started = shadowOf(frame).getNextStartedActivityForResult();
        shadowOf(frame).receiveResult(started.intent, resultCode, null);
    }

    private static void page(ResponderEncuestaActivity survey, int page) {
        ((ViewPager) survey.findViewById(R.id.encuestas_responder_pager)).setCurrentItem(page, false);
        waitFor(() -> true);
    }
}
