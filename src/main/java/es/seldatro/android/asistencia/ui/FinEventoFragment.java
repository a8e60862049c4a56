/*
 * Shows a summary of an event that has just been closed. onCreateView binds the four text views to
 * fields, tints the info group's border and gets the activity-scoped AsistenciaAutoViewModel. It
 * then reads the closed-event LiveData once, unwraps the Evento with getContenido and passes the
 * Resource to mostrarEventoCerrado. That method fills the fields only on SUCCESS. The fields must
 * be assigned before that call, because it writes into them directly. The back button and the
 * accept button fire the same action to the automatic attendance screen.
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
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class FinEventoFragment extends Fragment {

    /**
     * These view fields are assigned in onCreateView and read only by mostrarEventoCerrado, so
     * they refer to the current view hierarchy.
     */
    TextView mNombreActividad;
    TextView mInfoActividad;
    TextView mNumeroAsistentes;
    TextView mOrganizador;
    /**
     * Activity-scoped, so this holds the closed event stored by the screen that closed it.
     */
    AsistenciaAutoViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back callback is added in onCreate, so it is active before the view is created.
        configurarBotonAtras();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Referencia al viewmodel
        View rootView = inflater.inflate(R.layout.fragment_fin_evento, container, false);
        mNombreActividad = rootView.findViewById(R.id.id_textView_nombre_actividad_fin_evento);
        mInfoActividad = rootView.findViewById(R.id.id_textView_info_actividad_fin_evento);
        mNumeroAsistentes = rootView.findViewById(R.id.id_textView_numero_asistentes_fin_evento);
        mOrganizador = rootView.findViewById(R.id.id_textView_organizador_fin_evento);
        configurarFondoInfoEvento(rootView.findViewById(R.id.id_grupo_info_fin_evento));
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Muestra el evento cerrado
        Evento<Resource<EventInfoBase>> eventoCerrado = mViewModel.getEventoCerrado().getValue();
        mostrarEventoCerrado(eventoCerrado.getContenido());

        configurarBotonAceptar(rootView.findViewById(R.id.id_button_aceptar_fin_evento));
        ((MainActivity) requireActivity()).configFuentesView(rootView);
        return rootView;
    }

    private void configurarBotonAtras() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back goes by this explicit action, not by popping the back stack.
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_evento_to_navigation_auto);
            }
        };
        // Tied to the fragment's lifecycle, so the callback stops intercepting back once the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void configurarFondoInfoEvento(ConstraintLayout grupoInfoEvento) {
        // Requires a GradientDrawable background; any other type throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) grupoInfoEvento.getBackground();

        int colorOriginal = CommonsBase.getResourcesManager().getColorPrimary();
        // Only the alpha is scaled, by 0.3 and rounded: a colour with alpha 200 gets 60, and the
        // red, green and blue stay the same.
        int colorConAlpha = Color.argb(Math.round(Color.alpha(colorOriginal) * 0.3f), Color.red(colorOriginal), Color.green(colorOriginal), Color.blue(colorOriginal));
        // The stroke width is 8 raw pixels.
        shape.setStroke(8, colorConAlpha);

    }

    private void configurarBotonAceptar(Button botonAceptar) {
        // Styling errors are printed and swallowed, so the button keeps its default appearance
        // while the click listener below still works.
        try {
            botonAceptar.setTextColor(Color.WHITE);
            botonAceptar.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same destination as the back callback.
        botonAceptar.setOnClickListener(view ->
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_fin_evento_to_navigation_auto)
        );
    }

    private void mostrarEventoCerrado(Resource<EventInfoBase> eventoCerrado) {
        // A status other than SUCCESS leaves the four views with their layout defaults.
        if (eventoCerrado.status == Status.SUCCESS) {
            mNombreActividad.setText(eventoCerrado.data.getTopic().getNombre());
            mInfoActividad.setText(eventoCerrado.data.getInfoHorarioTopic());
            // The count is concatenated as is: 12 gives "12 asistentes".
            String asistentes = eventoCerrado.data.getNumeroAsistentes() + " asistentes";
            mNumeroAsistentes.setText(asistentes);
            // The organizer label text is built in code here, not taken from string resources.
            String organizador = "Organizador: " + eventoCerrado.data.getTopic().getMember().getNombreCompleto();
            mOrganizador.setText(organizador);
        }

    }
}
