/*
 * Confirmation step for the organizer: it shows the topic name, time range and notes of the new
 * event held by AsistenciaAutoViewModel and opens that event when the button is pressed. A
 * location query starts as the view is created, and abrirEvento sends whatever location has
 * arrived by the click. On success the event becomes the one in progress, its timing starts, its
 * attendance code starts going out over BLE, and the app moves to the event screen.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.UtilidadesUbicacion;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

/**
 * Último paso del asistente del organizador: muestra la actividad, su horario y las notas del nuevo
 * evento y lo abre en el backend. Abierto el evento, empieza su temporización y la emisión de su
 * código de asistencia por BLE.
 */
public class ConfirmacionEventoFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;
    private LocationViewModel mLocationViewModel;
    private Button mBotonAbrirEvento;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_confirmacion_evento, container, false);
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        mLocationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        // Started early so the location has time to arrive before the organizer presses the
        // button; abrirEvento sends whatever value is current at that moment.
        mLocationViewModel.consultarUbicacionActualAsync();

        RegistroAsistencia registro = mViewModel.obtenerNuevoEventoAsistencia().getRegistroAsistencia();
        ((TextView) root.findViewById(R.id.id_textView_nombre_actividad_confirmacion)).setText(registro.getNombreTopic());
        // Shows "start - end", for example "10:00 - 11:00", and an empty label when the start hour
        // is null.
        String horario = registro.getHoraInicio() != null ? registro.getHoraInicio() + " - " + registro.getHoraFin() : "";
        ((TextView) root.findViewById(R.id.id_textView_horario_actividad_confirmacion)).setText(horario);
        ((TextView) root.findViewById(R.id.id_textView_notas_confirmacion)).setText(registro.getObservaciones());

        mBotonAbrirEvento = root.findViewById(R.id.id_button_abrir_evento);
        try {
            mBotonAbrirEvento.setTextColor(Color.WHITE);
            mBotonAbrirEvento.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBotonAbrirEvento.setOnClickListener(v -> abrirEvento());

        IndiceAsistente.configurarIndiceAsistente(root.findViewById(R.id.id_asistente_profesor_3), new int[]{0, 0, 1, 0});
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    private void abrirEvento() {
        // Disabled at once so repeated taps cannot send the request again; only the ERROR branch
        // enables it again.
        mBotonAbrirEvento.setEnabled(false);
        mViewModel.abrirNuevoEventoAsistencia(mLocationViewModel.getUbicacionActual());
        // The open request is already sent; the guard only skips registering a second observer
        // when one from an earlier try is still active.
        if (mViewModel.getNuevoEventoAbierto().hasActiveObservers()) {
            return;
        }
        mViewModel.getNuevoEventoAbierto().observe(getViewLifecycleOwner(), evento -> {
            switch (evento.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    mBotonAbrirEvento.setEnabled(true);
                    ((MainActivity) requireActivity()).mostrarMensajeError(evento.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    // The event is stored and its timing started before the BLE broadcast and the
                    // navigation, all from the same evento.data.
                    mViewModel.establecerEventoEnCurso(evento.data);
                    mViewModel.iniciarTemporizacionEvento(evento.data);
                    transmitirCodigoAsistenciaPorBLE(evento.data);
                    // Navigation runs even when the broadcast could not start, because that
                    // failure is caught inside the broadcast call.
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_confirmacion_evento_to_navigation_evento_asistencia);
                    break;
            }
        });
    }

    private void transmitirCodigoAsistenciaPorBLE(EventInfoBase evento) {
        BLEEmisorBeaconViewModel emisor = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
        // The emitter receives the location permission and location service state before emission
        // starts.
        emisor.establecerEstadoBluetooth(UtilidadesUbicacion.hayPermisosLocalizacion(requireContext()),
                UtilidadesUbicacion.esLocalizacionHabilitada(requireContext()));
        try {
            // The code string becomes an int, so leading zeros are dropped, for example "004512"
            // gives 4512; a non-numeric code throws NumberFormatException, which is logged and
            // leaves the broadcast unstarted.
            emisor.iniciarEmision(Integer.parseInt(evento.getCodigoAsistencia()));
        } catch (NumberFormatException e) {
            Log.e("Asistencia", "Error al obtener el código de asistencia", e);
        }
    }
}
