/*
 * Manually registered attendance from the past. It inherits from RegistroProgramadoPasadoItem, so
 * it is not swipeable and shows no buttons. Its cards differ from the parent only in the hand
 * icons: calendar-with-hand for topics from the backend, user-with-hand otherwise.
 * getRegistroAsistencia must be non-null for both card overrides.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroManualPasadoItem extends RegistroProgramadoPasadoItem{

    /**
     * There is no reopen flag here because the parent shows no buttons.
     */
    public RegistroManualPasadoItem(ISucesoDiario sucesoDiario){
        super(sucesoDiario);
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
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
