package es.seldatro.android.asistencia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.commons.core.interfaces.IModuleProvider;

import java.util.Map;

/**
 * Clase publica con la que se consigue un enlace hacia el metodo publico de show, para que se pueda
 * comunicar otro modulo con este.
 */

public class AttendanceProvider implements IModuleProvider {

    private static final String START_MODULE_ASISTENCIA_PARAM_URL_KEY = "serviceUrl";
    private static final String TAG = "AttendanceProvider";

    /**
     * The URL is stored before the activity starts so that MainActivity can read it. Null params
     * only log an error and nothing opens. A map without "serviceUrl" still opens the module, with
     * a null URL.
     */
    @Override
    public void show(Context context, Map<String, String> params) {

        if (params != null) {
            AttendanceCommons.setExtenalServerUrl(params.get(START_MODULE_ASISTENCIA_PARAM_URL_KEY));

            Intent intent = new Intent(context, MainActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Log.e(TAG, "No se han pasado parámetros necesarios para lanzar el módulo de asistencia");
        }


    }
}
