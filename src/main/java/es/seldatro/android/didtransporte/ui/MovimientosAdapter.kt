/*
 * Shows a list of Movimiento entries in a RecyclerView, one row per entry with an amount line and
 * a date line. establecerMovimientos stores the list that getItemCount and onBindViewHolder read,
 * so it must be called before the RecyclerView asks for items. Fonts are applied once when a row
 * view is created, while text and colour are refilled on every bind as holders are reused.
 */
package es.seldatro.android.didtransporte.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.didtransporte.R
import es.seldatro.android.didtransporte.ui.data.Movimiento
import es.seldatro.android.didtransporte.ui.util.ConversorCantidades

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * MovimientosAdapter
 *
 * Adapter de la lista de movimientos
 *
 */
class MovimientosAdapter() : RecyclerView.Adapter<MovimientosAdapter.MovementViewHolder>() {

    private var dataSet: List<Movimiento>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MovementViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lista_movements, parent, false)

        // Fonts are set here rather than on bind, so each inflated view is styled once and keeps
        // them when its holder is recycled.
        configFuentesHolder(parent.context, view)

        return MovementViewHolder(view)
    }

    /**
     * Config fuentes holder
     *
     * Metodo para la configuracion de las fuentes del holder
     *
     */
    fun configFuentesHolder(context: Context?, view: View?) {

        // Only TypeFaceProviderException is caught; if the first font fails, the second TextView
        // is skipped too and both keep their layout fonts.
        try {
            val textView1 = view?.findViewById<TextView>(R.id.id_textView_pago_recarga)
            TypeFaceProvider.overrideFonts(
                context,
                textView1,
                CommonsBase.getTypeFaceProvider().fontRegular
            )

            val textView2 = view?.findViewById<TextView>(R.id.id_textView_fecha_movement)
            TypeFaceProvider.overrideFonts(
                context,
                textView2,
                CommonsBase.getTypeFaceProvider().fontBold
            )
        } catch (e: TypeFaceProviderException) {
            Log.w("TAG", "No se ha podido aplicar las fuentes")
        }
    }

    /**
     * On bind view holder
     *
     * Metodo para rellenar cada componente de cada item del RecyclerView
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(
        holder: MovementViewHolder,
        position: Int
    ) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val movimiento = dataSet!![position]

        // Used only to resolve the colour resources below; the !! there needs the layout to
        // contain this TextView.
        val context = holder.textViewNombreMovement?.context

        // Compares the enum name, so RECARGA rows are green recharges and every other type, such
        // as CONSUMO, falls to the red payment branch.
        if (movimiento.tipo.name == "RECARGA") {
            val strRecarga = ConversorCantidades.getRecargaAsString(movimiento.importe)
            holder.textViewNombreMovement?.text = "Recarga $strRecarga  \u20ac"

            // The getColor overload taking a theme exists from API 23 (M); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.textViewNombreMovement?.setTextColor(
                    context!!.resources.getColor(
                        R.color.verdeRecarga, context.theme
                    )
                )
            } else {
                holder.textViewNombreMovement?.setTextColor(
                    context!!.resources.getColor(
                        R.color.verdeRecarga
                    )
                )
            }

        } else {
            // Payments go through getBalanceAsString instead of getRecargaAsString before the euro
            // sign is appended.
            val strBalance = ConversorCantidades.getBalanceAsString(movimiento.importe)
            holder.textViewNombreMovement?.text = "Pago $strBalance \u20ac"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.textViewNombreMovement?.setTextColor(
                    context!!.resources.getColor(
                        R.color.rojoPago, context.theme
                    )
                )
            } else {
                holder.textViewNombreMovement?.setTextColor(
                    context!!.resources.getColor(
                        R.color.rojoPago
                    )
                )
            }
        }

        // Gives day number, month name, weekday name and 24-hour time, with names in the device's
        // default locale; a new formatter is built on each bind.
        val sdf = SimpleDateFormat("d 'de' MMMM 'de' EEEE, HH:mm", Locale.getDefault())
        val listoParaRepresentar = sdf.format(movimiento.fechaHora)

        holder.textViewFecha?.text = listoParaRepresentar
        // With a null typeface the platform uses its default bold family, replacing the font set
        // in configFuentesHolder for this TextView.
        holder.textViewFecha?.setTypeface(null, Typeface.BOLD)
    }


    /**
     * Get item count
     *
     * Metodo para obtener el tamaño de la lista de RecyclerView
     *
     */
    override fun getItemCount(): Int {
        // Throws if establecerMovimientos has not been called yet, because dataSet is still null.
        return dataSet!!.size
    }

    /**
     * Only replaces the stored list; nothing here notifies the RecyclerView of the change.
     */
    fun establecerMovimientos(movimientos: List<Movimiento>) {
        this.dataSet = movimientos
    }

    /**
     * Movement view holder
     *
     * ViewHolder que tiene contenida la informacion de cada item del RecyclerView
     *
     * @param itemView
     */
    class MovementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the id is missing from the layout, hence
         * the safe calls in onBindViewHolder.
         */
        var textViewNombreMovement: TextView? = null
        var textViewFecha: TextView? = null

        init {
            this.textViewNombreMovement = itemView.findViewById(R.id.id_textView_pago_recarga)
            this.textViewFecha = itemView.findViewById(R.id.id_textView_fecha_movement)
        }

    }

    companion object {
        private const val TAG = "MovementsAsistenciaAdapter"
    }
}
