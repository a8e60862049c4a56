/*
 * Shares both view models with the hosting activity and observes four streams: Bluetooth state,
 * the stored key, the lock opening and authentication errors. On view creation the open button is
 * disabled, the observers are registered, and then the Bluetooth check and the stored-key lookup
 * start. A valid key enables the button and shows its expiry, while an expired one keeps the
 * button disabled. The key's expired flag is then passed to solicitarNuevaLlaveSiCaducada, and a
 * tap on the button calls solicitarAperturaCerradura.
 */
package es.seldatro.android.saltolock.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import es.seldatro.android.commons.utils.livedata.Status
import es.seldatro.android.saltolock.R
import es.seldatro.android.saltolock.ui.ble.EstadoBLE
import es.seldatro.android.saltolock.ui.ble.EstadoBLEViewModel
import java.text.DateFormat

/**
 * Pantalla principal de la llave: obtiene la llave del usuario (almacenada o nueva), muestra hasta cuándo es
 * válida y abre la cerradura cercana con ella.
 */
class SaltoFragment : Fragment() {

    private lateinit var saltoViewModel: SaltoViewModel
    private lateinit var bleViewModel: EstadoBLEViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_salto, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if any other activity hosts the fragment; the font
        // and modal-message helpers come from that activity.
        val activity = requireActivity() as SaltoActivity
        val textLlave: TextView = view.findViewById(R.id.text_llave)
        val textApertura: TextView = view.findViewById(R.id.text_apertura)
        val botonAbrir: Button = view.findViewById(R.id.bt_abrir)
        activity.configFuentesView(view)
        // The button stays disabled until a key that has not expired arrives.
        botonAbrir.isEnabled = false

        // Scoped to the activity, so the same view model instance comes back across fragment
        // recreation and is shared with other fragments of that activity.
        saltoViewModel = ViewModelProvider(activity, SaltoViewModelFactory(activity.applicationContext))
            .get(SaltoViewModel::class.java)
        bleViewModel = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
            .get(EstadoBLEViewModel::class.java)

        // viewLifecycleOwner removes these observers when the view is destroyed, so no dead view
        // is updated and no duplicate observer is left after back navigation.
        bleViewModel.estadoBLEObservable.observe(viewLifecycleOwner, Observer { estados ->
            if (estados.contains(EstadoBLE.SIN_PERMISO_UBICACION)) {
                // Only a missing location permission navigates away; every other Bluetooth state
                // is ignored here.
                Navigation.findNavController(view).navigate(R.id.action_saltoFragment_to_permisoRechazadoFragment)
            }
        })
        saltoViewModel.saltoClaveObservable.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> activity.mostrarMensajeProgreso(R.string.actualizando_datos)
                Status.SUCCESS -> {
                    activity.ocultarMensajeModal()
                    val clave = resource.data
                    textLlave.text = getString(R.string.salto_llave_hasta,
                        DateFormat.getDateTimeInstance().format(clave.fechaCaducidad))
                    // The expired flag is passed on after every successful load, for a valid key
                    // as well as an expired one.
                    botonAbrir.isEnabled = !clave.estaCaducada
                    saltoViewModel.solicitarNuevaLlaveSiCaducada(clave.estaCaducada)
                }
                // A null message falls back to the generic error text.
                Status.ERROR -> activity.mostrarMensajeError(resource.message ?: getString(R.string.no_hemos_podido))
            }
        })
        saltoViewModel.aperturaObservable.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> activity.mostrarMensajeProgreso(R.string.actualizando_datos)
                Status.SUCCESS -> {
                    activity.ocultarMensajeModal()
                    textApertura.setText(R.string.salto_abierta)
                }
                // Unlike a key error, a failed opening shows the end-of-app message with the
                // generic text and ignores the resource message.
                Status.ERROR -> activity.mostrarMensajeFinApp(R.string.no_hemos_podido)
            }
        })
        saltoViewModel.errorAutenticacionObservable.observe(viewLifecycleOwner, Observer { evento ->
            if (evento.contenidoSiEventoNoProcesado != null) {
                activity.mostrarMensajeError(getString(R.string.error_servidor_llaves))
            }
        })
        botonAbrir.setOnClickListener { saltoViewModel.solicitarAperturaCerradura() }

        // Both checks start on every view creation, so coming back to this screen re-checks
        // Bluetooth and re-reads the stored key.
        bleViewModel.comprobarEstadoBluetooth()
        saltoViewModel.consultarClaveAlmacenadaYSincronizar()
    }
}
