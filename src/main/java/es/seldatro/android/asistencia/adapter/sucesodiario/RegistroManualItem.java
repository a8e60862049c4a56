/*
 * Manually registered attendance that can be swiped. It inherits swipe and button behaviour from
 * RegistroProgramadoItem, including the reopen flag. Only the icons differ: a calendar-with-hand
 * icon when the record's topic came from the backend, and a user-with-hand icon otherwise. Both
 * card overrides read getRegistroAsistencia without a check, so the record must be non-null.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroManualItem extends RegistroProgramadoItem {

    /**
     * esReabrible is kept by the parent and decides whether the reopen button shows when the card
     * is swiped.
     */
    public RegistroManualItem(ISucesoDiario sucesoDiario, boolean esReabrible) {
        super(sucesoDiario, esReabrible);
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        // The topic card takes two color resources, where the flat card takes one.
        holder.establecerColor(R.color.colorFondoActividadConAsistencia, R.color.colorTextoActividadConAsistencia);
        // Any origin other than TOPIC_ORIGEN_BACKEND gets the user-with-hand icon.
        if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
            holder.establecerIcono(R.drawable.ic_calendario_mano);
        }else {
            holder.establecerIcono(R.drawable.ic_user_mano);
        }
    }

    @Override
    public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia);
        if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
            holder.establecerIcono(R.drawable.ic_calendario_mano);
        }else {
            holder.establecerIcono(R.drawable.ic_user_mano);
        }
    }

}
