/*
 * Runs a student's BLE scan for nearby events and lets the student pick one to confirm attendance.
 * onCreateView wires the views and pushes permission and location flags from LocationViewModel
 * into BLEReceptorBeaconViewModel. onActivityCreated starts the scan and observes two LiveData
 * streams from that ViewModel: a search state that drives the status text, icon, buttons and the
 * action of tapping the icon, and a list of events that fills the adapter. A chosen event, or the
 * only one found, is stored in the activity-scoped AsistenciaAutoViewModel before navigating to
 * confirmation. Permission, Bluetooth and location requests come back through the result
 * callbacks, which restart the scan, and onPause stops it.
 */
package es.seldatro.android.asistencia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.evento.EventoInfoAdapter;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.ble.EstadoBusquedaBLE;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.UtilidadesUbicacion;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEReceptorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.util.List;

public class BusquedaBLEEventoFragment extends Fragment {
    /**
     * Log tag shared by every Log call in this class.
     */
    private static final String TAG = "Asistencia";

    /* Atributos de la ventana */
    private ImageView mImagenEstadoBLE;
    private TextView mTextViewEstadoBLE;
    private TextView mTextViewAyudaEstadoBLE;
    /**
     * Hidden at creation and during a scan. The state observer shows it for every error state and
     * when no beacons are found.
     */
    private Button mButtonCodigoManual;
    /**
     * Shown only in NO_INICIADA_BUSQUEDA, BEACONS_PRESENTES and BEACONS_NO_PRESENTES; each tap
     * restarts the scan through iniciarBusquedaEventos.
     */
    private ImageButton mButtonBuscarEventos;
    private RecyclerView mListaEventosDisponibles;

    /* Atributos del adaptador de la lista */
    private EventoInfoAdapter mEventoInfoAdapter;

    /* Enum utilizado para determinar la acción que se realiza cuando el usuario pulsa el icono de
    INFO del estado de la comunicación BLE */
    private enum AccionPulsarBLE {
        NINGUNA,
        ACTIVAR_BLE,
        SOLICITAR_PERMISOS_BLE,
        ACTIVAR_UBICACION
    }

    /**
     * Set by the search-state observer for every state. It stays null until the first state
     * arrives, and while it is null or NINGUNA a tap on the icon does nothing.
     */
    private AccionPulsarBLE mAccionPulsarIconoBLE;

    /* ViewModel para acceder a las funcionalidades del registro de asistencia con BLE */
    private BLEReceptorBeaconViewModel mBLEViewModel;

    /* ViewModel para guardar los datos del alumno durante la confirmación de su asistencia */
    private AsistenciaAutoViewModel mAutoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lectura_ble, container, false);
        // Both ViewModels come from the activity's store with the shared factory, so they outlive
        // this fragment's view and are the same instances other fragments of the activity get.
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(requireActivity().getApplication());
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), factory);
        mBLEViewModel = provider.get(BLEReceptorBeaconViewModel.class);
        mAutoViewModel = provider.get(AsistenciaAutoViewModel.class);

        mImagenEstadoBLE = view.findViewById(R.id.id_imageView_estado_ble_alumno);
        // The tap re-runs whichever request the last search state set, so a user who dismissed a
        // dialog can retry it from the icon.
        mImagenEstadoBLE.setOnClickListener((View vista) -> {
            if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_BLE) {
                UtilidadesUbicacion.solicitarActivacionBluetooth(this);
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.SOLICITAR_PERMISOS_BLE) {
                UtilidadesUbicacion.solicitarPermisosUbicacion(this);
            } else if (mAccionPulsarIconoBLE == AccionPulsarBLE.ACTIVAR_UBICACION) {
                activarUbicacionTelefono();
            }
        });
        mTextViewEstadoBLE = view.findViewById(R.id.id_textView_estado_ble_alumno);
        mTextViewAyudaEstadoBLE = view.findViewById(R.id.id_textView_ayuda_transmision_ble_alumno);
        mButtonCodigoManual = view.findViewById(R.id.id_button_codigo_asistencia);
        configurarBotonCodigoManual();
        mButtonBuscarEventos = view.findViewById(R.id.id_imageButton_buscar_eventos);
        mButtonBuscarEventos.setOnClickListener((View vista) -> {
            iniciarBusquedaEventos();
        });

        // The adapter starts empty; rows arrive only through observarListaEventosDisponibles.
        configurarListaEventos(view);

        /* Actualiza los estados aceptables del Bluetooth para el registro de la asistencia con
        BLE. Se proporcionan sólo al ViewModel para que se encargue de asegurarse de que cumple con
        todas las condiciones para el registro de asistencia con BLE*/
        actualizarEstadoBluetooth();

        configurarIndiceAsistente(view);
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(view);
        return view;
    }

    private void configurarIndiceAsistente(View view) {
        LinearLayout cajaIndiceAsistente = view.findViewById(R.id.id_asistente_alumno_2);
        // Three entries with the second set to 1, unlike the four-entry arrays of the teacher
        // screens; IndiceAsistente receives it as is.
        int [] situacionIndice = {0,1,0};
        IndiceAsistente.configurarIndiceAsistente(cajaIndiceAsistente, situacionIndice);
    }

    private void configurarBotonCodigoManual() {
        try {
            mButtonCodigoManual.setTextColor(Color.WHITE);
            mButtonCodigoManual.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mButtonCodigoManual.setVisibility(View.GONE);
        mButtonCodigoManual.setOnClickListener((View vista) -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_lectura_BLE_to_navigation_codigo_asistencia);
        });
    }

    private void iniciarBusquedaEventos() {
        // Both buttons are hidden before the ViewModel is asked to scan, so neither can be tapped
        // while the scan starts. The state observer shows them again when the scan ends or fails.
        mButtonBuscarEventos.setVisibility(View.GONE);
        mButtonCodigoManual.setVisibility(View.GONE);
        mBLEViewModel.iniciarBusqueda();
    }

    /**
     * Método que configura la lista de eventos disponibles
     *
     * @param view
     *          La vista con la jerarquía de la interfaz de la ventana
     */
    private void configurarListaEventos(View view) {
        mListaEventosDisponibles = view.findViewById(R.id.id_lista_eventos_disponibles);
        LinearLayoutManager lManager = new LinearLayoutManager(getContext());
        mListaEventosDisponibles.setLayoutManager(lManager);
        mEventoInfoAdapter = new EventoInfoAdapter();
        mListaEventosDisponibles.setAdapter(mEventoInfoAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scan starts before the observers are registered. LiveData hands its current value to
        // a newly active observer, so a state set by iniciarBusqueda is still shown.
        // getViewLifecycleOwner is valid here because onCreateView has already run.
        iniciarBusquedaEventos();

        observarEstadoBusqueda();

        observarListaEventosDisponibles();
    }

    private void observarEstadoBusqueda() {
        // Every branch sets the same things: status text and colour, help text, icon, visibility
        // of both buttons, and the icon action. A later state therefore fully overwrites an
        // earlier one, and a new state should set all of them.
        mBLEViewModel.getEstadoBusquedaObservable().observe(getViewLifecycleOwner(), (EstadoBusquedaBLE estado) -> {
            switch (estado) {
                // No icon action is set and the search button is hidden, so the manual-code button
                // is the only way forward.
                case DISPOSITIVO_SIN_BLUETOOTH:
                    mTextViewEstadoBLE.setText(R.string.error_recepcion_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.error_dispositivo_sin_ble);
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                case DISPOSITIVO_SIN_PERMISOS:
                    mTextViewEstadoBLE.setText(R.string.error_sin_permisos_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.texto_ayuda_permisos_ble);
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.SOLICITAR_PERMISOS_BLE;
                    // The permission request fires at once, not only on an icon tap; the answer
                    // arrives in onRequestPermissionsResult.
                    UtilidadesUbicacion.solicitarPermisosUbicacion(this);
                    break;
                case DISPOSITIVO_SIN_UBICACION:
                    mTextViewEstadoBLE.setText(R.string.error_ubicacion_no_habilitada);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.text_ayuda_activar_ble);
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_UBICACION;
                    // Asks at once for location to be turned on; activarUbicacionTelefono and
                    // onActivityResult resume the scan from there.
                    activarUbicacionTelefono();
                    break;
                case BLUETOOTH_NO_ACTIVO:
                    mTextViewEstadoBLE.setText(R.string.error_ble_no_activo_recepcion);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText(R.string.text_ayuda_activar_ble);
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.ACTIVAR_BLE;
                    // Bluetooth activation is requested immediately, and a RESULT_OK in
                    // onActivityResult restarts the scan.
                    UtilidadesUbicacion.solicitarActivacionBluetooth(this);
                    break;
                case NO_INICIADA_BUSQUEDA:
                    // Idle state with empty texts and a grey icon; only the search button is
                    // offered.
                    mTextViewEstadoBLE.setText("");
                    mTextViewEstadoBLE.setTextColor(getColorTextoNormal());
                    mTextViewAyudaEstadoBLE.setText("");
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);
                    mButtonCodigoManual.setVisibility(View.GONE);
                    mButtonBuscarEventos.setVisibility(View.VISIBLE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                case ERROR_BUSQUEDA:
                    // The search button is hidden and the icon has no action, so after a failed
                    // scan the manual-code button is the only way forward.
                    mTextViewEstadoBLE.setText(R.string.error_busqueda_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoError());
                    mTextViewAyudaEstadoBLE.setText("");
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_rojo);
                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                case BUSCANDO:
                    mTextViewEstadoBLE.setText(R.string.buscando_eventos_ble);
                    mTextViewEstadoBLE.setTextColor(getColorTextoNormal());
                    mTextViewAyudaEstadoBLE.setText("");
                    // The animated drawable is loaded through Glide, bound to this fragment's
                    // lifecycle; later states replace it with setImageResource.
                    Glide.with(this).load(R.drawable.ble_animado).into(mImagenEstadoBLE);
                    mButtonCodigoManual.setVisibility(View.GONE);
                    mButtonBuscarEventos.setVisibility(View.GONE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
                case BEACONS_PRESENTES:
                    mTextViewEstadoBLE.setText(R.string.busqueda_eventos_finalizada);
                    mTextViewEstadoBLE.setTextColor(getColorTextoNormal());
                    mTextViewAyudaEstadoBLE.setText("");
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);
                    mButtonCodigoManual.setVisibility(View.GONE);
                    mButtonBuscarEventos.setVisibility(View.VISIBLE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    // With beacons found, the list may hold a single event, and
                    // comprobarResultadosBusqueda then selects it without user input.
                    comprobarResultadosBusqueda();
                    break;
                case BEACONS_NO_PRESENTES:
                    mTextViewEstadoBLE.setText(R.string.busqueda_eventos_finalizada);
                    mTextViewEstadoBLE.setTextColor(getColorTextoNormal());
                    mTextViewAyudaEstadoBLE.setText("");
                    mImagenEstadoBLE.setImageResource(R.drawable.ble_gris);
                    // With nothing found, both the retry button and the manual-code button are
                    // offered.
                    mButtonCodigoManual.setVisibility(View.VISIBLE);
                    mButtonBuscarEventos.setVisibility(View.VISIBLE);
                    mAccionPulsarIconoBLE = AccionPulsarBLE.NINGUNA;
                    break;
            }
        });
    }

    private int getColorTexto(int idColor) {
        // On API 23 and up the colour is resolved against the activity theme; older versions only
        // offer the single-argument getColor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? requireActivity().getResources().getColor(idColor, requireActivity().getTheme())
                : requireActivity().getResources().getColor(idColor);
    }

    private int getColorTextoError() {
        return getColorTexto(R.color.red_darker);
    }

    private int getColorTextoNormal() {
        return getColorTexto(R.color.black);
    }

    private void observarListaEventosDisponibles() {
        mBLEViewModel.getEventosObservables().observe(getViewLifecycleOwner(), (Resource<List<EventInfoBase>> eventosRecurso) -> {
            // Only ERROR and SUCCESS are handled; any other status leaves the list and the modal
            // as they are.
            switch (eventosRecurso.status) {
                case ERROR:
                    // On error the scan is stopped before the message is shown.
                    mBLEViewModel.finalizarBusqueda();
                    ((MainActivity) requireActivity()).mostrarMensajeError(eventosRecurso.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    actualizarListaEventos(eventosRecurso.data);
                    break;
            }
        });
    }

    private void actualizarListaEventos(List<EventInfoBase> eventos) {
        mEventoInfoAdapter.establecerEventos(eventos);
        // The click listener is replaced on every update. It reads the row position at click time,
        // so the position always maps into the current list.
        mEventoInfoAdapter.setOnClickListener((View itemSeleccionado) -> {
            int posicionElemento = mListaEventosDisponibles.getChildLayoutPosition(itemSeleccionado);
            // Registration type and event are both stored in the shared ViewModel before
            // navigating away.
            mAutoViewModel.establecerTipoRegistroEnEvento(AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE);
            mAutoViewModel.establecerEventoEnCurso(mEventoInfoAdapter.obtenerEvento(posicionElemento));
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_lectura_BLE_to_navigation_confirmar_asistencia_alumno);


        });
        // Setting the adapter again makes the RecyclerView drop its current rows and bind the new
        // list.
        mListaEventosDisponibles.setAdapter(mEventoInfoAdapter);
    }

    private void comprobarResultadosBusqueda() {
        // Example: one event found gives a count of 1, so event 0 is stored and the app goes
        // straight to confirmation. Zero or two events leave the user on this list.
        if (mEventoInfoAdapter.getItemCount() == 1) {
            Log.d(TAG, "Encontrado un único evento. Se procede a confirmar su asistencia");
            mAutoViewModel.establecerTipoRegistroEnEvento(AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE);
            mAutoViewModel.establecerEventoEnCurso(mEventoInfoAdapter.obtenerEvento(0));
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_lectura_BLE_to_navigation_confirmar_asistencia_alumno);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Other request codes are ignored.
        switch (requestCode) {
            // Solicitud de permisos de ubicación
            case UtilidadesUbicacion.REQUEST_PERMISSIONS_LOCATION:
                // Example: results GRANTED then DENIED set true, then false, and stop; GRANTED,
                // GRANTED ends true. An empty array, as when the request is cancelled, stays
                // false.
                boolean permisosUbicacionConcedidos = false;
                for(int grantResult : grantResults) {
                    if(grantResult == PackageManager.PERMISSION_DENIED) {
                        permisosUbicacionConcedidos = false;
                        break;
                    }
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        permisosUbicacionConcedidos = true;
                    }
                }

                if (permisosUbicacionConcedidos) {
                    Log.d(TAG, "El usuario ha concedido permisos de ubicación");
                    // Flags are refreshed before the scan restarts, so the ViewModel sees the new
                    // permission.
                    actualizarEstadoBluetooth();
                    iniciarBusquedaEventos();
                }
                break;
        }
    }

    private void activarUbicacionTelefono() {
        // The callback, which the log ties to location already being on, refreshes the flags and
        // restarts the scan. These are the same two steps onActivityResult takes for
        // REQUEST_ENABLE_LOCATION.
        UtilidadesUbicacion.solicitarActivacionUbicacionDispositivo(this, () -> {
            Log.d(TAG, "La ubicación ya está activada en el teléfono");
            actualizarEstadoBluetooth();
            iniciarBusquedaEventos();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Activación de la ubicación del teléfono
            case UtilidadesUbicacion.REQUEST_ENABLE_LOCATION:
                // Any result other than RESULT_OK does nothing. The error state and its icon
                // action stay, so the user can retry with a tap.
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(TAG, "El usuario ha activado la ubicación del teléfono");
                    actualizarEstadoBluetooth();
                    iniciarBusquedaEventos();
                }
                break;
            // Activación del Bluetooth
            case UtilidadesUbicacion.REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(TAG, "El usuario ha activado el Bluetooth. Se procede a iniciar de nuevo la búsqueda del código");
                    // Only the scan restarts, because the Bluetooth switch is not among the flags
                    // actualizarEstadoBluetooth passes.
                    iniciarBusquedaEventos();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only a running scan. Nothing here restarts it on resume; only the search button or
        // the result callbacks do.
        if (mBLEViewModel.estaBuscando()) {
            mBLEViewModel.finalizarBusqueda();
        }
    }

    /**
     * Método para consultar el estado del Bluetooth en el dispositivo y adaptarse a las condiciones
     * exigidas por la aplicación para el registro de asistencia mediante BLE. Estas condiciones son:
     * - Existencia de hardware BLE en el dispositivo
     * - Presencia de los permisos de ubicación necesarios para funcionar
     * - Ubicación habilitada en el sistema
     * - El Bluetooth debe estar activo para poder recibir los marcadores emitidos por beacons.
     */
    private void actualizarEstadoBluetooth() {
        // Taken from the activity's store with the default factory, not with ViewModelFactory.
        LocationViewModel modeloVistaUbicacion = (
                new ViewModelProvider(requireActivity())).get(LocationViewModel.class);
        boolean puedenConsultarseEstaciones = modeloVistaUbicacion.hayPermisosLocalizacion();
        boolean ubicacionHabilitada = modeloVistaUbicacion.esUbicacionHabilitada();
        // Only permission and location are passed; missing hardware and inactive Bluetooth reach
        // this screen as the states DISPOSITIVO_SIN_BLUETOOTH and BLUETOOTH_NO_ACTIVO.
        mBLEViewModel.establecerEstadoInicialBluetooth(puedenConsultarseEstaciones, ubicacionHabilitada);
    }
}
