/*
 * Shows a manual activity with no attendance yet as a scheduled item fixed as editable, keeping
 * the parent's buttons and swipe behaviour but using the user icon instead of the calendar one.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoManualItem extends SucesoProgramadoItem {

    public SucesoManualItem(ISucesoDiario suceso) {
        super(suceso, true);
    }

    @Override
    public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        holder.ocultarInfoRegistroAsistencia();
        holder.establecerColor(R.color.colorFondoActividad, R.color.colorTextoActividad);
        holder.establecerIcono(R.drawable.ic_user);
    }

    @Override
    public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
        holder.establecerInfoSuceso(mSucesoDiario);
        // There is no record yet, so the attendance info area is hidden in both holder types.
        holder.ocultarInfoRegistroAsistencia();
        holder.establecerColor(R.color.colorTextoActividad);
        holder.establecerIcono(R.drawable.ic_user);
    }

}
