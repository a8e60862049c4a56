package es.seldatro.android.didtransporte.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.DiuTransport;
import com.vellavel.diutransport.card.CardEvent;
import com.vellavel.diutransport.model.CardData;
import com.vellavel.diutransport.model.CardPayment;
import com.vellavel.diutransport.model.Recharge;
import com.vellavel.diutransport.model.SecurityCheck;
import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.model.request.CardRechargeRequest;
import com.vellavel.diutransport.model.request.EnrollRequest;
import com.vellavel.diutransport.model.request.FinishEnrollRequest;
import com.vellavel.diutransport.model.request.SyncRequest;
import com.vellavel.diutransport.util.DiuError;

import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.didtransporte.ClienteBackend;
import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.modelo.RemoteCardState;
import es.seldatro.android.didtransporte.modelo.ResourceDID;
import es.seldatro.android.didtransporte.modelo.TransporteDatosUsuario;
import es.seldatro.android.didtransporte.network.dto.TUSCardResponseDTO;
import es.seldatro.android.didtransporte.network.mappers.TUSCardResponseMapper;
import es.seldatro.android.didtransporte.network.task.SendCardTask;
import es.seldatro.android.didtransporte.store.AlmacenTarjetaTUS;
import es.seldatro.android.didtransporte.store.RegistroTarjeta;
import es.seldatro.android.didtransporte.ui.data.Movimiento;
import es.seldatro.android.didtransporte.ui.data.MovimientoInViewKt;
import es.seldatro.android.didtransporte.ui.util.ConversorCantidades;
import es.seldatro.android.didtransporte.ui.util.CustomComparator;
import es.seldatro.android.tui.network.objects.requests.EventRequest;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * ViewModel para Transporte.
 */
public class TransporteViewModel extends AndroidViewModel {

    private static final String TAG = "DIDTransporte";

    /**
     * Balance máximo que puede tener la tarjeta.
     */
    public static final long BALANCE_MAXIMO = 3600;
    public static final String BALANCE_MAXIMO_STRING = "36";

    private DiuTransport mDiuTransport;
    private final ClienteBackend mClienteBackend;
    private final AlmacenTarjetaTUS mAlmacenTarjeta;

    private TransporteDatosUsuario mDatosUsuario;

    private boolean mEsNuevaTarjeta;

    private final MutableLiveData<ResourceDID<SecurityCheck>> mCondicionesSeguridad;
    private final MutableLiveData<ResourceDID<Boolean>> mEstadoRegistroLocal;
    private final MutableLiveData<ResourceDID<Boolean>> mRegistroTarjeta;
    private final MutableLiveData<ResourceDID<Boolean>> mSincroTarjeta;
    private final MutableLiveData<ResourceDID<CardData>> mDatosTarjeta;
    private final MutableLiveData<Evento<ResourceDID<Boolean>>> mRecargaSaldo;
    private final MutableLiveData<ResourceDID<Recharge>> mRecargaPendiente;
    private final MutableLiveData<Trip> mViaje;
    private final MutableLiveData<ResourceDID<List<Movimiento>>> mMovimientosTarjeta;

    /**
     * Constructor.
     * @param application Aplicación.
     */
    public TransporteViewModel(Application application) {
        super(application);

        mClienteBackend = new ClienteBackend(application);
        mAlmacenTarjeta = new AlmacenTarjetaTUS(getApplication());

        mCondicionesSeguridad = new MutableLiveData<>();
        mEstadoRegistroLocal = new MutableLiveData<>();
        mRegistroTarjeta = new MutableLiveData<>();
        mSincroTarjeta = new MutableLiveData<>();
        mDatosTarjeta = new MutableLiveData<>();
        mRecargaSaldo = new MutableLiveData<>();
        mRecargaPendiente = new MutableLiveData<>();
        mViaje = new MutableLiveData<>();
        mMovimientosTarjeta = new MutableLiveData<>();

        mEsNuevaTarjeta = false;
    }

    /**
     * Establecer usuario en plugin de transporte.
     *
     * @param provider Proveedor de login.
     */
    public void establecerUsuario(ILoginProvider provider) {
        Log.d(TAG, "Usuario TUS: " + provider.getUserId());
        // Password and phone are empty strings, and later enrollment, sync and recharge requests
        // pass these empty values as they are. This must be called before those requests because
        // mDatosUsuario is otherwise null.
        mDatosUsuario = new TransporteDatosUsuario(
                provider.getUserId(),
                //Password no utilizado actualmente
                "",
                //Telefono no utilizado actualmente
                "",
                provider.getToken()
        );
    }

    /**
     * Obtiene el Observable para las condiciones de seguridad.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<SecurityCheck>> getCondicionesSeguridadObservable() {
        return mCondicionesSeguridad;
    }

    /**
     * Obtiene el Observable para el estado del registro local.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<Boolean>> getEstadoRegistroLocalObservable() {
        return mEstadoRegistroLocal;
    }

    /**
     * Obtiene el Observable para el estado del registro de tarjeta.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<Boolean>> getRegistroTarjetaObservable() {
        return mRegistroTarjeta;
    }

    /**
     * Obtiene el Observable para el estado de la sincronización de tarjeta.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<Boolean>> getSincroTarjetaObservable() {
        return mSincroTarjeta;
    }

    /**
     * Obtiene el Observable para los datos de la tarjeta.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<CardData>> getDatosTarjetaObservable() {
        return mDatosTarjeta;
    }

    /**
     * Obtiene el Observable para la recarga de saldo.
     *
     * @return Observable.
     */
    public LiveData<Evento<ResourceDID<Boolean>>> getRecargaSaldoObservable() {
        return mRecargaSaldo;
    }

    /**
     * Obtiene el Observable para las recargas de saldo pendientes.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<Recharge>> getRecargaPendienteObservable() {
        return mRecargaPendiente;
    }

    /**
     * Obtiene el Observable de eventos lanzados al host por el plugin de transportes.
     *
     * @return Observable.
     */
    public LiveData<CardEvent> getCardEventObservable() {
        return mDiuTransport.getCardEventObservable();
    }

    /**
     * Obtiene el Observable para los movimientos del usuario.
     *
     * @return Observable.
     */
    public LiveData<ResourceDID<List<Movimiento>>> getMovimientosObservable() {
        return mMovimientosTarjeta;
    }

    /**
     * Consulta si el usuario ha aceptado los términos y condiciones del pase
     * de transportes.
     *
     * @param activity Pantalla desde donde se hace la consulta.
     * @return true Si el usuario ha aceptado la información.
     */
    public boolean esAceptadasTerminosYCondiciones(Activity activity) {
        // The flag is read from the preferences of the given activity, so acceptance recorded from
        // one activity is only visible when the same activity is passed here.
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        int termAceptadas = sharedPref.getInt(
                activity.getString(R.string.dato_terminos_condiciones_aceptadas),
                0);

        // Any stored value other than 0 counts as accepted; a missing key yields 0 and so means
        // not accepted.
        return termAceptadas != 0;
    }

    /**
     * Informa que los términos y condiciones han sido aceptados.
     *
     * @param activity Pantalla que informa de la aceptación.
     */
    public void aceptadasTerminosYCondiciones(Activity activity) {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(activity.getString(R.string.dato_terminos_condiciones_aceptadas), 1);
        editor.apply();

        mClienteBackend.enviarEvento(
                EventRequest.EventTypeEnum.INFO,
                "Terminos y condiciones aceptados", null);
    }

    /**
     * Inicialización sobre el plugin de transportes.
     *
     * @param appContext Contexto de la aplicación.
     */
    public void iniciarTransporte(ContextWrapper appContext) {
        // Must run before any other call that uses mDiuTransport, including
        // getCardEventObservable, because the field is only assigned here.
        mDiuTransport = DiuTransport.getInstance();
        mDiuTransport.initialize(appContext);
        Log.i(TAG, "Librer\u00eda de transporte inicializada correctamente");

        // The security check starts right after initialization, so observers of
        // getCondicionesSeguridadObservable receive loading and then a result without a separate
        // call.
        comprobarCondicionesSeguridad();
    }

    /**
     * Establece el viaje realizado por el usuario.
     *
     * @param viaje Viaje realizado.
     */
    public void establecerViaje(Trip viaje) {
        mViaje.setValue(viaje);

        mClienteBackend.enviarEvento(
                EventRequest.EventTypeEnum.INFO,
                "Se ha realizado un consumo de saldo",
                null);
    }

    /**
     * Obtiene el Observable del viaje del usuario.
     *
     * @return Observable.
     */
    public LiveData<Trip> getViajeObservable() {
        return mViaje;

    }

    private void comprobarCondicionesSeguridad() {
        mCondicionesSeguridad.setValue(ResourceDID.loading(null));
        mDiuTransport.isSecure(new Callback<SecurityCheck>() {
            @Override
            public void onSuccess(@NonNull final SecurityCheck model) {
                Log.d(TAG, "Obtenidas las condiciones de seguridad del dispositivo. "
                        + "C\u00f3digo " + model.getCode());
                mCondicionesSeguridad.setValue(ResourceDID.success(model));
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                Log.e(TAG, "Se ha producido un error al consultar las condiciones de seguridad."
                        + " C\u00f3digo " + error.getCode());
                Log.e(TAG, error.getMessage());
                mCondicionesSeguridad.setValue(ResourceDID.error(error, null));
            }
        });
    }

    /**
     * Consulta si existe alguna tarjeta en el registro interno de la aplicación.
     */
    public void consultarEstadoRegistroLocal() {
        mEstadoRegistroLocal.setValue(ResourceDID.loading(null));
        mDiuTransport.isEnrolled(new Callback<Boolean>() {
            @Override
            public void onSuccess(@NonNull final Boolean enrolled) {
                Log.d(TAG, enrolled ? "Existe ya una tarjeta almacenada en el dispositivo"
                        : "No existe ninguna tarjeta en el registro local");
                mEstadoRegistroLocal.setValue(ResourceDID.success(enrolled));
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                Log.e(TAG, "Se ha producido un error al consultar el registro local."
                        + " C\u00f3digo " + error.getCode());
                Log.e(TAG, error.getMessage());
                mEstadoRegistroLocal.setValue(ResourceDID.error(error, null));
            }
        });
    }

    /**
     * Registra una tarjeta para el usuario actual.
     */
    public void registrarTarjeta() {
        mRegistroTarjeta.setValue(ResourceDID.loading(null));
        EnrollRequest enrollRequest = new EnrollRequest(
                mDatosUsuario.getUserId(),
                mDatosUsuario.getPassword(),
                mDatosUsuario.getPhone(),
                mDatosUsuario.getEmail());
        mDiuTransport.doEnroll(enrollRequest, new Callback<Void>() {
            @Override
            public void onSuccess(@NonNull final Void model) {
                // A successful enrollment continues straight to the finishing step without forcing
                // deletion; mRegistroTarjeta stays in loading until that step reports back.
                finalizarRegistro(false);
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                // 1212: la tarjeta del usuario está registrada en otro dispositivo
                if (error.getCode() == 1212) {
                    Log.i(TAG, "El usuario tiene una tarjeta registrada en otro dispositivo (PAN = "
                            + error.getCause().getMessage() + ")");
                    mRegistroTarjeta.setValue(ResourceDID.success(false));
                } else {
                    Log.e(TAG, "Se ha producido un error en el registro de la tarjeta. "
                            + "C\u00f3digo " + error.getCode());
                    mRegistroTarjeta.setValue(ResourceDID.error(error, null));
                }
            }
        });
    }

    /**
     * Finaliza el registro para el usuario actual.
     *
     * @param forzarBorrado Forzar el borrado de la tarjeta en el dispositivo donde se creo la
     *                      tarjeta.
     */
    public void finalizarRegistro(Boolean forzarBorrado) {
        if (forzarBorrado) {
            Log.i(TAG, "Se procede a borrar la tarjeta del otro dispositivo");
        }

        FinishEnrollRequest finishEnrollRequest = new FinishEnrollRequest();
        finishEnrollRequest.setForceDelete(forzarBorrado);
        mDiuTransport.doFinishEnroll(finishEnrollRequest, new Callback<Void>() {
            @Override
            public void onSuccess(@NonNull final Void model) {
                Log.d(TAG, "Fin del proceso de descarga de la tarjeta correcto");
                // Marks the card as new so the next consultarDatosTarjeta sends its data to the
                // backend once.
                mEsNuevaTarjeta = true;
                mRegistroTarjeta.setValue(ResourceDID.success(true));
                mClienteBackend.enviarEvento(
                        EventRequest.EventTypeEnum.INFO,
                        "Fin del proceso de descarga de la tarjeta correcto",
                        null);
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                // The same 1212 outcome can arrive when finishing enrollment, and it is reported
                // as success(false) just as in registrarTarjeta so both steps lead the screen to
                // the same decision.
                if (error.getCode() == 1212) {
                    Log.i(TAG, "El usuario tiene una tarjeta registrada en otro dispositivo (PAN = "
                            + error.getCause().getMessage() + ")");
                    mRegistroTarjeta.setValue(ResourceDID.success(false));
                } else {
                    Log.e(TAG, "Se ha producido un error en el registro de la tarjeta."
                            + " C\u00f3digo " + error.getCode());
                    mRegistroTarjeta.setValue(ResourceDID.error(error, null));
                }
            }
        });
    }

    /**
     * Sincroniza la tarjeta para el usuario actual.
     */
    public void sincronizarTarjeta() {
        // The loading state and the result of the sync are both published on mSincroTarjeta.
        mSincroTarjeta.setValue(ResourceDID.loading(null));
        Log.d(TAG, "Sincronizando la tarjeta con el sistema de transporte");
        SyncRequest syncRequest = new SyncRequest(
                mDatosUsuario.getUserId(),
                mDatosUsuario.getPassword());
        mDiuTransport.doSync(syncRequest, new Callback<Void>() {
            @Override
            public void onSuccess(@NonNull final Void model) {
                Log.d(TAG, "Tarjeta sincronizada con el sistema de transporte");
                mSincroTarjeta.setValue(ResourceDID.success(true));
                mClienteBackend.enviarEvento(
                        EventRequest.EventTypeEnum.INFO,
                        "Tarjeta sincronizada con el sistema de transporte",
                        null);

                // Se procede a sincronizar con el backend
                new Thread(TransporteViewModel.this::sincronizarDatosTarjetaConBackend).start();
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                Log.e(TAG, "Se ha producido un error en la sincronizaci\u00f3n con el sistema de "
                        + "transporte. C\u00f3digo " + error.getCode());
                // Unlike the other failures, the error carries false as its data rather than null.
                mSincroTarjeta.setValue(ResourceDID.error(error, false));
            }
        });
    }

    /**
     * Consulta los datos de la tarjeta.
     */
    public void consultarDatosTarjeta() {
        mDatosTarjeta.setValue(ResourceDID.loading(null));
        mDiuTransport.getCardData(new Callback<CardData>() {
            @Override
            public void onSuccess(@NonNull final CardData model) {
                Log.d(TAG, "Datos de la tarjeta obtenidos correctamente");
                Log.d(TAG, "PAN: " + model.getPan());
                Log.d(TAG, "Saldo: " + model.getBalance());
                mDatosTarjeta.setValue(ResourceDID.success(model));
                mClienteBackend.enviarEvento(
                        EventRequest.EventTypeEnum.INFO,
                        "Datos de la tarjeta obtenidos correctamente",
                        "PAN: " + model.getPan() + ", Saldo: " + model.getBalance());

                // mEsNuevaTarjeta is set only after a successful finish of enrollment, so this
                // branch runs once for the first card data read after a card is created on this
                // device.
                if (mEsNuevaTarjeta) {
                    Log.i(TAG, "Se acaba de crear la tarjeta. Se env\u00edan sus datos al servidor");
                    mEsNuevaTarjeta = false;
                    // Storing and sending the new card uses the network and local storage, so it
                    // runs on a separate thread to keep the callback thread free; the flag is
                    // cleared first so a repeated data query does not send the same card twice.
                    new Thread(() -> guardarYEnviarDatosTarjetaPendiente(model)).start();
                }
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                Log.e(
                        TAG,
                        "Se ha producido un error al solicitar los datos de la tarjeta. "
                                + "C\u00f3digo " + error.getCode());
                mDatosTarjeta.setValue(ResourceDID.error(error, null));
            }
        });
    }

    /**
     * Recarga de saldo en la tarjeta.
     *
     * @param valor Valor a recargar
     */
    public void recargarSaldo(String valor) {
        Log.d(TAG, "Se procede a realizar una recarga de saldo");
        mRecargaSaldo.setValue(new Evento<>(ResourceDID.loading(null)));

        int valorConversion;

        try {
            valorConversion = ConversorCantidades.obtenerValorRecarga(valor);
            // The stored balance and the converted recharge are compared in the same units as
            // BALANCE_MAXIMO, so 3600 is matched by the displayed "36" in BALANCE_MAXIMO_STRING;
            // both must change together. If card data has not been loaded yet, getValue() or its
            // data is null and the resulting exception is caught below and reported as an invalid
            // recharge value.
            if (ConversorCantidades.obtenerValorBalance(mDatosTarjeta.getValue().data) + valorConversion > BALANCE_MAXIMO) {
                String descripcionError = String.format("Con esta recarga se superar\u00eda el saldo m\u00e1ximo permitido de %s\u20ac.\n" +
                        "Por favor, utilice una cantidad inferior para la recarga.", BALANCE_MAXIMO_STRING);
                // Error code 399 is built locally and is never produced by the transport library,
                // which lets the screen treat a limit violation like any other recharge failure
                // through the same observable.
                DiuError diuError = new DiuError(0, 399, descripcionError, null, 0);

                mRecargaSaldo.setValue(new Evento<>(ResourceDID.error(diuError, null)));
                return;
            }
        } catch (Exception e) {
            DiuError diuError = new DiuError(0, 399, "El valor de la recarga no es correcto", e, 0);

            mRecargaSaldo.setValue(new Evento<>(ResourceDID.error(diuError, null)));
            return;
        }

        CardPayment cardPayment = new CardPayment();
        cardPayment.setAmount(valorConversion);
        cardPayment.setTokenize(false);

        CardRechargeRequest cardRechargeRequest = new CardRechargeRequest();
        cardRechargeRequest.setUser(mDatosUsuario.getUserId());
        cardRechargeRequest.setPwd(mDatosUsuario.getPassword());
        cardRechargeRequest.setPayment(cardPayment);
        mDiuTransport.doRecharge(cardRechargeRequest, new Callback<Void>() {
            @Override
            public void onSuccess(@NonNull final Void model) {
                Log.d(TAG, "Recarga correcta");
                mRecargaSaldo.setValue(new Evento<>(ResourceDID.success(true)));
                mClienteBackend.enviarEvento(
                        EventRequest.EventTypeEnum.INFO,
                        "Recarga correcta",
                        null);
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                Log.e(TAG, "Se ha producido un error al solicitar una recarga. "
                                + "C\u00f3digo " + error.getCode());
                mRecargaSaldo.setValue(new Evento<>(ResourceDID.error(error, null)));
            }
        });
    }

    /**
     * Obtención de recarga pendiente.
     */
    public void getRecargaPendiente() {
        mRecargaPendiente.setValue(ResourceDID.loading(null));
        Log.d(TAG, "Se est\u00e1 consultado si existen recargas pendientes");
        mDiuTransport.getPendingRecharge(new Callback<Recharge>() {
            @Override
            public void onSuccess(@Nullable final Recharge model) {
                // A null recharge is a valid result meaning there is nothing pending, and it is
                // still published as success.
                if (model != null) {
                    Log.d(TAG, "Se han leido los datos de una recarga pendiente: "
                            + model.toString());
                } else {
                    Log.d(TAG, "No hay recargas pendientes");
                }

                mRecargaPendiente.setValue(ResourceDID.success(model));
            }

            @Override
            public void onFailure(@NonNull final DiuError error) {
                Log.e(TAG, "Se ha producido un error al solicitar una recarga pendiente. "
                        + "C\u00f3digo " + error.getCode());
                mRecargaPendiente.setValue(ResourceDID.error(error, null));
            }
        });
    }

    /**
     * Devuelve el id particular de la tarjeta de transporte del usuario
     * @return Id particular del usuario.
     */
    public String getIdTransporte() {
        // Falls back to a help text when card data has not been loaded or failed, so callers
        // always get a non-null string.
        String idTransporte = getApplication()
                .getApplicationContext()
                .getString(R.string.help_transporte_card_not_found);
        ResourceDID<CardData> datosObtenidos = mDatosTarjeta.getValue();

        if (datosObtenidos != null && datosObtenidos.data != null) {
            idTransporte = datosObtenidos.data.getPan();
        }
        return idTransporte;
    }

    public void consultarMovimientos() {
        mMovimientosTarjeta.setValue(ResourceDID.loading(null));
        Log.d(TAG, "Consultando lista de movimientos");
        mDiuTransport.getRecharges(new Callback<List<Recharge>>() {
            @Override
            public void onSuccess(@Nullable final List<Recharge> recargas) {
                Log.d(TAG, "Recibida lista de recargas");
                // Recharges are converted first and then passed on, so the list is only published
                // once both recharges and trips have been read; a failure in either step publishes
                // an error and discards the other part.
                List<Movimiento> recargasTarjeta = MovimientoInViewKt.listaRecargasToMovimiento(recargas);
                consultarConsumos(recargasTarjeta);
            }

            @Override
            public void onFailure(@NonNull DiuError diuError) {
                Log.e(TAG, "Se ha producido un error en la consulta de las recargas");
                Exception e = new Exception("Se ha producido un error al solicitar las recargas de la tarjeta");
                mMovimientosTarjeta.setValue(ResourceDID.error(e, null));
            }
        });
    }

    private void consultarConsumos(List<Movimiento> recargasTarjeta) {
        mDiuTransport.getTrips(new Callback<List<Trip>>() {
            @Override
            public void onSuccess(@Nullable List<Trip> viajes) {
                Log.d(TAG, "Recibida lista de viajes");
                List<Movimiento> movimientosTarjeta = MovimientoInViewKt.listaViajesToMovimiento(viajes);
                // Trips and recharges are merged into one list and sorted by CustomComparator so
                // the screen shows a single ordered history.
                movimientosTarjeta.addAll(recargasTarjeta);
                Collections.sort(movimientosTarjeta, new CustomComparator());
                mMovimientosTarjeta.setValue(ResourceDID.success(movimientosTarjeta));
            }

            @Override
            public void onFailure(@NonNull DiuError diuError) {
                Log.e(TAG, "Se ha producido un error en la consulta de los viajes");
                Exception e = new Exception("Se ha producido un error al solicitar los viajes de la tarjeta");
                mMovimientosTarjeta.setValue(ResourceDID.error(e, null));

            }
        });
    }

    /**
     * Guarda y envía los datos de la tarjeta al backend. Si hay problemas en alguno de los procesos,
     * después se volverá a intentar desde el proceso de sincronización. Se aplican las siguientes
     * acciones:<br>
     * <ol>
     * <li>Se guarda los datos de la nueva tarjeta en el almacén de datos</li>
     * <li>Se lanza el envío de los datos al servidor</li>
     * <li>Se marca los datos de la tarjeta como "enviados" en el almacén si la operación ha ido bien</li>
     * </ol>
     * @param cardData Datos de la tarjeta
     */
    private void guardarYEnviarDatosTarjetaPendiente(CardData cardData) {
        Log.i(TAG, "Se notifica al backend la creaci\u00f3n de una nueva tarjeta");
        try {
            RegistroTarjeta registroTarjeta = new RegistroTarjeta(
                    cardData.getPan(),
                    Calendar.getInstance().getTime(),
                    true);
            // The record is stored as pending before sending, so if the network call fails or the
            // app dies the next successful sync finds it through hayDatosTarjetaPendiente and
            // retries.
            mAlmacenTarjeta.guardarDatosTarjetaPendiente(registroTarjeta);
            enviarDatosTarjetaABackend(registroTarjeta);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "No ha sido posible enviar los datos de la tarjeta al servidor. "
                    + nte.getMessage());
        } catch (Throwable t) {
            CrashLogger
                    .getInstance()
                    .exception(TAG, "No se ha podido almacenar los datos de la tarjeta creada. "
                            + "Tarjeta: " + cardData.getPan() + "Usuario: " + mDatosUsuario.getUserId());
        }
    }

    /**
     * Sincroniza los datos de la tarjeta con el backend. Se aplican las siguientes acciones:<br>
     * <ol>
     * <li>Se comprueba si hay alguna tarjeta almacenada que no se ha enviado al servidor</li>
     * <li>Si la hay, se lanza el envío de los datos al servidor</li>
     * <li>Se marca los datos de la tarjeta como "enviados" en el almacén si la operación ha ido bien</li>
     * </ol>
     */
    private void sincronizarDatosTarjetaConBackend() {
        try {
            if (mAlmacenTarjeta.hayDatosTarjetaPendiente()) {
                RegistroTarjeta registroTarjeta = mAlmacenTarjeta.leerDatosTarjeta();
                enviarDatosTarjetaABackend(registroTarjeta);
            } else {
                Log.d(TAG, "No hay datos de tarjetas pendientes de env\u00edo al servidor");
            }
        } catch (Throwable t) {
            Log.e(TAG,
                    "No ha sido posible enviar los datos de la tarjeta pendiente al servidor"
                            + t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * Realiza el envío de los datos de la tarjeta al servidor backend.
     * En caso de éxito con el servidor, se actualizará el almacén para que no se vuelva a enviar.
     * @param registroTarjeta Datos de la tarjeta
     * @throws NetworkTaskException En caso que haya problemas con el equipamiento de red.
     */
    private void enviarDatosTarjetaABackend(RegistroTarjeta registroTarjeta)
            throws NetworkTaskException {
        Log.d(TAG, "Se env\u00eda los datos de la tarjeta al servidor");
        mClienteBackend.enviarDatosTarjeta(
                registroTarjeta.getCardData(),
                registroTarjeta.getFechaCreacion(),
                mDatosUsuario,
                newSendCardTaskListener()
        );
    }

    private SendCardTask.Listener newSendCardTaskListener() {
        return new SendCardTask.Listener() {
            @Override
            public void onSendCompleted(TUSCardResponseDTO dto) {
                RemoteCardState estado = TUSCardResponseMapper.convertirDeBackend(dto).getCardState();
                // Only a response that is not CARD_NOT_CREATED clears the pending mark, so a
                // server refusal leaves the record to be sent again on the next sync.
                if (estado == RemoteCardState.CARD_NOT_CREATED)  {
                    Log.w(TAG, "El servidor informa de un problema al guardar los datos de la tarjeta");
                } else {
                    Log.i(TAG, "Se ha enviado los datos de la tarjeta de transporte al servidor sin problemas");
                    mAlmacenTarjeta.marcarTarjetaPendienteEnviada();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                Log.e(TAG, "Se ha producido un error en el env\u00edo de los datos de la tarjeta");
            }
        };
    }
}
