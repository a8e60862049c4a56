/*
 * Module entry that opens the transport MainActivity from any context. The params map is ignored.
 */
package es.seldatro.android.didtransporte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;
import es.seldatro.android.didtransporte.ui.MainActivity;

import java.util.Map;

/**
 * Proveedor del módulo de transporte, cargado por nombre desde la tarjeta (TransportProviderHelper): abre la
 * pantalla principal del módulo.
 */
public class TransportProvider implements IModuleProvider {

    @Override
    public void show(Context context, Map<String, String> params) {
        Intent intent = new Intent(context, MainActivity.class);
        // A non-activity context, such as the Application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity. From an Activity the screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
