/*
 * Lists SucesoDiarioItem entries in the flat calendar view. Binding is handed to each item:
 * onBindViewHolder calls the item's mostrarAspectoTarjeta, and the item calls back into the
 * holder's establecer methods to set texts, date, color and icon. Which look a row gets therefore
 * depends on the item's subclass, not on this adapter. One click listener is shared by all rows,
 * and obtenerSucesoDiario lets it map an adapter position back to its item.
 */
package es.seldatro.android.asistencia.adapter.calendario;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FlatTopicAdapter extends RecyclerView.Adapter<FlatTopicAdapter.FlatTopicViewHolder> {

    private static final String TAG = "FlatTopicAdapter";

    /**
     * A single listener serves every row, so the handler must work out which row was clicked, for
     * example from the adapter position passed to obtenerSucesoDiario.
     */
    private View.OnClickListener mOnClickListener;
    private List<SucesoDiarioItem> dataSet = new ArrayList<>();

    @Override
    public FlatTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flat_topic_layout, parent, false);
        // Fonts are set once per inflated row, not on every bind.
        configFuentesHolder(parent.getContext(), view);
        return new FlatTopicViewHolder(view);
    }

    public void configFuentesHolder(Context context, View viewRaiz){
        try{
            // If the provider throws TypeFaceProviderException, a warning is logged and the row
            // keeps its layout fonts.
            TypeFaceProvider.overrideFonts(context, viewRaiz, CommonsBase.getTypeFaceProvider().getFontRegular());
        }catch(TypeFaceProviderException e){
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public void onBindViewHolder(FlatTopicViewHolder holder, int position) {
        SucesoDiarioItem sucesoDiario = dataSet.get(position);
        // The item picks the FlatTopicViewHolder overload of mostrarAspectoTarjeta. Every visual
        // choice (color, icon, whether the date shows) is made in the item subclass.
        sucesoDiario.mostrarAspectoTarjeta(holder);
        // The listener is attached at bind time. setOnClickListener has to be called before rows
        // are bound, or the rows rebound afterwards, for them to pick it up.
        if(this.mOnClickListener != null){
            holder.itemView.setOnClickListener(this.mOnClickListener);
        }
    }

    /**
     * Stores the caller's list by reference and does not notify the RecyclerView, so a refresh is
     * the caller's job.
     */
    public void establecerTopics(List<SucesoDiarioItem> datos){
        dataSet = datos;
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Uses the same index as the adapter position. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public SucesoDiarioItem obtenerSucesoDiario(int posicion){
        return dataSet.get(posicion);
    }

    /**
     * Public setters that the items call while binding. Each one changes only its own views, so an
     * item must set every view a recycled row could still hold from its last use.
     */
    public static class FlatTopicViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewTopicName;
        private TextView textViewFechaAsistencia;
        private TextView textViewTopicInfo;
        private ImageView iconoAsistencia;

        FlatTopicViewHolder(View item) {
            super(item);
            textViewTopicName = item.findViewById(R.id.textViewFlatTopicName);
            textViewFechaAsistencia = item.findViewById(R.id.textViewFlatTopicFecha);
            textViewTopicInfo = item.findViewById(R.id.textViewFlatTopicInfo);
            iconoAsistencia = item.findViewById(R.id.imageViewAsistenciaRegistrada);
        }

        public void establecerInfoSuceso(ISucesoDiario sucesoDiario){
            textViewTopicName.setText(sucesoDiario.getNombreActividad());
            textViewTopicInfo.setText(sucesoDiario.getInfoActividad());
        }

        /**
         * Expects getRegistroAsistencia to be non-null, because getFecha is called on it with no
         * check. It sets VISIBLE again because a recycled row may have been hidden by
         * ocultarInfoRegistroAsistencia.
         */
        public void establecerInfoRegistroAsistencia(ISucesoDiario sucesoDiario){
            RegistroAsistencia registroAsistencia = sucesoDiario.getRegistroAsistencia();
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            textViewFechaAsistencia.setText(df.format(registroAsistencia.getFecha()));
            textViewFechaAsistencia.setVisibility(View.VISIBLE);
        }

        public void ocultarInfoRegistroAsistencia(){
            // GONE removes the date's space from the layout as well as hiding it.
            textViewFechaAsistencia.setVisibility(View.GONE);
        }

        /**
         * image is a drawable resource id.
         */
        public void establecerIcono(int image){
            iconoAsistencia.setImageResource(image);
        }

        /**
         * color is a color resource id, not an ARGB value, and it is resolved through the row's
         * Resources. The two texts, the date and the icon all get the same color. SRC_IN tints
         * only the icon's opaque pixels, so its shape is kept.
         */
        public void establecerColor(int color){
            Resources res = textViewTopicName.getContext().getResources();
            textViewTopicName.setTextColor(res.getColor(color));
            textViewTopicInfo.setTextColor(res.getColor(color));
            textViewFechaAsistencia.setTextColor(res.getColor(color));
            iconoAsistencia.setColorFilter(res.getColor(color), PorterDuff.Mode.SRC_IN);
        }

    }

}
