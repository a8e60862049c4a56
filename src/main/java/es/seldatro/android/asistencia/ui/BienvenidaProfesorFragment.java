/*
 * Teacher welcome screen. It inflates its layout, styles the start button, sets the step indicator
 * and hides the host activity's navigation bar. Unlike the manual welcome screen, the button only
 * navigates onward and touches no ViewModel state.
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
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class BienvenidaProfesorFragment extends Fragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_bienvenida_profesor, viewGroup, false);
        Button botonIniciarAsistencia = root.findViewById(R.id.id_button_iniciar_asistencia);
        configurarBotonIniciarAsistencia(botonIniciarAsistencia);
        configurarIndiceAsistente(root);
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    private void configurarIndiceAsistente(View root) {
        LinearLayout cajaIndiceAsistente = root.findViewById(R.id.id_asistente_profesor_1);
        // Four entries with only the first set to 1, the same array the manual welcome screen
        // passes.
        int [] situacionIndice = {1,0,0,0};
        IndiceAsistente.configurarIndiceAsistente(cajaIndiceAsistente, situacionIndice);
    }

    private void configurarBotonIniciarAsistencia(Button botonIniciarAsistencia) {
        // Styling errors are printed and ignored, so the button still gets its listener.
        try {
            botonIniciarAsistencia.setTextColor(Color.WHITE);
            botonIniciarAsistencia.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The navigation action must be defined from this fragment's destination in the navigation
        // graph, or navigate throws.
        botonIniciarAsistencia.setOnClickListener((View view) -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_bienvenida_profesor_to_navigation_notas_profesor);
        });
    }
}
