/*
 * Tests how the app opens SIGMA modules by key through the shared test support. Marks open SAMOV
 * after the university token is validated, an unknown key throws, and a different API key brings a
 * signature error on screen. LoginProcessor either stores the identification or reports a wrong
 * password. The login tests open TITULOS first so the library is configured, then drive
 * LoginProcessor directly and collect its statuses.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.dratalia.mobile.SigmaTestSupport;
import org.dratalia.mobile.samov.main.SamovMainFragment;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.model.ident.User;
import org.dratalia.mobile.sigmacore.sql.UserHelper;
import org.dratalia.mobile.sigmacore.tools.LoginProcessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.SigmaServer;

/**
 * Job 1: the app opens a sigma module by key in FrameActivity (NavigationManager.openSigmaModule configures the
 * library from the app config and the signed-in user); the identification through LoginProcessor stores the user,
 * profiles and services in the user database.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmaModuleTest extends SigmaTestSupport {

    @Test
    public void marksOpenSamovWithTheUniversityToken() {
        // A single grade is enough for the marks screen to show Redes once it has loaded.
        SigmaServer.Calificacion grade = new SigmaServer.Calificacion();
        grade.asignatura = "Redes";
        grade.anoAcademicoNum = 2023;
        grade.anoAcademico = "2023-24";
        grade.codCalificacion = "AP";
        SigmaServer.Expediente expediente = new SigmaServer.Expediente();
        expediente.calificaciones.add(grade);
        user.expedientes.add(expediente);
        // With sigmaUnivToken set, opening marks posts the token validation to the campus. The
        // connection then carries the student's university token and the user id "1001".
        appConfig.put("sigmaUnivToken", true);
        FrameActivity activity = openMarks();

        assertEquals("Calificaciones", activity.getSupportActionBar().getTitle().toString());
        assertTrue(moduleFragment(activity) instanceof SamovMainFragment);
        assertTrue(session.campus.log().contains("POST /api/v7/tokens/validate"));
        assertEquals(session.campus.core.universityTokens.get("student"), ConnectionConfig.getInstance().getUserToken());
        assertEquals("1001", ConnectionConfig.getInstance().getUserID());
        waitFor(() -> withText(activity.getWindow().getDecorView(), "Redes") != null);
    }

    @Test
    public void unknownKeyIsRejected() {
        // open() throws IllegalArgumentException for a key that names no module.
        assertThrows(IllegalArgumentException.class, () -> open("PIZARRA"));
    }

    @Test
    public void requestsSignedWithAnotherKeyAreRefused() {
        // Requests signed with a key other than the server's end in the signature error shown on
        // screen.
        appConfig.put("sigmaApiKey", "another-key");
        FrameActivity activity = open("SAMOV");
        waitFor(() -> withText(activity.getWindow().getDecorView(), "Firma de la petición no válida") != null);
    }

    @Test
    public void loginStoresTheIdentification() {
        open("TITULOS");
        // A copy-on-write list lets waitFor read the statuses while the processor is adding them.
        List<LoginProcessor.Status> statuses = new CopyOnWriteArrayList<>();
        LoginProcessor processor = new LoginProcessor(app, statuses::add, IntegrationUtils.getLoader());
        processor.startLogin("student", "student-pass");
        // Only the latest status is checked, and release() is called once it reports identified.
        waitFor(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1).isIdentified());
        processor.release();

        User stored = UserHelper.getUser(app);
        assertEquals("student", stored.getUserid());
        assertEquals(user.token, stored.getToken());
        assertEquals(user.token, ConnectionConfig.getInstance().getUserToken());
        // The first stored application service entry holds five services.
        assertEquals(5, UserHelper.getApplicationServices(app).get(0).getServicios().size());
    }

    @Test
    public void wrongPasswordIsReported() {
        open("TITULOS");
        List<LoginProcessor.Status> statuses = new CopyOnWriteArrayList<>();
        LoginProcessor processor = new LoginProcessor(app, statuses::add, IntegrationUtils.getLoader());
        processor.startLogin("student", "otra");
        waitFor(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1).isError());
        processor.release();

        LoginProcessor.Status status = statuses.get(statuses.size() - 1);
        assertEquals("Usuario o contraseña incorrectos", status.getErrorMessage());
        // After a wrong password the last status is not identified and no user is stored.
        assertTrue(!status.isIdentified() && UserHelper.getUser(app) == null);
        assertNotNull(status);
    }
}
