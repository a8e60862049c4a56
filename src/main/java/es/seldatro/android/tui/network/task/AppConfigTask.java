/*
 * Fetches the app configuration, sends the locally stored config version, and applies the result
 * only when the server's "version" header differs from that stored version. On a change it saves
 * the showPoweredBy flag and the new version into settings, then stores the TUI usage entries
 * through UsoTuiRepository. The request runs asynchronously via Retrofit enqueue, and onCancel
 * cancels the stored call. Errors are only logged.
 */
package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.network.objects.AppConfig;
import es.seldatro.android.tui.room.VirtualDatabase;
import es.seldatro.android.tui.room.repository.UsoTuiRepository;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppConfigTask extends LoggedTask {

    private static final String TAG = "AppConfigTask";

    private static final String VERSION_HEADER_NAME = "version";
    private Call<AppConfig> call;


    protected AppConfigTask() {}

    @Override
    protected void doLoggedTask() {
        // The call is kept in a field so onCancel can stop it while it is still in flight.
        this.call = getApiSeldatro().doGetAppConfig(getSettings().getConfigVersion());
        this.call.enqueue(new Callback<AppConfig>() {
            @Override
            public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    int newConfigVersion = getVersion(response);
                    // A missing or unparsable header gives 0, so with a stored version of 3 it
                    // counts as a change. A header of "4" updates, while "3" does nothing.
                    if (getSettings().getConfigVersion() != newConfigVersion) {
                        AppConfig newConfig = response.body();
                        // The header's version replaces the body's, so settings record the header
                        // value.
                        newConfig.setVersion(newConfigVersion);
                        updateConfig(newConfig);
                        // Settings are written first. A failure while saving the usage entries is
                        // caught and logged, and the new version stays stored.
                        updateUsosTui(newConfig);
                    }
                } else {
                    Log.e(TAG, "Error al intentar obtener los datos de usos de la TUI: HTTP_" + response.code());
                }
            }

            @Override
            public void onFailure(Call<AppConfig> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.e(TAG, "Petición cancelada");
                } else {
                    Log.e(TAG, "Error al intentar obtener los datos de usos de la TUI");
                }
            }
        });
    }

    /**
     * Parses the version header: "12" becomes 12, an empty or absent header becomes 0, and "v2"
     * logs a warning and becomes 0.
     */
    private int getVersion(Response<AppConfig> response) {
        int result = 0;
        if (response.headers() != null) {
            String version = response.headers().get(VERSION_HEADER_NAME);
            if (version != null && !version.isEmpty()) {
                try {
                    Integer.parseInt(version);
                    result = Integer.parseInt(version);
                } catch (NumberFormatException e) {
                    Log.w(TAG, "No se ha podido obtenern correctamente la versión de la cabecera");
                }
            }
        }
        return result;
    }

    private void updateUsosTui(AppConfig newConfig) {
        if (newConfig != null && newConfig.getUsosTui() != null) {
            VirtualDatabase.getInstance(context).actionDao();
            try {
                new UsoTuiRepository(context).insert(newConfig.getUsosTui());
            } catch (Exception exception) {
                Log.e(TAG, "Error al intentar guardar los datos de usos de la TUI");
            }
        }
    }

    private void updateConfig(AppConfig newConfig) {
        if (newConfig != null && newConfig.getSettings() != null) {
            getSettings().setConfigShowPoweredBy(newConfig.getSettings().isShowPoweredBy());
            getSettings().setConfigVersion(newConfig.getVersion());
        }
    }

    @Override
    protected void onCancel() {
        if(call != null) call.cancel();
    }

    @Override
    protected BaseListener getListener() {
        // The returned listener ignores its argument and only logs.
        return response -> Log.e(TAG, "Error no esperado al obtener la configuración");
    }

    public static class Builder extends BaseBuilder<AppConfigTask, Builder> {

        @Override
        protected AppConfigTask createObject() {
            return new AppConfigTask();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

}
