/*
 * Builds the organiser's screen for the event in progress from the activity-scoped
 * AsistenciaAutoViewModel, so the event it shows is whatever an earlier screen stored with
 * establecerEventoEnCurso. Three buttons start work: listing attendees, opening manual
 * registration and closing the event. Results come back through LiveData observed with the view
 * lifecycle owner. Each status drives MainActivity's progress or error message, and success
 * navigates on. A close from the button or from the view model's timer takes the same path: stop
 * the BLE emission and the timer, then move to the end-of-event screen.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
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
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.view.DrawableUtils;

/**
 * Evento en curso del organizador: muestra la actividad y el código de asistencia que se emite por
 * BLE, da paso a la lista de asistentes y al registro manual de un asistente, y cierra el evento.
 * Al cerrarse (por el organizador o al cumplirse su tiempo) se muestra el fin del evento.
 */
public class EventoAsistenciaFragment extends Fragment {

    /**
     * Obtained from the activity scope, so it is the same instance the other screens use and it
     * holds the event in progress and its timer across fragments.
     */
    private AsistenciaAutoViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_evento_asistencia, container, false);
        // ViewModelFactory supplies the Repositorio-based constructor; the activity scope returns
        // the instance that earlier screens already filled.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // La ubicación del organizador acompaña a los registros manuales de asistentes
        new ViewModelProvider(requireActivity()).get(LocationViewModel.class).consultarUbicacionActualAsync();

        // Precondition: the event must have been stored with establecerEventoEnCurso before this
        // screen opens, because its topic, schedule and attendance code are read here without
        // checks.
        EventInfoBase evento = mViewModel.obtenerEventoEnCurso();
        ((TextView) root.findViewById(R.id.id_textView_nombre_actividad_en_curso)).setText(evento.getTopic().getNombre());
        ((TextView) root.findViewById(R.id.id_textView_info_actividad_en_curso)).setText(evento.getInfoHorarioTopic());
        ((TextView) root.findViewById(R.id.id_textView_codigo_asistencia)).setText(evento.getCodigoAsistencia());

        Button botonAsistentes = configurarBoton(root, R.id.id_button_asistentes_evento);
        botonAsistentes.setOnClickListener(v -> consultarAsistentes());
        Button botonRegistrar = configurarBoton(root, R.id.id_button_registrar_asistente);
        botonRegistrar.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_navigation_evento_asistencia_to_navigation_asistencia_manual_alumno));
        Button botonFinalizar = configurarBoton(root, R.id.id_button_finalizar_evento);
        // Only starts the close request; the screen reacts to its outcome in observarCierreEvento,
        // the same path a close from the view model's timer takes.
        botonFinalizar.setOnClickListener(v -> mViewModel.cerrarEventoEnCurso());

        IndiceAsistente.configurarIndiceAsistente(root.findViewById(R.id.id_asistente_profesor_4), new int[]{0, 0, 0, 1});
        // Registered on every view creation with the view lifecycle owner, so the observer goes
        // away with the view and a recreated view gets a fresh one.
        observarCierreEvento();

        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    /**
     * Gives the button white text on a rounded background. A failure while building the drawable
     * is only printed, so the button keeps its layout style and is still returned to receive its
     * listener.
     */
    private Button configurarBoton(View root, int id) {
        Button boton = root.findViewById(id);
        try {
            boton.setTextColor(Color.WHITE);
            boton.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boton;
    }

    /**
     * The query is sent on every click, but the observer is attached only once: when the LiveData
     * already has an active observer, the new result reaches that one.
     */
    private void consultarAsistentes() {
        mViewModel.consultarAsistenciasEventoEnCurso();
        if (mViewModel.getAsistenciasEvento().hasActiveObservers()) {
            return;
        }
        // The LiveData belongs to the shared view model, so the last value it holds, if any, is
        // delivered as soon as this observer becomes active.
        mViewModel.getAsistenciasEvento().observe(getViewLifecycleOwner(), asistencias -> {
            switch (asistencias.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(asistencias.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_evento_asistencia_to_navigation_asistentes_evento);
                    break;
            }
        });
    }

    private void observarCierreEvento() {
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), evento -> {
            // The close result comes wrapped in an Evento; a null content is treated as already
            // handled and ignored, so a redelivered value neither shows a message nor navigates
            // again.
            Resource<EventInfoBase> cierre = evento.getContenidoSiEventoNoProcesado();
            if (cierre == null) {
                return;
            }
            switch (cierre.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(cierre.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    // Fetched from the activity scope with the same factory, so it is the emitter
                    // instance that broadcasts the code; emission is stopped only if it is
                    // running.
                    BLEEmisorBeaconViewModel emisor = new ViewModelProvider(requireActivity(),
                            ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
                    if (emisor.estaTransmitiendo()) {
                        emisor.finalizarEmision();
                    }
                    // Cancels the pending timed close so that an event already closed is not
                    // closed again when its time runs out.
                    mViewModel.finalizarTemporizacionEvento();
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_evento_asistencia_to_navigation_fin_evento);
                    break;
            }
        });
    }
}
