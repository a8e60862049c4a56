package es.seldatro.android.didtransporte.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.vellavel.diutransport.model.SecurityCheck;

import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.ui.util.MensajeModalDID;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;

/**
 * Fragmento que se utiliza para inicializar la librería de Transporte.
 * <p>
 * Gestiona la inicialización del TransporteDID, comprobando las excepciones y tipo de respuesta.
 */
public class InicioFragment extends Fragment {

    /**
     * Modal para mostrar los mensajes.
     */
    private MensajeModalDID mMensajeModalDID;

    private TransporteViewModel mViewModel;

    private static final int REQUEST_PERMISSIONS_READ_PHONE_STATE = 1;

    public InicioFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inicio_did, container, false);
        mMensajeModalDID = new MensajeModalDID(view);
        mMensajeModalDID.ocultarMensaje();
        mViewModel = new ViewModelProvider(requireActivity()).get(TransporteViewModel.class);


        // Start of the chain: a passed security check leads to the local registration query, whose
        // result leads to sync or registration.
        mViewModel.getCondicionesSeguridadObservable().observe(getViewLifecycleOwner(), securityCheckDID -> {
            switch (securityCheckDID.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.iniciando_libreria_transporte);
                    break;
                case SUCCESS:
                    mMensajeModalDID.ocultarMensaje();
                    // Code 0 means every security condition is met; any other code stops the chain
                    // and explains why.
                    if(securityCheckDID.data.getCode() != 0){
                        mostrarCondicionesSeguridadNoSatisfechas(securityCheckDID.data);
                    } else {
                        mViewModel.consultarEstadoRegistroLocal();
                    }
                    break;
                case ERROR:
                    mostrarErrorTransporte(securityCheckDID.diuError);
                    break;
                default:
            }
        });

        mViewModel.getEstadoRegistroLocalObservable().observe(getViewLifecycleOwner(), registroLocalDID -> {
            switch (registroLocalDID.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.consultando_registro_local);
                    break;
                case SUCCESS:
                    mMensajeModalDID.ocultarMensaje();
                    // Boxed comparison by identity; a null result is treated the same as false and
                    // goes to registration.
                    if(registroLocalDID.data == Boolean.TRUE){
                        mViewModel.sincronizarTarjeta();
                    }else{
                        mViewModel.registrarTarjeta();
                    }
                    break;
                case ERROR:
                    mostrarErrorTransporte(registroLocalDID.diuError);
                    break;
                default:
            }
        });

        mViewModel.getRegistroTarjetaObservable().observe(getViewLifecycleOwner(), booleanDID -> {
            switch (booleanDID.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                    break;
                case SUCCESS:
                    mMensajeModalDID.ocultarMensaje();
                    // False means the card is already registered elsewhere, so the user is asked
                    // before overwriting it.
                    if (booleanDID.data) {
                        mViewModel.consultarDatosTarjeta();
                        final NavController navController = Navigation.findNavController(requireView());
                        navController.navigate(R.id.action_inicioFragment_to_panelMandoFragment);
                    } else {
                        solicitarConfirmacionBorradoTarjetaExistente();
                    }
                    break;
                case ERROR:
                    mostrarErrorTransporte(booleanDID.diuError);
                    break;
                default:
            }

        });

        mViewModel.getSincroTarjetaObservable().observe(getViewLifecycleOwner(), booleanDID -> {
            switch (booleanDID.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                    break;
                case SUCCESS:
                    // Navigation happens before the card data query, unlike the registration
                    // branch, which queries first.
                    final NavController navController = Navigation.findNavController(requireView());
                    navController.navigate(R.id.action_inicioFragment_to_panelMandoFragment);
                    mMensajeModalDID.ocultarMensaje();
                    mViewModel.consultarDatosTarjeta();
                    break;
                case ERROR:
                    mostrarErrorTransporte(booleanDID.diuError);
                    break;
                default:
            }
        });

        ((MainActivity)requireActivity()).configFuentesView(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from Settings or a permission dialog repeats the
        // check and restarts initialisation.
        comprobarAPIAndroid();
    }


    /**
     * La librería de Transporte no es compatible con APIs inferiores a la v23. Si las APIs son inferiores, se informa del error y
     * se cierra la aplicación.
     * <p>
     * Si la API es v23 o superior, se continua con la ejecución solicitando los permisos necesarios.
     */
    private void comprobarAPIAndroid() {
        // Below API 23 (M) the only exit is closing the app through the dialog's accept button.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mMensajeModalDID.mostrarMensajeError(getResources().getString(R.string.texto_error_version_android_incompatible));
            mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
                @Override
                public void onAceptarClickListener() {
                    requireActivity().finish();
                }

                @Override
                public void onCancelarClickListener() {
                }
            });
        } else {
            solicitarPermisoTelefono();
        }
    }


    /**
     * Pedir el permiso de uso del teléfono.
     */
    private void solicitarPermisoTelefono() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's requestPermissions is used so the result is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS_READ_PHONE_STATE);
        } else {
            iniciarTransporte();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_READ_PHONE_STATE) {
            // An empty result array, which happens when the request is interrupted, is ignored and
            // nothing starts.
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        permisoTelefonoRechazado();
                    } else if (result == PackageManager.PERMISSION_GRANTED) {
                        iniciarTransporte();
                    }
                }
            }
        }
    }


    /**
     * Si el usuario no nos ha concedido el permiso para acceder a la información del teléfono, informar para
     * que acepte los permisos. Si el usuario no nos ha concedido el permiso y no ofrece de volver a solicitar el
     * permiso, cerrar la aplicación.
     */
    private void permisoTelefonoRechazado() {
        // When the system will not show the request again, the app closes at once without any
        // explanation.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.READ_PHONE_STATE)) {
            mMensajeModalDID.mostrarMensaje(R.string.explicacion_solicitud_permiso);
            mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
                @Override
                public void onAceptarClickListener() {
                    requireActivity().finish();
                }

                @Override
                public void onCancelarClickListener() {
                }
            });
        } else {
            requireActivity().finish();
        }
    }


    /**
     * Iniciar el TransporteDID.
     */
    private void iniciarTransporte() {
        // The library receives a wrapper around the context rather than the context itself.
        ContextWrapper contextWrapper = new ContextWrapper(requireContext());
        mViewModel.iniciarTransporte(contextWrapper);
    }


    /**
     * Mostrar el mensaje de error por pantalla.
     * <p>
     * Si ocurre algún error, la única forma de salir de aquí es cerrando la aplicación. Si se proporciona el mensaje de la excepción, mostrará el
     * mensaje correspondiente.
     */
    private void mostrarErrorTransporte(Exception exception) {
        // The message may be null; it is passed to the modal as is.
        String mensajeError = exception.getMessage();

        mMensajeModalDID.mostrarMensajeError(mensajeError);
        mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
            @Override
            public void onAceptarClickListener() {
                requireActivity().finish(); // Si hay un error en la librería, no se podrá seguir usando -> se cierra la aplicación
            }

            @Override
            public void onCancelarClickListener() {
            }
        });
    }


    /**
     * Mostrar un mensaje indicando qué condición de seguridad no se ha cumplido.
     *
     * @param securityCheck Información de la condición de seguridad no satisfecha.
     */
    private void mostrarCondicionesSeguridadNoSatisfechas(final SecurityCheck securityCheck) {

        String mensaje;

        switch (securityCheck.getCode()) {
            // Code 2 is handled as an unencrypted device and code 3 as one without screen lock;
            // other codes show the library's description.
            case 2:
                mensaje = getString(R.string.error_dispositivo_no_cifrado);
                break;
            case 3:
                mensaje = getString(R.string.error_dispositivo_sin_bloqueo);
                break;
            default:
                mensaje = getString(R.string.error_condiciones_seguridad) + "\n" + securityCheck.getDescription();
                break;
        }

        mMensajeModalDID.mostrarMensajeError(mensaje);

        mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
            @Override
            public void onAceptarClickListener() {
                mostrarAjustesPorErrorSeguridad(securityCheck);
            }

            @Override
            public void onCancelarClickListener() {
            }
        });
    }


    /**
     * Se le lleva al usuario a la actividad correspondiente de los ajustes del teléfono para que pueda corregir la condición
     * de seguridad errónea.
     *
     * @param securityCheck Información de la condición de seguridad no satisfecha.
     */
    private void mostrarAjustesPorErrorSeguridad(SecurityCheck securityCheck) {
        try {
            // The codes must match those in mostrarCondicionesSeguridadNoSatisfechas; any other
            // code closes the app.
            if (securityCheck.getCode() == 2) {
                startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
            } else if (securityCheck.getCode() == 3) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            } else {
                requireActivity().finish();
            }
        } catch (ActivityNotFoundException e) {
            // Si no se puede lanzar la activity con los ajustes del teléfono, cerrar la aplicación
            requireActivity().finish();
        }
    }


    /**
     * Solicitar confirmación al usuario para sobrescribir los datos de un registro local ya existente.
     */
    private void solicitarConfirmacionBorradoTarjetaExistente() {

        mMensajeModalDID.mostrarMensaje2Opciones(R.string.aviso_tarjeta_presente_otro_dispositivo);
        mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
            @Override
            public void onAceptarClickListener() {
                // Accepting finishes the registration with overwrite set to true; cancelling
                // closes the app.
                mViewModel.finalizarRegistro(true);
            }

            @Override
            public void onCancelarClickListener() {
                requireActivity().finish();
            }
        });
    }

}
