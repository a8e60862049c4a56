package es.seldatro.android.commons.core.interfaces

import android.content.Context

/**
 * Esta interfaz define los métodos que necesita un proveedor de un módulo genérico para hacer transparente su uso
 */
interface IModuleProvider {

    /**
     * Muestra la navegación de un módulo
     * @param context Contexto de la actividad
     * @param params Parámetros que el módulo deberá interpretar para generar su navegación
     */
    fun show(context: Context, params: MutableMap<String, String>)

}
