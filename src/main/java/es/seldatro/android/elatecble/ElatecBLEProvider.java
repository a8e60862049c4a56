package es.seldatro.android.elatecble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;
import es.seldatro.android.elatecble.ui.ElatecBLEMainActivity;

import java.util.Map;

/**
 * Module entry point. The config map is ignored, so every launch opens the same activity with no
 * extras.
 */
public class ElatecBLEProvider implements IModuleProvider {


    /**
     * Permite iniciar el módulo.
     * @param context El contexto desde el que se lanza el módulo.
     * @param config Parámetros de inicialización del módulo. No se utilizan.
     */
    @Override
    public void show(Context context, Map<String, String> config) {
        // The context may not be an activity. In that case startActivity needs
        // FLAG_ACTIVITY_NEW_TASK, which is set below.
        Intent elatecActivity = new Intent(context, ElatecBLEMainActivity.class);
        if (!(context instanceof Activity)) {
            elatecActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(elatecActivity);
    }
}
