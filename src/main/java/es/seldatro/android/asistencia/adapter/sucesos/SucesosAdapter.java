/*
 * Lists Suceso entries in a RecyclerView, one row per entry showing its weekdays as full names,
 * optional info text, a start–end time range and an options icon. Rows get the regular app font
 * when created and are filled on bind. Row clicks and options-icon clicks go to listeners supplied
 * through the two setters.
 */
package es.seldatro.android.asistencia.adapter.sucesos;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SucesosAdapter extends RecyclerView.Adapter<SucesosAdapter.SucesoViewHolder> {

    private static final String TAG = "SucesosAdapter";

    /**
     * Starts empty so that getItemCount works before any data is set.
     */
    private List<Suceso> dataSet = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    private OnOpcionesClickListener mOpcionesOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOpcionesOnClickListener(OnOpcionesClickListener listener) {
        mOpcionesOnClickListener = listener;
    }

    public void establecerSucesos(List<Suceso> sucesos) {
        // Stores the reference, not a copy, so the adapter sees later changes to that list; a null
        // list would make getItemCount throw.
        dataSet = sucesos;
    }

    @Override
    public SucesoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_layout, parent, false);
        // Fonts are applied once per created view rather than on every bind.
        configFuentesHolder(parent.getContext(), v);
        return new SucesoViewHolder(v);
    }

    public void configFuentesHolder(Context context, View view) {
        try {
            TypeFaceProvider.overrideFonts(context, view, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public void onBindViewHolder(SucesoViewHolder holder, final int position) {
        Suceso suceso = dataSet.get(position);
        holder.textViewSucesoDiaSemana.setText(getNombresDiasSemana(suceso.getDiasSemana()));

        // Null or empty info hides the view with GONE, so it takes no space in the row.
        if (suceso.getInfo() != null && !suceso.getInfo().isEmpty()) {
            holder.textViewSucesoInfo.setText(suceso.getInfo());
            holder.textViewSucesoInfo.setVisibility(View.VISIBLE);
        } else {
            holder.textViewSucesoInfo.setVisibility(View.GONE);
        }

        // Uses a 24-hour pattern in the device locale, so a start of 9:05 and an end of 17:30
        // render as "09:05 - 17:30".
        DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String intervaloHoras = sdf.format(suceso.getHoraInicio()) + " - " + sdf.format(suceso.getHoraFin());
        holder.textViewSucesoIntervaloHoras.setText(intervaloHoras);

        // Attached only when a listener exists; with none, the recycled view keeps whatever
        // listener it already had.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        holder.imageViewOpciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, but the position is the one captured at
                // bind.
                if (mOpcionesOnClickListener != null) mOpcionesOnClickListener.onClick(v, position);
            }
        });
    }

    /**
     * Joins the decoded day codes with ", ": ["L", "X"] gives "Lunes, Miércoles". An empty list
     * gives an empty string, and an unknown code adds an empty name, so ["L", "Z"] gives "Lunes,
     * ".
     */
    private static String getNombresDiasSemana(List<String> diasSemana) {
        StringBuilder nombresDiasSemana = new StringBuilder();
        if (diasSemana.size() > 0) {
            for (int i = 0; i < diasSemana.size(); i++) {
                if (i != 0) nombresDiasSemana.append(", ");
                nombresDiasSemana.append(abreviaturaDiaACadena(diasSemana.get(i)));
            }
        }
        return nombresDiasSemana.toString();
    }

    private static String abreviaturaDiaACadena(String diaSemana) {
        String dia;
        // Single-letter day codes, with X for Wednesday; a null code would throw, as switching on
        // a null String does.
        switch (diaSemana) {
            case "L":
                dia = "Lunes";
                break;
            case "M":
                dia = "Martes";
                break;
            case "X":
                dia = "Miércoles";
                break;
            case "J":
                dia = "Jueves";
                break;
            case "V":
                dia = "Viernes";
                break;
            case "S":
                dia = "Sábado";
                break;
            case "D":
                dia = "Domingo";
                break;
            default:
                dia = "";
                break;
        }
        return dia;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class SucesoViewHolder extends RecyclerView.ViewHolder {

        TextView textViewSucesoDiaSemana;
        TextView textViewSucesoInfo;
        TextView textViewSucesoIntervaloHoras;

        ImageView imageViewOpciones;

        /**
         * Looks up the four child views once, so binding does not search the layout each time.
         */
        SucesoViewHolder(View itemView) {
            super(itemView);
            textViewSucesoDiaSemana = itemView.findViewById(R.id.textViewSucesoDiaSemana);
            textViewSucesoInfo = itemView.findViewById(R.id.textViewSucesoInfo);
            textViewSucesoIntervaloHoras = itemView.findViewById(R.id.textViewSucesoIntervaloHoras);
            imageViewOpciones = itemView.findViewById(R.id.imageViewOpcionesSuceso);
        }
    }

    public interface OnOpcionesClickListener {
        /**
         * Receives the options icon that was clicked and the adapter position captured when the
         * row was bound.
         */
        void onClick(View v, int position);
    }
}
