/*
 * Screen where the attendee enters an attendance code, either typed into the OTP field or read on
 * the camera screen, and looks up its event. Both paths end in verificarCodigo, which extracts the
 * code, records how it was entered in the activity-scoped AsistenciaAutoViewModel and asks it to
 * query the event. observarEventoDelCodigo then follows that query through loading, error and
 * success, and on success stores the event as the one in progress and moves to the attendance
 * confirmation screen.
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
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.CodigoEventoParserKtKt;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.ui.utils.OTPEditText;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.view.DrawableUtils;

/**
 * Entrada del código de asistencia de 6 dígitos, tecleado o leído de un código QR (el código o una
 * URL con el parámetro "code"). El evento del código se consulta al backend antes de confirmar la
 * asistencia.
 */
public class CodigoAsistenciaFragment extends Fragment {

    private AsistenciaAutoViewModel mViewModel;
    private OTPEditText mCodigo;
    private TextView mErrorCodigo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_codigo_asistencia, container, false);
        // Scoped to the activity, so this view model instance and its query results are shared
        // with the other fragments of the same activity.
        mViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        mCodigo = root.findViewById(R.id.id_otp_codigo_asistencia);
        mErrorCodigo = root.findViewById(R.id.textView_error_codigo_asistencia);
        // The error text stays hidden until a code fails to parse.
        mErrorCodigo.setVisibility(View.GONE);

        Button botonContinuar = root.findViewById(R.id.id_button_verificar_codigo);
        configurarBoton(botonContinuar);
        botonContinuar.setOnClickListener(v -> {
            SoftKeyboard.hideKeyboardFrom(requireContext(), v);
            // A field without text gives null, which goes to the parser like any other input.
            String texto = mCodigo.getText() != null ? mCodigo.getText().toString() : null;
            verificarCodigo(texto, AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_CODIGO);
        });

        Button botonEscanear = root.findViewById(R.id.id_button_escanear_codigo);
        configurarBoton(botonEscanear);
        botonEscanear.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_navigation_codigo_asistencia_to_cameraXLivePreviewFragment));
        // The scan button is shown only when the config value is exactly the string "true"; a
        // missing value or any other text hides it.
        if (!"true".equals(mViewModel.obtenerParametrosConfiguracion().getValor(GeneralParams.GENERAL_PARAM_QR_CAPTURE_ENABLED))) {
            botonEscanear.setVisibility(View.GONE);
        }

        IndiceAsistente.configurarIndiceAsistente(root.findViewById(R.id.id_asistente_alumno_codigo), new int[]{0, 1, 0});
        observarLecturaCodigoQR();

        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(root);
        return root;
    }

    private void configurarBoton(Button boton) {
        try {
            boton.setTextColor(Color.WHITE);
            boton.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * El código leído por la cámara se verifica al volver a esta pantalla.
     */
    private void observarLecturaCodigoQR() {
        // Activity-scoped, so the value posted on the camera screen outlives the trip there and
        // back; the observer tied to the view lifecycle receives it when this view starts again.
        CameraXViewModel cameraXViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);
        cameraXViewModel.getCodigoQRLeidoObservable().observe(getViewLifecycleOwner(), evento -> {
            String leido = evento.getContenidoSiEventoNoProcesado();
            // Only a non-null content starts a check, tagged as a QR registration.
            if (leido != null) {
                verificarCodigo(leido, AsistenciaAutoViewModel.TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR);
            }
        });
    }

    private void verificarCodigo(String texto, AsistenciaAutoViewModel.TipoRegistroEnEvento tipoRegistro) {
        String codigo;
        // The parser signals an unusable text with IllegalArgumentException; the error label is
        // shown and nothing else changes, so no query starts.
        try {
            codigo = CodigoEventoParserKtKt.extraerCodigoAsistencia(texto);
        } catch (IllegalArgumentException e) {
            mErrorCodigo.setVisibility(View.VISIBLE);
            return;
        }
        mErrorCodigo.setVisibility(View.GONE);
        // The field is overwritten with the extracted code, so a scanned text shows only the code
        // taken from it.
        mCodigo.setText(codigo);
        // The entry type is stored before the query starts, so it is already set when the event
        // arrives.
        mViewModel.establecerTipoRegistroEnEvento(tipoRegistro);
        mViewModel.verificarCodigoAsistencia(codigo);
        observarEventoDelCodigo();
    }

    private void observarEventoDelCodigo() {
        // Each check calls this again; the guard keeps one observer per view, since a second one
        // would react to every state change again.
        if (mViewModel.getEventoConsultado().hasActiveObservers()) {
            return;
        }
        mViewModel.getEventoConsultado().observe(getViewLifecycleOwner(), evento -> {
            switch (evento.status) {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity) requireActivity()).mostrarMensajeError(evento.message);
                    break;
                case SUCCESS:
                    ((MainActivity) requireActivity()).ocultarMensajeModal();
                    mViewModel.establecerEventoEnCurso(evento.data);
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_navigation_codigo_asistencia_to_navigation_confirmar_asistencia_alumno);
                    break;
            }
        });
    }
}
