/*
 * Shows a scheduled activity with no attendance recorded yet, hiding the record area and using the
 * plain activity colours and a calendar icon. The manual and future variants build on it, reusing
 * its appearance and overriding the buttons or swipe behaviour.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoProgramadoItem extends SucesoDiarioItem {

    /**
     * Set by the constructor; subclasses read it to decide the first button flag and, in the
     * future variant, whether the card can be swiped.
     */
    protected boolean mEsEditable;

    public SucesoProgramadoItem(ISucesoDiario suceso, boolean esEditable) {
        super(suceso);
        this.mEsEditable = esEditable;
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.ocultarInfoRegistroAsistencia();
        holder.establecerColor(R.color.colorFondoActividad, R.color.colorTextoActividad);
        holder.establecerIcono(R.drawable.ic_monthly_calendar);
    }

    @Override
    public boolean esActividad() {
        return true;
    }

    @Override
    public boolean esAsistenciaRegistrada() {
        return false;
    }

    @Override
    public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
        // The first flag follows editability and the second is always on for this type; the reopen
        // and consult flags stay off because there is no record.
        holder.establecerBotonesVisibles(mEsEditable, true, false, false);
        holder.establecerAnchuraBotones(mPinned);
    }

    @Override
    public boolean esDeslizable() {
        return true;
    }

    @Override
    public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.ocultarInfoRegistroAsistencia();
        holder.establecerColor(R.color.colorTextoActividad);
        holder.establecerIcono(R.drawable.ic_monthly_calendar);
    }

}
