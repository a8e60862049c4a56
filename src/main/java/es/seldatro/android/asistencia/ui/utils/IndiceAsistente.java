package es.seldatro.android.asistencia.ui.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import es.seldatro.android.commons.core.CommonsBase;

/**
 * Utilidades para el grafico de puntos que mostrara el asistente
 */
public class IndiceAsistente {

    /**
     * Colorea un grafico de puntos segun el array de datos que reciba como entrada, la posicion del array
     * debe coincidir con el orden de los puntos en el layout. Si el numero de puntos es distinto de la
     * longitud del array la funcion no colorea nada.
     * Los elementos deben tener el mismo numero de items y en el mismo orden.
     *
     * @param contenedorAsistente Elemento contenedor de los puntos
     * @param datosAsistente      Array con datos del asistente
     */
    public static void configurarIndiceAsistente(LinearLayout contenedorAsistente, int[] datosAsistente) {
        // Both colors are read on each call so they follow the current primary color.
        int colorAsistente = CommonsBase.getResourcesManager().getColorPrimary();
        int colorRestoAsistente = obtenerColorPrincipalDegradado(colorAsistente);
        // A count mismatch leaves every dot unchanged rather than coloring a partial set.
        if (contenedorAsistente.getChildCount() != datosAsistente.length) {
            return;
        }

        for (int i = 0; i < contenedorAsistente.getChildCount(); i++) {
            View puntoAsistencia = contenedorAsistente.getChildAt(i);
            // Any nonzero value counts as active; only 0 takes the faded color.
            int colorFondo = (datosAsistente[i] != 0 ?
                    colorAsistente
                    : colorRestoAsistente);
            // Children that are not CardView are skipped but still use up their array position.
            if (puntoAsistencia instanceof CardView) {
                ((CardView) puntoAsistencia).setCardBackgroundColor(colorFondo);
            }
        }
    }

    /**
     * Devuelve el color principal degradado
     *
     * @return Color principal con el 30% de su opacidad
     */
    private static int obtenerColorPrincipalDegradado(int colorPrimario) {
        // Only alpha is scaled: an opaque 255 becomes round(76.5) = 77, while RGB stays the same.
        return Color.argb(Math.round(Color.alpha(colorPrimario) * 0.3f), Color.red(colorPrimario), Color.green(colorPrimario), Color.blue(colorPrimario));
    }
}
