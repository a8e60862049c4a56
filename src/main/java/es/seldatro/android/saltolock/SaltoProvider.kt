/*
 * Opens the Salto door-key screen when another module asks for it. It stores the given service URL
 * in the shared SaltoCommons object, then starts SaltoActivity and marks launches that come from
 * the widget.
 */
package es.seldatro.android.saltolock

import android.app.Activity
import android.content.Context
import android.content.Intent
import es.seldatro.android.commons.core.interfaces.IModuleProvider
import es.seldatro.android.saltolock.ui.SaltoActivity

class SaltoProvider : IModuleProvider {
    companion object {
        const val START_MODULE_SALTO_PARAM_URL_KEY = "serviceUrl"
        const val START_MODULE_SALTO_PARM_ORIGEN_ACCESO_KEY = "origen_acceso"
    }
    /**
     * Método que se llama desde otro módulo para activar el módulo de llaves de puerta
     */
    override fun show(context: Context, params: MutableMap<String, String>){
        val serviceUrl = params[START_MODULE_SALTO_PARAM_URL_KEY]
        // The URL is stored even when the key is missing, so a call without it resets the shared
        // URL to null.
        SaltoCommons.extenalServerUrl = serviceUrl
        val i = Intent(context, SaltoActivity::class.java)
        if (params.containsKey(START_MODULE_SALTO_PARM_ORIGEN_ACCESO_KEY) &&
            params[START_MODULE_SALTO_PARM_ORIGEN_ACCESO_KEY] == "AccesoExternoWidget")
            i.putExtra("AccesoExternoWidget", true)
        // A context that is not an Activity has no task to join, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context !is Activity) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(i)
    }

}
