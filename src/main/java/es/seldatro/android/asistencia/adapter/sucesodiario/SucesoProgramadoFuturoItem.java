/*
 * A scheduled activity that has not happened yet: only the first button flag may show, and it
 * follows editability, which also decides whether the card can be swiped at all.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoProgramadoFuturoItem extends SucesoProgramadoItem {

    public SucesoProgramadoFuturoItem(ISucesoDiario suceso, boolean esEditable) {
        super(suceso, esEditable);
    }

    @Override
    public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
        holder.establecerBotonesVisibles(mEsEditable, false, false, false);
        holder.establecerAnchuraBotones(mPinned);
    }

    @Override
    public boolean esDeslizable() {
        return mEsEditable;
    }

}
