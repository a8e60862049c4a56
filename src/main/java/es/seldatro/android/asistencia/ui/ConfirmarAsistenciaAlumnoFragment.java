/*
 * Final attendee step: it shows the event in progress from AsistenciaAutoViewModel and, on the
 * attend button, either registers attendance at once or first opens the notes dialog when notes
 * are enabled. Notes may be typed or read by the camera: the dialog can send the user to the
 * camera screen, and the text read there comes back through the activity-scoped CameraXViewModel
 * and opens the dialog again with it. registrarAsistencia checks the location gathered since the
 * view was created, sends the record and follows its state until it moves to the end screen.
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
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.auto.AttendanceNotesDialogFragment;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.UtilidadesUbicacion;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

/**
 * Confirmación de la asistencia del usuario al evento encontrado (por código, QR o BLE): muestra el
 * evento, pide las notas si el servicio las tiene activadas (tecleadas o leídas de un QR) y envía el
 * registro al backend.
 */
public class ConfirmarAsistenciaAlumnoFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;
    private LocationViewModel mLocationViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_confirmar_asistencia_alumno, container, false);
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        mLocationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        // Starts now so the location can arrive while the user reads the screen;
        // registrarAsistencia uses whatever value is current at the click.
        mLocationViewModel.consultarUbicacionActualAsync();

        // Coming from the code screen, this is the event it stored with establecerEventoEnCurso;
        // its topic is read directly without a null check.
        EventInfoBase evento = mViewModel.obtenerEventoEnCurso();
        ((TextView) root.findViewById(R.id.id_textView_nombre_actividad_confirmar)).setText(evento.getTopic().getNombre());
        ((TextView) root.findViewById(R.id.id_textView_info_actividad_confirmar)).setText(evento.getInfoHorarioTopic());
        // Without a member, the organizer label keeps its layout text.
        if (evento.getTopic().getMember() != null) {
            ((TextView) root.findViewById(R.id.id_textView_organizador_confirmar))
                    .setText("Organizador: " + evento.getTopic().getMember().getNombreCompleto());
        }

        Button botonAsistir = root.findViewById(R.id.id_button_confirmar_asistencia);
        try {
            botonAsistir.setTextColor(Color.WHITE);
            botonAsistir.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        botonAsistir.setOnClickListener(v -> {
            // With notes on, the dialog opens empty; with notes off, the record goes out with null
            // notes.
            if (mViewModel.sonNotasAsistenciaAlumnoActivadas()) {
                mostrarDialogoNotas(null);
            } else {
                registrarAsistencia(null);
            }
        });

        IndiceAsistente.configurarIndiceAsistente(root.findViewById(R.id.id_asistente_alumno_3), new int[]{0, 0, 1});
        observarLecturaNotasQR();

        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    /**
     * Las notas leídas por la cámara se muestran en el diálogo de notas al volver a esta pantalla.
     */
    private void observarLecturaNotasQR() {
        CameraXViewModel cameraXViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);
        // While this view observes, any non-null content read by the camera is taken as notes, not
        // as an event code.
        cameraXViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), evento -> {
            String notas = evento.getContenidoSiEventoNoProcesado();
            if (notas != null) {
                mostrarDialogoNotas(notas);
            }
        });
    }

    private void mostrarDialogoNotas(String notasLeidas) {
        AttendanceNotesDialogFragment dialogo = AttendanceNotesDialogFragment.newInstance();
        // Null when the dialog is opened from the button; otherwise the text read by the camera.
        dialogo.setNotasAsistenciaOrigenExterno(notasLeidas);
        dialogo.setOnAttendanceNotesListener(new AttendanceNotesDialogFragment.OnAttendanceNotesListener() {
            @Override
            public void onNotesSubmit(String notas) {
                registrarAsistencia(notas);
            }

            // Leaves for the camera; the text read there returns through observarLecturaNotasQR,
            // which opens a new dialog.
            @Override
            public void onQRCodeRequest() {
                Navigation.findNavController(requireView())
                        .navigate(R.id.action_navigation_confirmar_asistencia_alumno_to_cameraXLivePreviewFragment);
            }
        });
        dialogo.show(getChildFragmentManager(), "notasAsistencia");
    }

    private void registrarAsistencia(String notas) {
        Ubicacion ubicacion = mLocationViewModel.getUbicacionActual();
        // A missing location blocks the record only when the service makes location mandatory;
        // otherwise null is sent.
        if (ubicacion == null && mViewModel.esUbicacionObligatoria()) {
            UtilidadesUbicacion.mostrarMensajeAsistenciaNoPermitida(requireContext());
            return;
        }
        mViewModel.registrarAsistenciaAlumno(notas, ubicacion);
        // Each attempt sends a new request; the guard keeps a single observer on the view, so one
        // SUCCESS navigates once.
        if (mViewModel.getRegistroAlumno().hasActiveObservers()) {
            return;
        }
        mViewModel.getRegistroAlumno().observe(getViewLifecycleOwner(), registro -> {
            switch (registro.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                // On error the user stays on this screen and can press attend again.
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(registro.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_confirmar_asistencia_alumno_to_navigation_fin_asistencia_alumno);
                    break;
            }
        });
    }
}
