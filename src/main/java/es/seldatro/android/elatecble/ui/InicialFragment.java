/*
 * Shows the screen that follows communication with an external reader over Bluetooth LE and lets
 * the user start it. onCreateView binds the views, wires the start button and registers the back
 * handler. onActivityCreated gets an activity-scoped BLE view model and a fragment-scoped backend
 * view model, then asks the backend for configuration. When that succeeds, the configuration goes
 * to the BLE view model and the activity is asked to check the Bluetooth state. From then on, each
 * communication-state change sets the texts, colours, icons and start button, and navigates away
 * once the identifier is sent. All modals share the single field mMensajeModal.
 */
package es.seldatro.android.elatecble.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.DrawableUtils;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.elatecble.R;
import es.seldatro.android.elatecble.modelo.ConfigParams;
import es.seldatro.android.elatecble.viewmodel.ClienteBackendViewModel;
import es.seldatro.android.elatecble.viewmodel.ElatecBLEViewModel;
import es.seldatro.android.elatecble.viewmodel.EstadoComunicacion;

/**
 * Fragmento inicial de la aplicación que muestra los distintos estados de
 * comunicación con el lector.
 */
public class InicialFragment extends Fragment {

    /**
     * Log tag used by every Log call in this fragment.
     */
    private static final String TAG = "ElatecVTUI";

    /**
     * Holds the modal built most recently; each new builder call replaces it. The SUCCESS branch
     * hides whatever it holds at that moment, so it must never be null. onCreateView sets it to an
     * empty modal for that reason.
     */
    private MensajeModal mMensajeModal;

    /**
     * Assigned in onActivityCreated, after onCreateView has already wired the button listener and
     * back callback that use it. Those only read it when the user triggers them.
     */
    private ElatecBLEViewModel mViewModel;
    /**
     * View references are bound once in onCreateView and updated by the state handlers below.
     */
    TextView mTitulo;
    TextView mAyudaTitulo;
    TextView   mIncidenciaProceso;
    Button mBotonInicio;
    ImageView mIconoMovil;
    ImageView mIconoFlecha;
    ImageView mIconoBLELento;
    /**
     * The only BLE icon that is made visible; while transmitting it shows an animated drawable
     * loaded through Glide.
     */
    ImageView mIconoBLERapido;
    ImageView mIconoMultifuncional;

    /**
     * Order matters here: the views must be found before configFuentesFragmento reads them. The
     * activity-wide font setup runs before the fragment's own overrides, so the title, help and
     * incidence fonts chosen here win.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inicial_fragment, container, false);

        // Empty placeholder modal, so mMensajeModal is non-null even if the backend answers
        // SUCCESS without a prior LOADING.
        mMensajeModal = new MensajeModal.Builder(rootView).build();

        mTitulo = rootView.findViewById(R.id.textView_titulo);
        mAyudaTitulo = rootView.findViewById(R.id.textView_ayuda_proceso);
        mIncidenciaProceso = rootView.findViewById(R.id.textView_incidencia_proceso);
        mBotonInicio = rootView.findViewById(R.id.button_inicio);
        // Called right after the button is found, since configurarBotonEnviar sets its background
        // and click listener.
        configurarBotonEnviar(mBotonInicio);
        mIconoMovil = rootView.findViewById(R.id.imageView_movil);
        mIconoFlecha = rootView.findViewById(R.id.imageView_flecha);
        mIconoMultifuncional = rootView.findViewById(R.id.imageView_multifuncional);
        mIconoBLELento = rootView.findViewById(R.id.imageView_ble_20ms);
        mIconoBLERapido = rootView.findViewById(R.id.imageView_ble_40ms);

        ((ElatecBLEMainActivity) requireActivity()).configFuentesView(rootView);
        // Runs after configFuentesView so these three text views keep the bold or italic fonts
        // instead of the activity defaults.
        configFuentesFragmento();
        configurarBotonAtras();

        return rootView;
    }

    /**
     * Registers the callback with this fragment as lifecycle owner, so the dispatcher only uses it
     * while the fragment is started and drops it when the fragment is destroyed. The callback is
     * created enabled and consumes every back press; it never passes one on.
     */
    private void configurarBotonAtras() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Reads the current LiveData value. If no state has been posted yet, the value is
                // null, matches neither case and the activity finishes.
                EstadoComunicacion estadoComunicacion = mViewModel.getEstadoComunicacionObservable().getValue();
                // Example: in CONECTANDO_LECTOR or ENVIANDO_IDENTIFICADOR, back only shows the
                // warning dialog. In BUSCANDO_LECTOR, back closes the activity.
                if (estadoComunicacion == EstadoComunicacion.CONECTANDO_LECTOR ||
                        estadoComunicacion == EstadoComunicacion.ENVIANDO_IDENTIFICADOR) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
                    dialogBuilder.setTitle("Bluetooth")
                            .setMessage("Espere a que finalice la comunicación con el lector, por favor")
                            .setIcon(R.drawable.ic_baseline_warning_24)
                            .setPositiveButton(getString(R.string.aceptar), null);
                    // The positive button has a null listener, so accepting just dismisses the
                    // dialog and the communication continues.
                    dialogBuilder.show();
                }
                else {
                    // Finishes the whole activity instead of popping a back stack entry.
                    requireActivity().finish();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Definición de las distintas fuentes del fragmento
     */
    public void configFuentesFragmento() {
        // If any font lookup or override throws TypeFaceProviderException, the remaining overrides
        // are skipped. Those already applied stay, and the rest keep the activity fonts.
        try {
            TypeFaceProvider.overrideFonts(requireContext(), mTitulo,
                    CommonsBase.getTypeFaceProvider().getFontBold());
            TypeFaceProvider.overrideFonts(requireContext(), mAyudaTitulo,
                    CommonsBase.getTypeFaceProvider().getFontItalic());
            TypeFaceProvider.overrideFonts(requireContext(), mIncidenciaProceso,
                    CommonsBase.getTypeFaceProvider().getFontItalic());
        }
        catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Both observers use the view lifecycle owner, so they are removed when the view is destroyed
     * and attached again on the next onActivityCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this fragment and any other user of the same activity share
        // one ElatecBLEViewModel instance.
        mViewModel = new ViewModelProvider(requireActivity(),
                    ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(ElatecBLEViewModel.class);

        // If the LiveData already holds a state, it is delivered on observe, so the screen shows
        // the current state as soon as the view is active.
        mViewModel.getEstadoComunicacionObservable().observe(getViewLifecycleOwner(), this::mostrarEstadoComunicacion);
        mViewModel.getEstadoBluetoothObservable().observe(getViewLifecycleOwner(), this::observarEstadoBluetooth);

        // Scoped to this fragment, unlike the BLE view model, so it is not shared with the
        // activity.
        ClienteBackendViewModel backendViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(ClienteBackendViewModel.class);

        // The request is made before the observer is attached. The observer still gets the latest
        // value once it is active, so the current result is not missed.
        backendViewModel.solicitarConfigBackend(requireContext());
        observarRespuestaBackend(backendViewModel);
    }

    /**
     * Observa el estado del Bluetooth.
     */
    private void observarEstadoBluetooth(Evento<ElatecBLEViewModel.MotivoErrorBluetooth> eventoMotivoError) {
        // A null result skips everything, so only a non-null reason shows the modal.
        ElatecBLEViewModel.MotivoErrorBluetooth motivoError = eventoMotivoError.getContenidoSiEventoNoProcesado();
        if (motivoError != null) {
            int idTextoError;
            // Maps the reason to a message. Any other value, SIN_ERROR included, falls to the
            // generic message.
            switch (motivoError) {
                case SIN_PERMISOS:
                    idTextoError = R.string.mensaje_error_sin_permisos;
                    break;

                case BLUETOOTH_DESACTIVADO:
                    idTextoError = R.string.mensaje_error_ble_no_activo;
                    break;

                case SIN_UBICACION:
                    idTextoError = R.string.mensaje_error_sin_ubicacion;
                    break;

                default:
                    idTextoError = R.string.mensaje_error_generico;
            }

            // Replaces mMensajeModal. Accepting finishes the activity, so any Bluetooth error
            // reported here ends the screen.
            mMensajeModal = new MensajeModal.Builder(requireView())
                    .setTitle("Bluetooth")
                    .setMessage(idTextoError)
                    .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                    .setAcceptOnClickListener(v -> requireActivity().finish())
                    .build();

            mMensajeModal.mostrarMensaje();

        }
    }

    /**
     * Observa la respuesta al intentar recuperar la información de configuración del Backend.
     * @param viewModelBackend ViewModel con la lógica para llamar al backend.
     */
    private void observarRespuestaBackend(ClienteBackendViewModel viewModelBackend) {
        // LOADING shows a progress modal, ERROR shows the backend message and closes the activity
        // on accept, and SUCCESS starts the Bluetooth flow. Statuses outside these three are
        // ignored.
        viewModelBackend.getResultadoActivacionObservable().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    mMensajeModal = new MensajeModal.Builder(requireView())
                            .setMessage(R.string.actualizando_datos)
                            .setShowProgress(true)
                            .build();
                    mMensajeModal.mostrarMensaje();
                    break;

                case ERROR:
                    mMensajeModal = new MensajeModal.Builder(requireView())
                            .setMessage(resource.message)
                            .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                            .setAcceptOnClickListener(v -> {
                                Log.i(TAG, "Se ha producido un error al obtener la configuración " +
                                        "del servidor. Se finaliza la activity");
                                requireActivity().finish();
                            })
                            .build();
                    mMensajeModal.mostrarMensaje();
                    break;

                case SUCCESS:
                    // Hides whatever mMensajeModal holds: the progress modal if LOADING came
                    // first, otherwise the empty placeholder from onCreateView.
                    mMensajeModal.ocultarMensaje();
                    ConfigParams configParams = resource.data;

                    // The configuration is stored in the BLE view model before the activity is
                    // asked to check Bluetooth.
                    mViewModel.setConfigParams(configParams);

                    // Se recupera el estado del Bluetooth
                    ((ElatecBLEMainActivity) requireActivity()).comprobarEstadoBluetooth();

                    break;
            }
        });
    }

    /**
     * Muestra el texto correspondiente al estado de la Comunicación ble
     * @param estadoComunicacion EstadoComunicacion con los datos del proceso de
     *                           comunicación/identificación
     */
    private void mostrarEstadoComunicacion(EstadoComunicacion estadoComunicacion) {
        // Each case sets only the properties it names; everything else keeps what the previous
        // state left. For example, BUSCANDO_LECTOR does not set the title colour, so the colour
        // from the state before stays.
        switch (estadoComunicacion) {
            // Only resets the title colour and hides the incidence text; the title text, icons and
            // button stay as they were.
            case INICIO_TRANSMISION:
                Log.d(TAG, "Inicio de la transmisión");
                mTitulo.setTextColor(Color.BLACK);
                mIncidenciaProceso.setVisibility(View.INVISIBLE);
                break;

            // Delegates to mostrarEstadoErrorBluetooth, which leaves the incidence text as it is.
            case DISPOSITIVO_NO_LISTO:
                mostrarEstadoErrorBluetooth();
                break;

            // Both states show the same ready screen with ok icons and a visible start button.
            case DISPOSITIVO_LISTO:
            case BUSQUEDA_CANCELADA:
                Log.d(TAG, "Dispositivo listo para la transmisión");

                mTitulo.setTextColor(Color.BLACK);
                mTitulo.setText(R.string.estado_listo);

                mAyudaTitulo.setVisibility(View.VISIBLE);
                mAyudaTitulo.setText(R.string.ayuda_estado_listo);

                establecerIconosEstadoOk();

                // Se oculta el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.INVISIBLE);

                // Se muestra el botón de inicio
                mBotonInicio.setVisibility(View.VISIBLE);
                break;

            // ERROR_INICIO and ERROR_DATOS_TRANSMITIR set the same views. Only the latter also
            // opens a modal that closes the activity.
            case ERROR_INICIO:
                Log.d(TAG, "El dispositivo no está listo. No se puede " +
                        "transmitir el identificador al TWN4");

                mTitulo.setText(R.string.error_dispositivo_no_listo);
                mTitulo.setTextColor(getResources().getColor(R.color.colorError));
                mAyudaTitulo.setVisibility(View.INVISIBLE);

                establecerIconosEstadoError();

                // Se oculta el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.INVISIBLE);

                // Se oculta el botón de inicio
                mBotonInicio.setVisibility(View.GONE);

                break;

            case ERROR_DATOS_TRANSMITIR:
                Log.d(TAG, "Los datos a transmitir no son correctos");
                mTitulo.setText(R.string.error_dispositivo_no_listo);
                mTitulo.setTextColor(getResources().getColor(R.color.colorError));
                mAyudaTitulo.setVisibility(View.INVISIBLE);

                establecerIconosEstadoError();

                // Se oculta el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.INVISIBLE);

                // Se oculta el botón de inicio
                mBotonInicio.setVisibility(View.GONE);
                mostrarAvisoErrorDatos();
                break;

            case BUSCANDO_LECTOR:
                Log.d(TAG, "Buscando el lector...");
                mTitulo.setText(R.string.estado_buscando);
                mAyudaTitulo.setVisibility(View.INVISIBLE);

                establecerIconosTransmitiendo();

                // Se oculta el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.INVISIBLE);

                // Se oculta el botón de inicio
                mBotonInicio.setVisibility(View.GONE);
                break;

            // Shown as a warning: title and incidence text in the warning colour, with the
            // transmitting icons.
            case LECTOR_ENCONTRADO:
                Log.d(TAG, "Lector encontrado");

                mTitulo.setText(R.string.estado_lector_alejado);
                establecerRotulosEstadoWarning();
                mAyudaTitulo.setVisibility(View.INVISIBLE);

                establecerIconosTransmitiendo();

                // Se muestra el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.VISIBLE);
                mIncidenciaProceso.setText(R.string.ayuda_lector_alejado);

                // Se oculta el botón de inicio
                mBotonInicio.setVisibility(View.GONE);
                break;

            // Warning texts with ok icons, and the start button shown again so the user can retry.
            case LECTOR_NO_ENCONTRADO:
                Log.d(TAG, "Lector no encontrado");
                mTitulo.setText(R.string.estado_lector_no_encontrado);
                establecerRotulosEstadoWarning();
                mAyudaTitulo.setVisibility(View.INVISIBLE);

                establecerIconosEstadoOk();

                // Se muestra el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.VISIBLE);
                mIncidenciaProceso.setText(R.string.ayuda_lector_no_encontrado);

                // Se muestra el botón de inicio
                mBotonInicio.setVisibility(View.VISIBLE);
                break;

            // CONECTANDO_LECTOR and ENVIANDO_IDENTIFICADOR render the same way. These two are also
            // the states in which the back handler blocks leaving.
            case CONECTANDO_LECTOR:
                Log.d(TAG, "Conectando con el lector...");
                mTitulo.setText(R.string.estado_conectado);
                mTitulo.setTextColor(getResources().getColor(android.R.color.black));
                mAyudaTitulo.setVisibility(View.VISIBLE);
                mAyudaTitulo.setText(R.string.ayuda_conectado);

                establecerIconosTransmitiendo();

                // Se oculta el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.INVISIBLE);

                // Se oculta el botón de inicio
                mBotonInicio.setVisibility(View.GONE);
                break;

            case ENVIANDO_IDENTIFICADOR:
                Log.d(TAG, "Enviando el identificador al lector externo");
                mTitulo.setText(R.string.estado_conectado);
                mTitulo.setTextColor(getResources().getColor(android.R.color.black));
                mAyudaTitulo.setVisibility(View.VISIBLE);
                mAyudaTitulo.setText(R.string.ayuda_conectado);

                establecerIconosTransmitiendo();

                // Se oculta el mensaje de incidencia
                mIncidenciaProceso.setVisibility(View.INVISIBLE);

                // Se oculta el botón de inicio
                mBotonInicio.setVisibility(View.GONE);
                break;

            // Navigates to the final fragment and changes no views, since this screen is left.
            case IDENTIFICADOR_ENVIADO_OK:
                Log.d(TAG, "El identificador se ha enviado correctamente al lector");
                NavController navController = Navigation.findNavController(requireView());
                navController.navigate(R.id.action_FirstFragment_to_finalFragment);
                break;

            // Error colours and error icons, with the start button visible so a new communication
            // can be started.
            case ERROR_ENVIO_IDENTIFICADOR:
                Log.d(TAG, "Se ha producido un error al enviar el identificador");
                mTitulo.setText(R.string.estado_error_envio);
                establecerRotulosEstadoError();
                mAyudaTitulo.setVisibility(View.INVISIBLE);

                establecerIconosEstadoError();

                // Se muestra el mensaje de incidencia informando sobre el error
                mIncidenciaProceso.setVisibility(View.VISIBLE);
                mIncidenciaProceso.setText(R.string.ayuda_error_envio);

                // Se muestra el botón de inicio
                mBotonInicio.setVisibility(View.VISIBLE);
                break;

            // Any state not listed leaves the screen unchanged.
            default:
                break;
        }
    }

    /**
     * Muestra el mensaje de error asociado al estado del Bluetooth.
     */
    private void mostrarEstadoErrorBluetooth() {
        Log.d(TAG, "El dispositivo no está listo. No se puede transmitir el identificador al TWN4");

        // Picks the title from the view model's Bluetooth state. A value outside these four cases
        // leaves the title text as it was.
        switch (mViewModel.getEstadoBluetooth()) {
            case SIN_PERMISOS:
                mTitulo.setText(R.string.titulo_error_sin_permisos);
                break;
            case BLUETOOTH_DESACTIVADO:
                mTitulo.setText(R.string.titulo_error_ble_no_activo);
                break;
            case SIN_UBICACION:
                mTitulo.setText(R.string.titulo_error_sin_ubicacion);
                break;
            case SIN_ERROR:
                mTitulo.setText(R.string.error_dispositivo_no_listo);
                break;
        }

        // The error colour, hidden help text, error icons and hidden button are applied whatever
        // the reason was.
        mTitulo.setTextColor(getResources().getColor(R.color.colorError));
        mAyudaTitulo.setVisibility(View.INVISIBLE);
        establecerIconosEstadoError();

        // Se oculta el botón de inicio
        mBotonInicio.setVisibility(View.GONE);
    }

    /**
     * Configura el color de los iconos para indicar que ha ocurrido un error
     */
    private void establecerIconosEstadoError() {
        // Tints phone, arrow and multifunction icons in the error colour with SRC_IN, which
        // replaces the icon colour while keeping its shape. Both BLE icons are removed from the
        // layout.
        mIconoMovil.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorError),
                PorterDuff.Mode.SRC_IN);
        mIconoFlecha.setVisibility(View.VISIBLE);
        mIconoFlecha.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorError),
                PorterDuff.Mode.SRC_IN);
        mIconoMultifuncional.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorError),
                PorterDuff.Mode.SRC_IN);
        mIconoBLELento.setVisibility(View.GONE);
        mIconoBLERapido.setVisibility(View.GONE);
    }

    /**
     * Configura el color de los iconos para indicar que el dispositivo está en un estado correcto
     */
    private void establecerIconosEstadoOk() {
        // Same layout as the error icons, but tinted black.
        mIconoMovil.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black),
                PorterDuff.Mode.SRC_IN);
        mIconoFlecha.setVisibility(View.VISIBLE);
        mIconoFlecha.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black),
                PorterDuff.Mode.SRC_IN);
        mIconoMultifuncional.setColorFilter(ContextCompat.getColor(requireContext(),
                        android.R.color.black), PorterDuff.Mode.SRC_IN);
        mIconoBLELento.setVisibility(View.GONE);
        mIconoBLERapido.setVisibility(View.GONE);
    }

    /**
     * Configura el color de los iconos para indicar que se está transmitiendo el identificador
     */
    private void establecerIconosTransmitiendo() {
        // The arrow is set INVISIBLE, not GONE, so it keeps its layout space and the other icons
        // do not shift. It is not re-tinted, so it keeps its previous colour for when it shows
        // again.
        mIconoMovil.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black),
                PorterDuff.Mode.SRC_IN);
        mIconoFlecha.setVisibility(View.INVISIBLE);
        mIconoMultifuncional.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black),
                PorterDuff.Mode.SRC_IN);
        mIconoBLELento.setVisibility(View.GONE);
        mIconoBLERapido.setVisibility(View.VISIBLE);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
                .load(R.drawable.bluetooth_20ms)
                .into(mIconoBLERapido);
    }

    /**
     * Configura el color de los rótulos para indicar que ha ocurrido un error
     */
    private void establecerRotulosEstadoError() {
        // Colours both the title and the incidence text. Each error state then sets the incidence
        // text's visibility itself.
        mTitulo.setTextColor(getResources().getColor(R.color.colorError));
        mIncidenciaProceso.setTextColor(getResources().getColor(R.color.colorError));
    }

    /**
     * Configura el color de los rótulos para indicar una advertencia
     */
    private void establecerRotulosEstadoWarning() {
        // Warning counterpart of establecerRotulosEstadoError, used by LECTOR_ENCONTRADO and
        // LECTOR_NO_ENCONTRADO.
        mTitulo.setTextColor(getResources().getColor(R.color.appCrueColorWarning));
        mIncidenciaProceso.setTextColor(getResources().getColor(R.color.appCrueColorWarning));
    }

    /**
     * Definimos las características estéticas del botón Enviar
     *
     * @param botonEnviar Button
     */
    private void configurarBotonEnviar(Button botonEnviar) {
        // If the white text or rounded background fails, the stack trace is printed and the button
        // keeps its default look.
        try {
            // Color del texto
            botonEnviar.setTextColor(Color.WHITE);

            // Color del fondo del botón
            Drawable background = DrawableUtils.getDrawableRoundedButton(requireContext());
            botonEnviar.setBackground(background);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Establecemos el listener del botón
        botonEnviar.setOnClickListener((v) -> {
           // The listener is set outside the try, so the button can start communication even if
           // styling failed. It only asks the view model to start; the screen changes when the new
           // state is observed.
           mViewModel.iniciarComunicacion();
        });
    }

    /**
     * Muestra el aviso indicando que no hay datos válidos para transmitir
     */
    private void mostrarAvisoErrorDatos() {
        // Accepting this modal closes the activity, so invalid data to transmit ends the screen.
        // The modal replaces the one held in mMensajeModal.
        mMensajeModal = new MensajeModal.Builder(requireView())
                .setMessage(getResources().getString(R.string.error_datos_a_transmitir))
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(v -> requireActivity().finish())
                .build();

        mMensajeModal.mostrarMensaje();
    }
}
