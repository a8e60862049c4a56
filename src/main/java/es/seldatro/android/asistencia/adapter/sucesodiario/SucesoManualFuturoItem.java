/*
 * A manual activity that has not happened yet: it keeps the manual look and is always swipeable,
 * but unlike its parent it turns the second button flag off, leaving only the first.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoManualFuturoItem extends SucesoManualItem {

    public SucesoManualFuturoItem(ISucesoDiario suceso) {
        super(suceso);
    }

    @Override
    public boolean esAsistenciaRegistrada() {
        return false;
    }

    @Override
    public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
        holder.establecerBotonesVisibles(true, false, false, false);
        holder.establecerAnchuraBotones(mPinned);
    }

    @Override
    public boolean esDeslizable() {
        return true;
    }

}
