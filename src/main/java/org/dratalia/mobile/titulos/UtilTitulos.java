/*
 * Static helpers for title rows: composing the code and type label, choosing a status colour
 * resource, and testing for blank values.
 */
package org.dratalia.mobile.titulos;

import android.content.Context;

public class UtilTitulos {

    /**
     * Picks one of three string templates by which arguments are present; for example, a null code
     * with a type set uses the type-only template, and both null returns null.
     */
    public static String formatearTipoTitulo(Context context, String codTitulo, String tipoTitulo) {
        if (codTitulo == null && tipoTitulo == null) return null;
        else if (codTitulo == null) return context.getString(R.string.titulos_tipo_titulo_parcial, tipoTitulo);
        else if (tipoTitulo == null) return context.getString(R.string.titulos_cod_tipo_parcial, codTitulo);
        else return context.getString(R.string.titulos_tipo_cod_completo, codTitulo, tipoTitulo);
    }

    public static int getColorEstado(String codSituacion) {
        if (codSituacion == null) {
            return R.color.tituloOtros;
        }
        switch (codSituacion.toUpperCase()) {
            case "RE":
                return R.color.tituloRecogido;
            case "D":
                return R.color.tituloDisponible;
            default:
                return R.color.tituloOtros;
        }
    }

    public static boolean nullOrEmpty(String str) {
        // Also treats the text NULL in any case as empty, so " null " returns true.
        return str == null || str.trim().isEmpty() || str.trim().equalsIgnoreCase("NULL");
    }
}
