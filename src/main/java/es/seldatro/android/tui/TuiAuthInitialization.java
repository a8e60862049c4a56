/*
 * Fills the CommonsAuth singleton with the virtual-login pieces: an IAuthTask, an IAuthAsyncTask
 * and an ISessionHelper, each backed by TuiSettings for the given context. initAuthCommons sets
 * each slot only while it is still null, so repeat calls keep whatever was registered first,
 * including objects set elsewhere. The private factories build a new SessionHelper and a new
 * ApiClient on every call. Both tasks talk to the server through that client's no-auth ApiSeldatro
 * interface.
 */
package es.seldatro.android.tui;

import android.content.Context;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.auth.IAuthAsyncTask;
import es.seldatro.android.commons.network.auth.IAuthTask;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.tui.network.ApiClient;
import es.seldatro.android.tui.network.auth.VirtualAuthAsyncTask;
import es.seldatro.android.tui.network.auth.VirtualAuthTask;
import es.seldatro.android.tui.network.helpers.SessionHelper;
import es.seldatro.android.tui.preferences.TuiSettings;

/**
 * This class is responsible for initializing the authentication interfaces
 */

public class TuiAuthInitialization {


    /*
     * VIRTUAL PROVIDER HELPER METHODS.
     */

    /**
     * Inicializar los datos de authCommons si no lo están
     *
     * @param context Contexto
     */
    public static void initAuthCommons(Context context) {

        // The three slots are checked independently. If, for example, only the async task was
        // registered beforehand, this call still fills the other two.
        if (CommonsAuth.INSTANCE.getAuthTask() == null) {
            CommonsAuth.INSTANCE.setAuthTask(crearLoginProviderVirtual(context));
        }

        if (CommonsAuth.INSTANCE.getAuthAsyncTask() == null) {
            CommonsAuth.INSTANCE.setAuthAsyncTask(crearLoginProviderAsyncVirtual(context));
        }

        // This is a separate SessionHelper instance from the ones built inside the two tasks,
        // although all of them are built over TuiSettings for the same context.
        if (CommonsAuth.INSTANCE.getAuthSessionHelper() == null) {
            CommonsAuth.INSTANCE.setAuthSessionHelper(crearSesionVirtual(context));
        }
    }

    /**
     * Crea el LoginProvider virtual
     *
     * @param context contexto
     * @return LoginProvider Virtual
     */
    private static IAuthTask crearLoginProviderVirtual(Context context) {
        ISessionHelper sessionHelper = crearSesionVirtual(context);
        // The ApiClient receives the same session helper as the task, and only its no-auth client
        // is passed on to the task.
        ApiClient apiClient = crearApiClientSeldatro(sessionHelper);
        return new VirtualAuthTask.Builder()
                .context(context).sessionHelper(sessionHelper)
                .apiSeldatro(apiClient.getNoAuthClient())
                .build();
    }

    /**
     * Crea el LoginProviderAsync virtual
     *
     * @param context contexto
     * @return LoginProviderAsync
     */
    private static IAuthAsyncTask crearLoginProviderAsyncVirtual(Context context) {
        // Uses the same wiring as the sync task, plus its own TuiSettings. The
        // allow-untrusted-server flag is read from CommonsBase once, when this task is created.
        ISessionHelper sessionHelper = crearSesionVirtual(context);
        ApiClient apiClient = crearApiClientSeldatro(sessionHelper);
        return new VirtualAuthAsyncTask.Builder()
                .context(context)
                .sessionHelper(sessionHelper)
                .settings(new TuiSettings(context))
                .apiSeldatro(apiClient.getNoAuthClient())
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    /**
     * Logging is fixed to BASIC, and the untrusted-server flag is taken from CommonsBase at build
     * time.
     */
    private static ApiClient crearApiClientSeldatro(ISessionHelper sessionHelper) {
        return (ApiClient) new ApiClient.Builder()
                .sessionHelper(sessionHelper)
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    /**
     * Each call returns a new helper over a new TuiSettings, and nothing is cached here.
     */
    private static ISessionHelper crearSesionVirtual(Context context) {
        return new SessionHelper.Builder().settings(new TuiSettings(context)).build();
    }
}
