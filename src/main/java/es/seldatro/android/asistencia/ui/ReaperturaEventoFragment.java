/*
 * Lets the organizer reopen an earlier attendance event. onCreateView takes the record to reopen
 * from the activity-scoped AsistenciaAutoViewModel, shows its topic name and info, and wires the
 * reopen button. A click disables the button, asks the viewmodel to reopen, and starts observing
 * the reopened-event LiveData. Each Resource status then drives the screen. LOADING shows a
 * progress modal. ERROR re-enables the button and shows the message. SUCCESS hides the modal,
 * stores the event as current, starts its timer, starts broadcasting the attendance code over BLE
 * and navigates to the event attendance screen. The activity's navigation bar is hidden while this
 * screen is built.
 */
package es.seldatro.android.asistencia.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class ReaperturaEventoFragment extends Fragment {

    /**
     * Activity-scoped, so the reopen result and the current event stay shared with the destination
     * screen.
     */
    private AsistenciaAutoViewModel mViewModel;
    /**
     * Kept as a field so the click handler and the ERROR branch can toggle the same button.
     */
    private Button mBotonReabrirEvento;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Referencia al viewmodel
        View rootView = inflater.inflate(R.layout.fragment_reapertura_evento, container, false);
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // Must return a record, since its getters are called right away to fill the header.
        RegistroAsistencia registroAsistencia = mViewModel.obtenerRegistroAsistenciaAReabrir();
        TextView topicNombre = rootView.findViewById(R.id.id_textView_nombre_topic_reapertura);
        topicNombre.setText(registroAsistencia.getNombreTopic());
        TextView topicInfo = rootView.findViewById(R.id.id_textView_info_topic_reapertura);
        topicInfo.setText(registroAsistencia.getInfo());


        // Assigned before configurarBotonReabrirEvento, because the click listener disables the
        // button through this field.
        mBotonReabrirEvento = rootView.findViewById(R.id.id_button_reabrir_evento);
        configurarBotonReabrirEvento(mBotonReabrirEvento, registroAsistencia);

        configurarFondoInfoEvento(rootView.findViewById(R.id.id_grupo_info_evento_reabierto));

        configurarIndiceAsistente(rootView);
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();
        ((MainActivity) requireActivity()).configFuentesView(rootView);
        return rootView;
    }


    private void configurarIndiceAsistente(View rootView) {
        LinearLayout indiceAsistente = rootView.findViewById(R.id.id_asistente_profesor_5);
        // Four entries with a 1 only in the third position set the step indicator for this screen.
        int[] indices = new int[]{0, 0, 1, 0};
        IndiceAsistente.configurarIndiceAsistente(indiceAsistente, indices);
    }

    private void configurarFondoInfoEvento(ConstraintLayout grupoInfoEvento) {
        // Requires a GradientDrawable background, or the cast throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) grupoInfoEvento.getBackground();

        int colorOriginal = CommonsBase.getResourcesManager().getColorPrimary();
        // Alpha is scaled by 0.3 and rounded, so 255 becomes 77 and the colour channels are
        // unchanged.
        int colorConAlpha = Color.argb(Math.round(Color.alpha(colorOriginal) * 0.3f), Color.red(colorOriginal), Color.green(colorOriginal), Color.blue(colorOriginal));
        shape.setStroke(8, colorConAlpha);

    }


    private void configurarBotonReabrirEvento(Button botonReabrirEvento, RegistroAsistencia registroAsistencia) {
        try {
            botonReabrirEvento.setTextColor(Color.WHITE);
            botonReabrirEvento.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        botonReabrirEvento.setOnClickListener(view -> {
            // Disabled until the request finishes, so repeated taps cannot start overlapping
            // reopen requests; only the ERROR branch enables it again.
            mBotonReabrirEvento.setEnabled(false);
            mViewModel.reabrirEvento(registroAsistencia);
            // Observing starts after the request is made; on a retry after an error, the first
            // observer is still active, so the guard stops a second one being added.
            observarReaperturaEvento();

        });
    }

    private void observarReaperturaEvento() {
        if (!mViewModel.getEventoReabiertoEnCurso().hasActiveObservers()) {
            // LiveData delivers its latest value to a new active observer, so a value already held
            // is handled at once.
            mViewModel.getEventoReabiertoEnCurso().observe(getViewLifecycleOwner(), evento -> {
                mostrarEventoReabierto(evento);
            });
        }
    }

    private void mostrarEventoReabierto(Resource<EventInfoBase> reapertura) {
        switch (reapertura.status) {
            case LOADING:
                ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                break;
            case ERROR:
                // Re-enabling lets the user retry, and the observer from the first attempt handles
                // that retry's result.
                mBotonReabrirEvento.setEnabled(true);
                ((MainActivity) requireActivity()).mostrarMensajeError(reapertura.message);
                break;
            case SUCCESS:
                ((MainActivity) requireActivity()).ocultarMensajeModal();
                // The event is stored and its timer started in the shared viewmodel before the
                // broadcast and the navigation.
                mViewModel.establecerEventoEnCurso(reapertura.data);
                mViewModel.iniciarTemporizacionEvento(reapertura.data);
                // Returns normally even if the code is unusable, so the navigation below still
                // happens without a broadcast.
                transmitirCodigoAsistenciaPorBLE(reapertura.data.getCodigoAsistencia());
                // Requires the view to still exist when SUCCESS arrives; the observer is tied to
                // the view lifecycle.
                Navigation.findNavController(requireView()).navigate(R.id.action_reaperturaEventoFragment_to_navigation_evento_asistencia);
                break;
        }
    }

    private void transmitirCodigoAsistenciaPorBLE(String codigo) {
        // Obtiene el viewmodel asociado al servicio de emisión por BLE
        BLEEmisorBeaconViewModel mBLEEmisorBeaconViewModel;
        mBLEEmisorBeaconViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
        // The location permission and the location setting are read here and passed on before
        // emission is requested.
        boolean permisosLocalizacion = UtilidadesUbicacion.hayPermisosLocalizacion(requireContext());
        boolean estadoLocalizacionHabilitado = UtilidadesUbicacion.esLocalizacionHabilitada(requireContext());

        mBLEEmisorBeaconViewModel.establecerEstadoBluetooth(permisosLocalizacion, estadoLocalizacionHabilitado);
        // Solicita la emisión del código de asistencia
        try {
            // The code must be a decimal int: "0427" gives 427 with the leading zero dropped,
            // while null, letters or values beyond the int range throw and are only logged.
            int codigoAsistencia = Integer.parseInt(codigo);
            mBLEEmisorBeaconViewModel.iniciarEmision(codigoAsistencia);
        } catch (NumberFormatException exception) {
            Log.e("Asistencia", "Error al obtener el código de asistencia");
            exception.printStackTrace();
        }
    }
}
