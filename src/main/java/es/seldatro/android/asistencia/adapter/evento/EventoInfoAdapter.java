/*
 * Shows a list of events in a RecyclerView: each row holds the event's topic name and its schedule
 * text from EventInfoBase. Rows are inflated from item_lista_eventos and get the regular font once
 * at creation. A single click listener is set on each bound row, and obtenerEvento maps an adapter
 * position back to its event.
 */
package es.seldatro.android.asistencia.adapter.evento;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.util.ArrayList;
import java.util.List;

public class EventoInfoAdapter extends RecyclerView.Adapter<EventoInfoAdapter.EventoViewHolder> {

    private static final String TAG = "EventoInfoAdapter";

    private View.OnClickListener mOnClickListener;
    /**
     * Starts empty so getItemCount returns 0 before establecerEventos is called.
     */
    private List<EventInfoBase> dataSet = new ArrayList<>();

    @Override
    public EventoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_eventos, parent, false);
        // Font override happens once per inflated row. A TypeFaceProviderException only logs a
        // warning.
        configFuentesHolder(parent.getContext(), view);
        return new EventoViewHolder(view);
    }

    public void configFuentesHolder(Context context, View viewRaiz){
        try{
            TypeFaceProvider.overrideFonts(context, viewRaiz, CommonsBase.getTypeFaceProvider().getFontRegular());
        }catch(TypeFaceProviderException e){
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public void onBindViewHolder(EventoViewHolder holder, int position) {
        EventInfoBase eventInfo = dataSet.get(position);
        // Expects getTopic to be non-null for every event in the list.
        holder.textViewNombreActividad.setText(eventInfo.getTopic().getNombre());
        holder.textViewInfoActividad.setText(eventInfo.getInfoHorarioTopic());
        // The listener is attached while binding, so it must be set before rows bind for them to
        // respond to clicks.
        if(this.mOnClickListener != null){
            holder.itemView.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView. The caller has to
     * refresh the adapter after this call.
     */
    public void establecerEventos(List<EventInfoBase> datos){
        dataSet = datos;
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public EventInfoBase obtenerEvento(int posicion){
        return dataSet.get(posicion);
    }

    /**
     * Holds the two text views, looked up once per inflated row.
     */
    static class EventoViewHolder extends RecyclerView.ViewHolder{
        TextView textViewNombreActividad;
        TextView textViewInfoActividad;

        EventoViewHolder(View item) {
            super(item);
            textViewNombreActividad = item.findViewById(R.id.id_textView_nombre_actividad_evento);
            textViewInfoActividad = item.findViewById(R.id.id_textView_info_actividad_evento);
        }
    }

}
