/*
 * Shows one attendance record chosen on another screen. The record arrives through the
 * activity-scoped AsistenciaResumenViewModel, and every value it emits repaints the fields. The
 * attendee button appears only for organiser records with an event id. Pressing it asks the shared
 * AsistenciaAutoViewModel for that event's attendees. The LiveData result then drives
 * MainActivity's progress and error messages and, on success, navigation to the attendee list.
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
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Resumen de un registro de asistencia (del histórico, del calendario o del día): actividad, fecha
 * y hora, horario y notas. En los eventos del organizador da paso a la lista de sus asistentes.
 */
public class ResumenAsistenciaFragment extends Fragment {

    /**
     * Activity-scoped and shared with the other screens; here it is used only for the attendee
     * query.
     */
    private AsistenciaAutoViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_resumen_asistencia, container, false);
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // Obtained without a factory from the activity scope, so it is the instance where the
        // previous screen left the selected record.
        AsistenciaResumenViewModel resumenViewModel = new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);
        // LiveData hands its latest value to an observer when it becomes active, so the record
        // already selected is drawn right after the view is created.
        resumenViewModel.getAsistenciaObservable().observe(getViewLifecycleOwner(), registro -> mostrarRegistro(root, registro));

        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    private void mostrarRegistro(View root, RegistroAsistencia registro) {
        ((TextView) root.findViewById(R.id.id_textView_nombre_actividad_resumen)).setText(registro.getNombreTopic());
        ((TextView) root.findViewById(R.id.id_textView_fecha_resumen))
                .setText(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(registro.getFecha()));
        // A record without a start time shows an empty schedule rather than "null - null"; with a
        // start of 09:00 and an end of 10:30, the text is "09:00 - 10:30".
        String horario = registro.getHoraInicio() != null ? registro.getHoraInicio() + " - " + registro.getHoraFin() : "";
        ((TextView) root.findViewById(R.id.id_textView_horario_resumen)).setText(horario);
        ((TextView) root.findViewById(R.id.id_textView_info_resumen)).setText(registro.getInfo());
        ((TextView) root.findViewById(R.id.id_textView_notas_resumen)).setText(registro.getObservaciones());

        Button botonAsistentes = root.findViewById(R.id.id_button_asistentes_resumen);
        // The click passes the record's event id to the attendee query, so the button is offered
        // only when the record is the organiser's and has that id; otherwise GONE also frees its
        // space.
        boolean esEventoDelOrganizador = registro.getTipoAsistente() == TipoAsistente.ASISTENTE_ORGANIZADOR
                && registro.getEventId() != null;
        botonAsistentes.setVisibility(esEventoDelOrganizador ? View.VISIBLE : View.GONE);
        // A failure while building the rounded background is only printed, and the button keeps
        // its layout style.
        try {
            botonAsistentes.setTextColor(Color.WHITE);
            botonAsistentes.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener captures this record, so a later emission sets a new listener bound to the
        // new record.
        botonAsistentes.setOnClickListener(v -> consultarAsistentes(registro.getEventId()));
    }

    /**
     * The query is sent on every click, but the observer is attached only once; with an active
     * observer already present, the new result reaches that one.
     */
    private void consultarAsistentes(String idEvento) {
        mViewModel.consultarAsistenciasEvento(idEvento);
        if (mViewModel.getAsistenciasEvento().hasActiveObservers()) {
            return;
        }
        // The LiveData lives in the shared view model, so a value left by an earlier query is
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
                            .navigate(R.id.action_navigation_resumen_to_navigation_asistentes_evento);
                    break;
            }
        });
    }
}
