/*
 * Shows the student's registered attendance once the check-in has finished. onCreateView reads the
 * current value of the record LiveData from the activity-scoped AsistenciaAutoViewModel. When its
 * status is SUCCESS, mostrarRegistroAsistencia fills the topic, schedule, organizer, date and time
 * views. The value is read once and not observed, so the record must already be in the shared
 * viewmodel when this view is built, and later changes are not redrawn. The system back button and
 * the accept button fire the same navigation action to the student welcome screen.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FinAsistenciaAsistenteFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any view exists, so back handling is in place for the
        // whole time the fragment is shown.
        configurarBotonAtras();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Referencia al viewmodel
        View rootView = inflater.inflate(R.layout.fragment_fin_asistencia_asistente, container, false);
        // Scoped to the activity, so this is the same instance the earlier screens used to store
        // the student's record.
        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Configura layout
        configurarFondoInfoEvento(rootView.findViewById(R.id.id_grupo_info_fin_evento_alumno));
        configurarBotonAceptar(rootView.findViewById(R.id.id_button_aceptar_asistencia_alumno));

        // Muestra la información de asistencia
        Resource<EventInfo> eventoRegistrado = asistenciaAutoViewModel.getRegistroAlumno().getValue();
        // A LOADING or ERROR status fills nothing, and the text views keep whatever the layout
        // defines.
        if (eventoRegistrado.status == Status.SUCCESS) {
            mostrarRegistroAsistencia(rootView, eventoRegistrado.data);
        }
        ((MainActivity) requireActivity()).configFuentesView(rootView);
        return rootView;
    }

    private void configurarBotonAtras() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back fires an explicit navigation action instead of the default pop of the back
                // stack.
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_asistencia_alumno_to_navigation_bienvenida_alumno);
            }
        };
        // Passing the fragment as lifecycle owner keeps the callback enabled only while the
        // fragment is at least started, and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void configurarFondoInfoEvento(ConstraintLayout grupoInfoEvento) {
        // The cast requires the group's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) grupoInfoEvento.getBackground();

        int colorOriginal = CommonsBase.getResourcesManager().getColorPrimary();
        // Only alpha changes: an opaque primary colour has alpha 255, and 255 * 0.3 = 76.5 rounds
        // to 77, so the stroke is about 30% opaque with the same RGB.
        int colorConAlpha = Color.argb(Math.round(Color.alpha(colorOriginal) * 0.3f), Color.red(colorOriginal), Color.green(colorOriginal), Color.blue(colorOriginal));
        // The stroke width of 8 is in pixels, so its on-screen thickness varies with screen
        // density.
        shape.setStroke(8, colorConAlpha);

    }


    private void configurarBotonAceptar(Button botonAceptar) {
        // A styling failure is only printed, and the button keeps its default look; the click
        // listener below is still attached.
        try {
            botonAceptar.setTextColor(Color.WHITE);
            botonAceptar.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same action as the back callback, so both exits lead to the same destination.
        botonAceptar.setOnClickListener(view ->
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_asistencia_alumno_to_navigation_bienvenida_alumno)
        );
    }


    private void mostrarRegistroAsistencia(View rootView, EventInfo eventInfo) {
        // The lookups assume the layout contains every one of these ids; a missing one gives null
        // and fails at its setText.
        TextView nombreActividad = rootView.findViewById(R.id.id_textView_nombre_actividad_asistencia_alumno);
        TextView infoActividad = rootView.findViewById(R.id.id_textView_info_actividad_asistencia_alumno);
        TextView organizador = rootView.findViewById(R.id.id_textView_organizador_actividad_asistencia_alumno);
        TextView fecha = rootView.findViewById(R.id.id_textView_fecha_asistencia_alumno);
        TextView hora = rootView.findViewById(R.id.id_textView_hora_asistencia_alumno);

        nombreActividad.setText(eventInfo.getTopic().getNombre());
        infoActividad.setText(eventInfo.getInfoHorarioTopic());
        organizador.setText("Organizador: " + eventInfo.getTopic().getMember().getNombreCompleto());

        // Date and time come from the same server timestamp with fixed patterns; the locale only
        // affects how digits are rendered.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        fecha.setText(sdf.format(eventInfo.getServerTime()));

        SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // HH is the 24-hour field, so a time of 2:07 in the afternoon shows as 14:07.
        hora.setText(sdfHora.format(eventInfo.getServerTime()));
    }
}
