/*
 * Displays a list of Titulo items in a RecyclerView, one titulo_row per item. setData swaps the
 * whole list and forces a full rebind. onCreateViewHolder inflates a row whose TitulosViewHolder
 * looks up its TextViews once, and onBindViewHolder fills them, hiding optional fields that are
 * blank and colouring the status by its code. The adapter keeps the caller's list reference, so
 * changes to that list appear only after another setData.
 */
package org.dratalia.mobile.titulos.mvp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dratalia.mobile.titulos.R;
import org.dratalia.mobile.titulos.UtilTitulos;
import org.dratalia.mobile.titulos.mvp.model.Titulo;

public class TitulosAdapter extends RecyclerView.Adapter<TitulosAdapter.TitulosViewHolder> {

    private static final int layoutId = R.layout.titulo_row;

    private List<Titulo> data;

    @Override
    public int getItemCount() {
        // A null list, the state before the first setData, counts as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(TitulosViewHolder holder, int position) {
        Titulo item = data.get(position);
        Context context = holder.itemView.getContext();

        holder.desTituloView.setText(item.getDesTitulo());
        holder.codTituloView.setText(UtilTitulos.formatearTipoTitulo(context, item.getCodTitulo(), item.getTipoTitulo()));

        // Each optional field sets VISIBLE as well as GONE because holders are recycled; without
        // it, a row reused from one with a blank field would keep that field hidden.
        if (UtilTitulos.nullOrEmpty(item.getEspecialidad())) {
            holder.especialidadView.setVisibility(View.GONE);
        } else {
            holder.especialidadView.setVisibility(View.VISIBLE);
            holder.especialidadView.setText(item.getEspecialidad());
        }

        // The same blank test applies here, so a code of "null" hides the line instead of printing
        // it inside the label.
        if (UtilTitulos.nullOrEmpty(item.getCodEstudioMEC())) {
            holder.codEstudioMecView.setVisibility(View.GONE);
        } else {
            holder.codEstudioMecView.setVisibility(View.VISIBLE);
            holder.codEstudioMecView.setText(context.getString(R.string.codMECLabel, item.getCodEstudioMEC()));
        }

        if (UtilTitulos.nullOrEmpty(item.getCodEstudio())) {
            holder.codEstudioView.setVisibility(View.GONE);
        } else {
            holder.codEstudioView.setVisibility(View.VISIBLE);
            holder.codEstudioView.setText(context.getString(R.string.codEstudioLabel, item.getCodEstudio()));
        }

        if (UtilTitulos.nullOrEmpty(item.getIdExpediente())) {
            holder.idExpedienteView.setVisibility(View.GONE);
        } else {
            holder.idExpedienteView.setVisibility(View.VISIBLE);
            holder.idExpedienteView.setText(context.getString(R.string.idExpedienteLabel, item.getIdExpediente()));
        }

        holder.codSituacionView.setText(item.getCodSituacionSolicitud());
        // One colour drives the status code's background tint and text colour and the
        // description's text colour; for example, code "d" maps to tituloDisponible and a null
        // code to tituloOtros.
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, UtilTitulos.getColorEstado(item.getCodSituacionSolicitud())));
        ViewCompat.setBackgroundTintList(holder.codSituacionView, colorStateList);
        holder.codSituacionView.setTextColor(colorStateList);
        holder.descSituacionView.setText(item.getDescSituacionSolicitud());
        holder.descSituacionView.setTextColor(colorStateList);
    }

    @Override
    public TitulosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new TitulosViewHolder(view);
    }

    /**
     * Keeps the given reference and rebinds every row; passing null empties the list.
     */
    public void setData(List<Titulo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class TitulosViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found once per inflated row, so binding does no lookups.
         */
        final TextView codTituloView, desTituloView, idExpedienteView, especialidadView, codEstudioMecView, codEstudioView, codSituacionView, descSituacionView;

        TitulosViewHolder(View itemView) {
            super(itemView);

            codTituloView = itemView.findViewById(R.id.codTitulo);
            desTituloView = itemView.findViewById(R.id.desTitulo);
            idExpedienteView = itemView.findViewById(R.id.idExpediente);
            especialidadView = itemView.findViewById(R.id.especialidad);
            codEstudioMecView = itemView.findViewById(R.id.codEstudioMEC);
            codEstudioView = itemView.findViewById(R.id.codEstudio);
            codSituacionView = itemView.findViewById(R.id.codSituacion);
            descSituacionView = itemView.findViewById(R.id.descSituacion);
        }
    }
}
