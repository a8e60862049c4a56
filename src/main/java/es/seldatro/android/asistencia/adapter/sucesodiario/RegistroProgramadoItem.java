/*
 * Registered attendance shown as a swipeable card. Both card forms get the attendance colors, the
 * record's date, and an icon chosen by the topic's origin. Swiping shows two buttons: the last
 * button always, and the third only when the item was built as reopenable. esActividad returns
 * false, so ComparatorSucesoDiarioItem sorts these items by clock-in time.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroProgramadoItem extends SucesoDiarioItem {

    /**
     * Fixed at construction. It only controls the third button's visibility.
     */
    protected boolean mEsReabible;

    public RegistroProgramadoItem(ISucesoDiario sucesoDiario, boolean esReabrible) {
        super(sucesoDiario);
        mEsReabible = esReabrible;
    }

    @Override
    public boolean esDeslizable() {
        // true lets the card be swiped to show its buttons.
        return true;
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.establecerInfoRegistroAsistencia(mSucesoDiario);
        holder.establecerColor(R.color.colorFondoActividadConAsistencia, R.color.colorTextoActividadConAsistencia);
        // Reads the record without a null check, so an item of this class needs a non-null
        // RegistroAsistencia.
        if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
            holder.establecerIcono(R.drawable.ic_monthly_calendar);
        }else {
            holder.establecerIcono(R.drawable.ic_user);
        }
    }

    @Override
    public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
        // The first two buttons stay hidden, the third follows mEsReabible and the fourth always
        // shows.
        holder.establecerBotonesVisibles(false, false, mEsReabible, true);
        // The width follows the current pinned state, so a card that is already swiped keeps its
        // buttons sized on rebind.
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
