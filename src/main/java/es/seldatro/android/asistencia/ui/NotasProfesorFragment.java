/*
 * Collects the organizer's notes for a new attendance event, either typed or taken from a scanned
 * QR code. The scan button hides the keyboard and navigates to the camera preview. When this view
 * is rebuilt, an observer on the activity-scoped CameraXViewModel copies a not-yet-processed QR
 * result into the notes field. Continue checks the notes against AsistenciaAutoViewModel's
 * mandatory-notes setting. If they pass, it stores them in that viewmodel and moves to the
 * confirmation screen; if not, it shows an error view, which hides again as soon as any text is
 * typed. The scan button is hidden when the viewmodel reports QR reading of notes as disabled.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class NotasProfesorFragment extends Fragment {

    /**
     * Activity-scoped viewmodel that receives the notes and supplies the feature flags.
     */
    AsistenciaAutoViewModel mViewModel;
    /**
     * Notes input field; the QR observer writes into it and the continue button reads from it.
     */
    TextInputEditText mNotasAsistencia;
    /**
     * Error view, shown only by a failed continue and hidden by scanning or typing.
     */
    TextView mErrorNotasAsistencia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No back callback is registered here, so the system back button keeps its default
        // behaviour on this screen.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Referencia al viewmodel
        View rootView = inflater.inflate(R.layout.fragment_notas_profesor, container, false);
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        mNotasAsistencia = rootView.findViewById(R.id.textInputNotasAsistencia);
        // Called after mNotasAsistencia is assigned, because the observer's callback writes into
        // that field.
        observarLecturaNotasEventoQR();

        // User interface
        mErrorNotasAsistencia = rootView.findViewById(R.id.textView_error_notas_organizador);
        // Starts hidden so the error appears only after a failed continue.
        mErrorNotasAsistencia.setVisibility(View.GONE);

        mNotasAsistencia.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text hides the error; clearing the field does not show it again
                // until continue is pressed.
                if (s.length() > 0) {
                    mErrorNotasAsistencia.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        Button botonEscanearQR = rootView.findViewById(R.id.button_camara_notas_profesor);
        botonEscanearQR.setOnClickListener(view -> {
            // Hides any pending error and the keyboard before leaving for the camera, so neither
            // is left showing when the user returns.
            mErrorNotasAsistencia.setVisibility(View.GONE);
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);
            Navigation.findNavController(requireView())
                    .navigate(R.id.action_navigation_notas_profesor_to_cameraXLivePreviewFragment);
        });

        // Funcionalidad opcional
        if (!mViewModel.esLecturaQRNotasProfesorActivada()) {
            // Only the visibility changes; the click listener stays attached but cannot be
            // reached.
            botonEscanearQR.setVisibility(View.GONE);
        }

        configurarBotonContinuar(rootView.findViewById(R.id.id_button_continuar_notas));
        configurarIndiceAsistente(rootView);
        ((MainActivity) requireActivity()).configFuentesView(rootView);
        return rootView;
    }

    private void configurarIndiceAsistente(View rootView) {
        LinearLayout indiceAsistente = rootView.findViewById(R.id.id_asistente_profesor_2);
        // Four entries with a 1 only in the second position; this array is all that sets the
        // indicator for this screen.
        int[] indices = new int[]{0, 1, 0, 0};
        IndiceAsistente.configurarIndiceAsistente(indiceAsistente, indices);
    }

    private void observarLecturaNotasEventoQR() {
        // Referencia al viewmodel de la actividad, no ligada al ciclo de vida del fragment
        CameraXViewModel cameraXViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);

        // If any other observer is already active on the QR LiveData, no observer is added here,
        // and this screen does not receive the scanned code.
        if (!cameraXViewModel.getCodigoQRLeidoObservable().hasActiveObservers()) {
            cameraXViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), resultadoQRAsistencia -> {

                // Null or empty results are ignored, so an already handled scan does not overwrite
                // the notes the user has typed.
                String qrLeido = resultadoQRAsistencia.getContenidoSiEventoNoProcesado();

                if (qrLeido != null && qrLeido.length() > 0) {
                    mNotasAsistencia.setText(qrLeido);
                }
            });
        }
    }

    private void configurarBotonContinuar(Button botonContinuar) {

        try {
            botonContinuar.setTextColor(Color.WHITE);
            botonContinuar.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        botonContinuar.setOnClickListener(view -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), view);

            // Comprueba que las notas sean correctas si es obligatorio
            String memo = mNotasAsistencia.getText().toString();

            // A failed check leaves the user on this screen with the error shown; nothing is
            // saved.
            if (sonNotasCorrectas(memo)) {
                guardarNotasAsistencia();
            } else {
                // Muestra el mensaje de error
                mErrorNotasAsistencia.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns false only when notes are mandatory and the text is exactly empty; whitespace counts
     * as content, so "   " passes.
     */
    private boolean sonNotasCorrectas(String memo) {
        // Obtiene la configuración del formulario
        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Devuelve falso si las notas son obligatorias y están vacías
        return !(asistenciaAutoViewModel.sonNotasAsistenciaOrganizadorObligatorias() && memo.isEmpty());
    }

    private void guardarNotasAsistencia() {
        // Obtiene el viewmodel y actualiza las notas del nuevo evento
        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // The text is stored without trimming, so it is saved exactly as typed or as scanned.
        asistenciaAutoViewModel.actualizarNotasNuevoEventoAsistencia(mNotasAsistencia.getText().toString());

        // Avanza al fragmento confirmación
        Navigation.findNavController(requireView()).navigate(R.id.action_navigation_notas_profesor_to_navigation_confirmacion_evento);
    }
}
