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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 1: the app opens a sigma module by key in FrameActivity (LibraryConfiguration + FrameActivity intent);
 * the identification through LoginProcessor stores the user, profiles and services in the user database.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmaModuleTest extends SigmaTestSupport {

    @Test
    public void opensModuleByKey() {
        FrameActivity activity = open("SAMOV");

        assertEquals("Calificaciones", activity.getSupportActionBar().getTitle().toString());
        assertTrue(moduleFragment(activity) instanceof SamovMainFragment);
        waitFor(() -> server.log().contains("POST /sigdroid/obtenerCalificacionesExt/"));
    }

    @Test
    public void unknownKeyIsRejected() {
        configure(KEY);
        ActivityController<FrameActivity> controller =
                Robolectric.buildActivity(FrameActivity.class, FrameActivity.getIntentFor(app, "PIZARRA"));
        assertThrows(IllegalArgumentException.class, controller::setup);
    }

    @Test
    public void requestsSignedWithAnotherKeyAreRefused() {
        configure("another-key");
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class,
                FrameActivity.getIntentFor(app, "SAMOV")).setup().get();
        waitFor(() -> withText(activity.getWindow().getDecorView(), "Firma de la petición no válida") != null);
    }

    @Test
    public void loginStoresTheIdentification() {
        configure(KEY);
        List<LoginProcessor.Status> statuses = new CopyOnWriteArrayList<>();
        LoginProcessor processor = new LoginProcessor(app, statuses::add, IntegrationUtils.getLoader());
        processor.startLogin("alumno1", "secreta");
        waitFor(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1).isIdentified());
        processor.release();

        User stored = UserHelper.getUser(app);
        assertEquals("alumno1", stored.getUserid());
        assertEquals(user.token, stored.getToken());
        assertEquals(user.token, ConnectionConfig.getInstance().getUserToken());
        assertEquals(5, UserHelper.getApplicationServices(app).get(0).getServicios().size());
    }

    @Test
    public void wrongPasswordIsReported() {
        configure(KEY);
        List<LoginProcessor.Status> statuses = new CopyOnWriteArrayList<>();
        LoginProcessor processor = new LoginProcessor(app, statuses::add, IntegrationUtils.getLoader());
        processor.startLogin("alumno1", "otra");
        waitFor(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1).isError());
        processor.release();

        LoginProcessor.Status status = statuses.get(statuses.size() - 1);
        assertEquals("Usuario o contraseña incorrectos", status.getErrorMessage());
        assertTrue(!status.isIdentified() && UserHelper.getUser(app) == null);
        assertNotNull(status);
    }
}
