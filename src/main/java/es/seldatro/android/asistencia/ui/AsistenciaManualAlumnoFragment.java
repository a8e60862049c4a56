package es.seldatro.android.asistencia.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.SoftKeyboard;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.LocationViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.view.DrawableUtils;

public class AsistenciaManualAlumnoFragment extends Fragment
{
    private static final String TAG = "Asistencia";

    private AsistenciaAutoViewModel     mViewModel;
    private TextInputEditText           mTextViewDocumento;
    private TextInputLayout             mTextInputLayoutNotasAsistencia;
    private TextInputEditText           mTextViewNotasAsistencia;
    private Switch                      mSwitchAsistenciaRemota;
    private Button                      mBotonAsistir;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_asistencia_manual_alumno, container, false);

        // Recuperar el objeto que conecta la vista con el controlador
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Obtener referencia a los elementos de interés en el layout
        mTextViewDocumento = root.findViewById(R.id.text_documento_manual);
        mTextInputLayoutNotasAsistencia = root.findViewById(R.id.text_ly_notas_alumno_manual);
        mTextViewNotasAsistencia = root.findViewById(R.id.text_notas_alumno_manual);
        mSwitchAsistenciaRemota = root.findViewById(R.id.switch_asistencia_virtual_en_profesor);
        mBotonAsistir = root.findViewById(R.id.buttonAsistenciaAlumnoManual);
        configurarBotonAsistir();
        configurarSwitchAsistenciaVirtual(mSwitchAsistenciaRemota);

        // Actualizar las fuentes según configuración
        ((MainActivity)requireActivity()).configFuentesView(root);

        // Devolver la vista configuradoa
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Si están activadas las notas en la asistencia, mostrar el campo, si no ocultarlo
        if(mViewModel.sonNotasAsistenciaAlumnoActivadas())
            mTextInputLayoutNotasAsistencia.setVisibility(View.VISIBLE);
        else
            mTextInputLayoutNotasAsistencia.setVisibility(View.GONE);

        // Observar si el evento se ha cerrado desde el backend
        observarCierreEvento();
    }

    /**
     * Observes the manual registration result; the guard stops a second observer on repeated
     * clicks from showing the dialog twice.
     */
    private void observarFichajeManual()
    {
        if (mViewModel.getRegistroAlumno().hasActiveObservers()) return;

        mViewModel.getRegistroAlumno().observe(getViewLifecycleOwner(), resource ->
        {
            switch (resource.status)
            {
                case LOADING:
                    ((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
                    break;
                case ERROR:
                    ((MainActivity)requireActivity()).mostrarMensajeError(resource.message);
                    break;
                case SUCCESS:
                    ((MainActivity)requireActivity()).ocultarMensajeModal();
                    mostrarMensajeResultadoCorrecto();
                    // Fields are cleared only on success so the teacher can correct and retry
                    // after an error.
                    mTextViewDocumento.setText("");
                    mTextViewNotasAsistencia.setText("");
                    break;
            }
        });
    }

    /**
     * When remote mode cannot be chosen the switch is hidden and forced off, so registrations are
     * always in person.
     */
    private void configurarSwitchAsistenciaVirtual(Switch switchAsistencia) {

        // Si el servicio no permite elegir el modo de asistencia remota, hay que deshabilitar la misma
        if(mViewModel.esModoAsistenciaNoVisible()) {
            switchAsistencia.setChecked(false);
            switchAsistencia.setVisibility(View.GONE);
            return;
        }

        // States are matched in order: unchecked gets the first colour of each array, checked the
        // primary colour.
        int[][] states = {new int[]{-android.R.attr.state_checked}, new int[]{
                android.R.attr.state_checked}};

        int[] thumbColors = {Color.WHITE, CommonsBase.getResourcesManager().getColorPrimary()};

        int[] trackColors = {Color.LTGRAY, CommonsBase.getResourcesManager().getColorPrimary()};

        Drawable trackDrawable = DrawableCompat
                .wrap(switchAsistencia.getTrackDrawable());
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, trackColors));

        Drawable thumbDrawable = DrawableCompat
                .wrap(switchAsistencia.getThumbDrawable());
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, thumbColors));
    }

    private void configurarBotonAsistir()
    {
        try
        {
            // Styling failures are only logged; the click listener is still attached below.
            mBotonAsistir.setTextColor(Color.WHITE);
            mBotonAsistir.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        mBotonAsistir.setOnClickListener(v ->
        {
            SoftKeyboard.hideKeyboardFrom(requireContext(), v);
            onBotonAsistirClicked();
        });
    }

    /**
     * Validates the document and notes, then sends the registration with the teacher's location
     * and remote flag.
     */
    private void onBotonAsistirClicked()
    {
        // Comprobar si es correcto el documento del alumno introducido por el profesor
        if(!esDocumentoAlumnoOK()) {
            Snackbar msgSnackbar = Snackbar.make(requireView(), "El dato introducido no es correcto", Snackbar.LENGTH_LONG);
            msgSnackbar.setTextColor(Color.WHITE);
            msgSnackbar.show();
            return;
        }

        // Si son obligatorias las notas y no están bien comprobarlo
        if(!sonNotasAsistenciaOK()) {
            Snackbar msgSnackbar = Snackbar.make(requireView(), "Es necesario introducir unas notas para poder registrar su asistencia", Snackbar.LENGTH_LONG);
            msgSnackbar.setTextColor(Color.WHITE);
            msgSnackbar.show();
            return;
        }

        // Recuperar el documento
        String documento = mTextViewDocumento.getText() != null ? mTextViewDocumento.getText().toString() : null;

        // Recuperar las notas introducidas por el usuario profesor
        String notasAsistenciaIntroducidas = mTextViewNotasAsistencia.getText() != null ? mTextViewNotasAsistencia.getText().toString() : null;

        // Obtener la ubicación del profesor que realiza el registro manual
        Ubicacion ubicacionProfesor = obtenerUbicacionActual();

        // Recuperar el estado del switch que indica si el alumno asiste virtualmente
        boolean alumnoRemoto = mSwitchAsistenciaRemota.isChecked();

        // Registrar el alumno con el documento introducido, la ubicación del profesor y las notas introducidas
        mViewModel.asistirAsistenteManualDesdeAppProfesor(documento, ubicacionProfesor, notasAsistenciaIntroducidas, alumnoRemoto);

        // Observar el progreso del envío del fichaje
        observarFichajeManual();
    }

    private boolean esDocumentoAlumnoOK()
    {
        if(mTextViewDocumento.getText() == null)
            return false;

        String documento = mTextViewDocumento.getText().toString();
        // Accepts 1 to 30 characters; no format check is made.
        return (documento.length() > 0 && documento.length() <= 30);
    }

    private boolean sonNotasAsistenciaOK()
    {
        // Las notas son correctas si no son obligatorias o si se han introducido
        return !mViewModel.sonNotasAsistenciaAlumnoActivadas() || !mViewModel.sonNotasAsistenciaAsistenteObligatorias() ||
                (mTextViewNotasAsistencia.getText() != null && !mTextViewNotasAsistencia.getText().toString().isEmpty());
    }

    private Ubicacion obtenerUbicacionActual()
    {
        // Recuperar el objeto para conectar con la vista y obtener la ubicación
        LocationViewModel ubicacionViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        return ubicacionViewModel.getUbicacionActual();
    }

    private void mostrarMensajeResultadoCorrecto()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The second setTitle overrides the first, so the shown title is "Asistente registrado".
        builder.setTitle(getString(R.string.finalizar_actividad))
                .setTitle("Asistente registrado")
                .setMessage("El asistente se ha registrado correctamente")
                .setPositiveButton("Aceptar", null);

        builder.show();
    }

    private void observarCierreEvento()
    {
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), evento->{
            // The event wrapper returns content only once, so a close notice already handled
            // elsewhere does not navigate again.
            es.seldatro.android.commons.utils.livedata.Resource resource = evento.getContenidoSiEventoNoProcesado();
            if(resource!=null && resource.status== Status.SUCCESS){
                Log.d(TAG, "Se notifica el cierre del evento desde el backend en el registro manual de alumno");
                mostrarFinEventoTrasCierre();
            }
        });
    }

    /**
     * Stops the BLE broadcast and event timer before leaving for the end-of-event screen.
     */
    private void mostrarFinEventoTrasCierre()
    {
        // Dejar de emitir el código al detectar que el evento se ha cerrado desde el API backend
        finalizarTransmisionCodigoPorBLE();

        // Finalizar el contador de la temporización del evento
        mViewModel.finalizarTemporizacionEvento();

        // Mostrar el fin del evento al que se intentaba asistir
        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_asistencia_manual_alumno_to_navigation_fin_evento);
    }

    private void finalizarTransmisionCodigoPorBLE()
    {
        BLEEmisorBeaconViewModel bleEmisorBeaconViewModel;
        bleEmisorBeaconViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(BLEEmisorBeaconViewModel.class);
        if(bleEmisorBeaconViewModel.estaTransmitiendo()) {
            Log.d(TAG, "Se termina la emisión del código por Bluetooth desde el registro manual de alumno");
            bleEmisorBeaconViewModel.finalizarEmision();
        }
    }

}
