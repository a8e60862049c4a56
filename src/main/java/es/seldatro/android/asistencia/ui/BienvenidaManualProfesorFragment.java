/*
 * Welcome screen for the teacher's manual attendance flow. It inflates its layout, styles the
 * start button, sets the step indicator and shows the host activity's navigation bar. Tapping the
 * button clears any manual activity chosen earlier in the activity-scoped
 * AsistenciaManualViewModel, then navigates to the manual screen.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.viewmodel.AsistenciaManualViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class BienvenidaManualProfesorFragment extends Fragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_bienvenida_profesor_manual, viewGroup, false);
        Button botonIniciarAsistencia = root.findViewById(R.id.id_button_iniciar_asistencia_manual);
        configurarBotonIniciarAsistencia(botonIniciarAsistencia);
        configurarIndiceAsistente(root);
        ((MainActivity) requireActivity()).mostrarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    private void configurarIndiceAsistente(View root) {
        LinearLayout cajaIndiceAsistente = root.findViewById(R.id.id_asistente_profesor_manual_1);
        // Four entries with only the first set to 1; IndiceAsistente receives the array unchanged.
        int [] situacionIndice = {1,0,0,0};
        IndiceAsistente.configurarIndiceAsistente(cajaIndiceAsistente, situacionIndice);
    }

    private void configurarBotonIniciarAsistencia(Button botonIniciarAsistencia) {
        // A failure while styling is only printed, and the click listener below is still installed
        // because it sits after the catch.
        try {
            botonIniciarAsistencia.setTextColor(Color.WHITE);
            botonIniciarAsistencia.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        botonIniciarAsistencia.setOnClickListener((View view) -> {
            // Obtained at click time from the activity's store with the shared factory, so this is
            // the same instance other fragments of the activity get.
            AsistenciaManualViewModel asistenciaManualViewModel = new ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaManualViewModel.class);
            // The choice is reset before navigating, so the manual screen does not inherit a value
            // left in the shared ViewModel.
            asistenciaManualViewModel.setActividadManualElegida(null);
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_bienvenida_profesor_manual_to_navigation_manual);
        });
    }
}
