/*
 * Shows a scheduled activity whose attendance is already registered, filling event and record info
 * with the with-attendance colours and a calendar icon. Its buttons come from two constructor
 * flags, reopen and edit, plus a consult flag derived from them.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoProgramadoConRegistroItem extends SucesoDiarioItem {

    private final boolean mEsReabible;
    private final boolean mEsEditable;
    private final boolean mEsConsultable;

    public SucesoProgramadoConRegistroItem(ISucesoDiario suceso, boolean esReabible, boolean esEditable) {
        super(suceso);
        mEsReabible = esReabible;
        mEsEditable = esEditable;
        // Consult shows unless both other flags hold: reopenable true and editable false gives
        // consult true, both true gives false, and both false gives true.
        mEsConsultable = !(esReabible && esEditable);
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia, R.color.colorTextoActividadConAsistencia);
        holder.establecerIcono(R.drawable.ic_monthly_calendar);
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
        holder.establecerBotonesVisibles(mEsEditable, false, mEsReabible, mEsConsultable);
        holder.establecerAnchuraBotones(mPinned);
    }

    @Override
    public boolean esDeslizable() {
        // Because of how consult is derived, at least one of the three flags is always true, so
        // this returns true for every constructor combination.
        return mEsEditable || mEsReabible || mEsConsultable;
    }

    @Override
    public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia);
        // Needs a non-null attendance record; normal attendance keeps the calendar icon and any
        // other type uses the hand variant.
        if (mSucesoDiario.getRegistroAsistencia().getTipoAsistencia() == TipoAsistencia.ASISTENCIA_NORMAL)
            holder.establecerIcono(R.drawable.ic_monthly_calendar);
        else
            holder.establecerIcono(R.drawable.ic_calendario_mano);
    }

}
