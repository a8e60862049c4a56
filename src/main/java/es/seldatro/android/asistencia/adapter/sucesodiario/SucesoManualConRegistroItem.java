/*
 * Describes how a manually created activity with an attendance record already stored looks and
 * behaves in both list adapters. It fills in the event and record info, uses the with-attendance
 * colours, and offers either the reopen or the consult button, never both.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoManualConRegistroItem extends SucesoDiarioItem {

    private final boolean mEsReabrible;
    private final boolean mEsConsultable;

    public SucesoManualConRegistroItem(ISucesoDiario suceso, boolean esReabrible) {
        super(suceso);
        mEsReabrible = esReabrible;
        // Consult is the complement of reopen, so exactly one of the two is true: an item that can
        // be reopened hides consult, and one that cannot shows it.
        mEsConsultable = !esReabrible;
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia, R.color.colorTextoActividadConAsistencia);
        holder.establecerIcono(R.drawable.ic_user);
    }

    @Override
    public boolean esActividad() {
        return true;
    }

    @Override
    public boolean esAsistenciaRegistrada() {
        return true;
    }

    @Override
    public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
        // The first flag is always on and the second always off here; the last two come from the
        // complementary pair set in the constructor.
        holder.establecerBotonesVisibles(true, false, mEsReabrible, mEsConsultable);
        holder.establecerAnchuraBotones(mPinned);
    }

    @Override
    public boolean esDeslizable() {
        return true;
    }

    @Override
    public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia);
        // Assumes the event carries an attendance record; normal attendance gets the plain user
        // icon and any other type gets the hand variant.
        if (mSucesoDiario.getRegistroAsistencia().getTipoAsistencia() == TipoAsistencia.ASISTENCIA_NORMAL)
            holder.establecerIcono(R.drawable.ic_user);
        else
            holder.establecerIcono(R.drawable.ic_user_mano);
    }

}
