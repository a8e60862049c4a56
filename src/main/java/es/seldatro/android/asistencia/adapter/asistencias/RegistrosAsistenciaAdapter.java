/*
 * Shows a list of attendance records in a RecyclerView, one row per record with its topic name and
 * formatted date. Callers supply the list through establecerRegistros and an optional shared click
 * listener through setOnClickListener, and the adapter reads both when rows are bound. Each row is
 * inflated from a layout, given the regular font from the shared typeface provider, and wrapped in
 * a holder that keeps its two text views.
 */
package es.seldatro.android.asistencia.adapter.asistencias;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegistrosAsistenciaAdapter extends RecyclerView.Adapter<RegistrosAsistenciaAdapter.RegistroViewHolder> {

    private static final String TAG = "RegistrosAsistenciaAdapter";


    private List<RegistroAsistencia> dataSet = new ArrayList<>();

    private View.OnClickListener mOnClickListener;


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show in the
     * adapter; it must not be null, as getItemCount reads its size.
     */
    public void establecerRegistros(List<RegistroAsistencia> dataSet) {
        this.dataSet = dataSet;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    public RegistrosAsistenciaAdapter() {
    }


    @Override
    public RegistroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.registro_asistencia_layout, parent, false);

        configFuentesHolder(parent.getContext(),view);
        return new RegistroViewHolder(view);
    }


    public void configFuentesHolder(Context context, View view)  {
        try {
            // If the provider cannot supply the font, a warning is logged and the row keeps its
            // layout fonts.
            TypeFaceProvider.overrideFonts(context,view, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public void onBindViewHolder(final RegistroViewHolder holder, final int position) {
        RegistroAsistencia registroAsistencia = dataSet.get(position);
        holder.textViewNombreActividad.setText(registroAsistencia.getNombreTopic());
        // The pattern gives day/month/four-digit year, then the time on a 24-hour clock, in the
        // device's default locale.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        holder.textViewFecha.setText(dateFormat.format(registroAsistencia.getFecha()));

        // The one listener is shared by every row, so a handler must tell rows apart from the
        // clicked view.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    static class RegistroViewHolder extends RecyclerView.ViewHolder {

        TextView textViewNombreActividad;
        TextView textViewFecha;

        RegistroViewHolder(View view) {
            super(view);

            textViewNombreActividad = view.findViewById(R.id.textViewNombreActividadRegistro);
            textViewFecha = view.findViewById(R.id.textViewFechaActividadRegistro);
        }
    }
}
