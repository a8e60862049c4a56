/*
 * Registered attendance from the past. It looks like a registered card, with the attendance
 * colors, the date and an origin-based calendar or user icon, but it cannot be swiped and shows no
 * buttons. esActividad returns false, so the comparator orders it by clock-in time.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroProgramadoPasadoItem extends SucesoDiarioItem{

    public RegistroProgramadoPasadoItem(ISucesoDiario sucesoDiario) {
        super(sucesoDiario);
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia, R.color.colorTextoActividadConAsistencia);
        // Reads the record without a check, so a non-null RegistroAsistencia is required.
        if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
            holder.establecerIcono(R.drawable.ic_monthly_calendar);
        }else {
            holder.establecerIcono(R.drawable.ic_user);
        }
    }

    @Override
    public boolean esDeslizable() {
        // false keeps the card from being swiped, so the hidden buttons are never revealed.
        return false;
    }

    @Override
    public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
        // All four buttons are hidden, and this is still set on every call because a recycled row
        // may show buttons from an earlier item.
        holder.establecerBotonesVisibles(false, false, false, false);
        // The width still follows mPinned so a recycled row's button area matches this item's
        // state.
        holder.establecerAnchuraBotones(mPinned);
    }

    @Override
    public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia);
        if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
            holder.establecerIcono(R.drawable.ic_monthly_calendar);
        }else {
            holder.establecerIcono(R.drawable.ic_user);
        }
    }

    @Override
    public boolean esActividad() {
        return false;
    }

    @Override
    public boolean esAsistenciaRegistrada(){
        return true;
    }

}
