/*
 * Shows a screen that asks for the location permission and leaves it once the permission is
 * granted. An EstadoBLEViewModel obtained in onActivityCreated drives the screen through two
 * observed streams. A one-shot request event becomes a system permission dialog, and the BLE state
 * set triggers navigation to the Salto fragment when it contains CON_PERMISO_UBICACION. Each
 * onResume asks the view model to recheck the permission, so returning from the system settings
 * screen can also lead out. Back always closes the whole activity.
 */
package es.seldatro.android.saltolock.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.Navigation
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.view.DrawableUtils
import es.seldatro.android.saltolock.R
import es.seldatro.android.saltolock.ui.ble.EstadoBLE
import es.seldatro.android.saltolock.ui.ble.EstadoBLEViewModel

/**
 * Pantalla para cuando el usuario no ha concedido permisos
 */
class PermisoRechazadoFragment : Fragment() {
    /**
     * Holds the negation of shouldShowRequestPermissionRationale. When true, the button opens the
     * app settings instead of asking again. Example: after the user denies with "don't ask again",
     * rationale is false, so this becomes true.
     */
    private var usuarioNoDeseaSolicitudPermisos = false
    /**
     * Assigned in onActivityCreated, which runs before onResume reads it.
     */
    private lateinit var bleViewModel: EstadoBLEViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_permiso_rechazado, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as SaltoActivity).configFuentesNegritaView(view.findViewById(R.id.text_encabezado_permisos))
        (requireActivity() as SaltoActivity).configFuentesView(view.findViewById(R.id.text_explicacion_permisos_salto))

        // Registered on every view creation, with this fragment as lifecycle owner.
        configurarBotonAtras()

        val botonPermisos: Button = view.findViewById(R.id.bt_permisos)
        configurarBotonSolicitarPermisos(botonPermisos)
    }

    private fun configurarBotonAtras() {
        // Enabled from the start, so back never returns to a previous fragment and instead ends
        // the activity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        // Tying the callback to the fragment's lifecycle removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume to catch a permission granted manually in settings. Any change
        // reaches the estadoBLEObservable observer below.
        bleViewModel.comprobarSiPermisoUbicacionConcedido()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, not to the activity.
        bleViewModel = ViewModelProvider(this, AndroidViewModelFactory.getInstance(requireActivity().application)).get(
            EstadoBLEViewModel::class.java
        )
        // Only non-null event content leads to a request. Its answer comes back to
        // onRequestPermissionsResult under LOCATION_PERMISSION_REQUEST.
        bleViewModel.solicitudPermisosUbicacion.observe(viewLifecycleOwner, Observer<Evento<String>> { evento ->
            val permiso = evento.getContenidoSiEventoNoProcesado()
            if (permiso != null) requestPermissions(arrayOf(permiso), EstadoBLEViewModel.LOCATION_PERMISSION_REQUEST)
        })
        bleViewModel.estadoBLEObservable.observe(viewLifecycleOwner, Observer<Set<EstadoBLE>> { estadosBLE ->
            if (estadosBLE.contains(EstadoBLE.CON_PERMISO_UBICACION)) {
                // Con el permiso concedido redireccionamos al fragment de salto
                Navigation.findNavController(requireView()).navigate(R.id.action_permisoRechazadoFragment_to_saltoFragment)
            }
        })
    }

    private fun configurarBotonSolicitarPermisos(btPermisos: Button) {
        btPermisos.setOnClickListener { v: View? -> pedirPermisos() }
        // Styling failures are printed and ignored, so the click listener set above stays in place
        // either way.
        try {
            (requireActivity() as SaltoActivity).configFuentesNegritaView(btPermisos)
            btPermisos.setTextColor(Color.WHITE)
            btPermisos.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pedirPermisos() {
        // Uses the permission name the view model reports as necessary, and recomputes it on each
        // tap.
        usuarioNoDeseaSolicitudPermisos =
            !shouldShowRequestPermissionRationale(bleViewModel.obtenerPermisoNecesario())

        if (usuarioNoDeseaSolicitudPermisos) {
            // Opens this app's details page in the system settings, where the user can grant the
            // permission by hand.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.setData(uri)
            startActivity(intent)
        } else {
            // The view model emits solicitudPermisosUbicacion, which the observer turns into
            // requestPermissions.
            bleViewModel.solicitarPermisos()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An interrupted request delivers empty arrays. Returning here avoids reading index 0.
        if (permissions.isEmpty()) return

        if (requestCode == EstadoBLEViewModel.LOCATION_PERMISSION_REQUEST) {
            // Only the first entry is checked, because each request asks for a single permission.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Refreshes the flag, so the next tap chooses between a new request and the
                // settings screen.
                usuarioNoDeseaSolicitudPermisos = !shouldShowRequestPermissionRationale(permissions[0]!!)
            } else {
                // On a grant, the view model recomputes the state, and CON_PERMISO_UBICACION then
                // triggers the navigation.
                bleViewModel.comprobarSiPermisoUbicacionConcedido()
            }
        }
    }
}
