/*
 * Shows a list of attendance records in a RecyclerView, one row per AsistenciaInfo with the
 * member's full name and the server time of the record. Each row is inflated from
 * item_lista_asistentes and gets the regular font when it is created, not on each bind.
 * onBindViewHolder then fills the row by position from the list last passed to
 * establecerRegistros. The row count is that list's size.
 */
package es.seldatro.android.asistencia.adapter.asistente;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AsistentesEventoAdapter
        extends RecyclerView.Adapter<AsistentesEventoAdapter.AsistenteViewHolder>{

    private static final String TAG = "AsistentesEventoAdapter";

    private List<AsistenciaInfo> dataSet = new ArrayList<>();

    @Override
    public AsistenteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_asistentes, parent, false);
        // Fonts are applied here, once per inflated row, so recycled rows keep them without
        // repeating the work on every bind.
        configFuentesHolder(parent.getContext(), view);
        return new AsistenteViewHolder(view);
    }

    /**
     * Replaces the fonts of every view under viewRaiz with the regular font from the shared
     * provider. If the provider throws TypeFaceProviderException, only a warning is logged, the
     * row keeps its layout fonts and inflation goes on.
     */
    public void configFuentesHolder(Context context, View viewRaiz){
        try{
            TypeFaceProvider.overrideFonts(context, viewRaiz, CommonsBase.getTypeFaceProvider().getFontRegular());
        }catch(TypeFaceProviderException e){
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public void onBindViewHolder(AsistenteViewHolder holder, int position) {
        AsistenciaInfo asistenciaInfo = dataSet.get(position);
        // The icon tint is set to black on every bind, so each row shows the same tint whatever a
        // recycled row held before.
        ImageViewCompat.setImageTintList(holder.iconoAsistente, ColorStateList.valueOf(Color.BLACK));
        holder.textViewNombreAsistente.setText(asistenciaInfo.getMember().getNombreCompleto());
        // A new formatter per bind avoids sharing a SimpleDateFormat, which is not thread-safe. It
        // gives day/month/four-digit year and 24-hour hours:minutes in the device locale.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        holder.textViewFecha.setText(df.format(asistenciaInfo.getServerTime()));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Keeps the caller's list by reference rather than copying it. The RecyclerView is not told of
     * the change here, so the caller has to trigger a refresh afterwards. A null list would make
     * getItemCount throw.
     */
    public void establecerRegistros(List<AsistenciaInfo> datos){
        dataSet = datos;
    }

    /**
     * Looks up the icon and the two text views once per inflated row so binding does not search
     * the view tree again.
     */
    static class AsistenteViewHolder extends RecyclerView.ViewHolder{
        ImageView iconoAsistente;
        TextView textViewNombreAsistente;
        TextView textViewFecha;

        AsistenteViewHolder(View item) {
            super(item);
            iconoAsistente = item.findViewById(R.id.id_icono_asistente);
            textViewNombreAsistente = item.findViewById(R.id.id_textView_nombre_asistente);
            textViewFecha = item.findViewById(R.id.id_textView_fecha_asistencia);
        }
    }
}
