/*
 * Scans for nearby Bluetooth LE beacons carrying a fixed UUID, turns their identifiers into
 * attendance codes and asks ConsultarGrupoEventos for the matching events, which accumulate in an
 * observable list. The caller supplies permission and location flags. iniciarBusqueda then resets
 * the list, checks the adapter and binds the AltBeacon manager, and the manager's connect callback
 * starts ranging plus a timer that ends the search after a configured time. Ranging results go
 * through onBeaconsPresentes, which skips the first batch and codes already resolved and queries
 * the rest on a worker thread. The search state and the event list are separate observables.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.interactor.ConsultarGrupoEventos;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.ble.BeaconUserData;
import es.seldatro.android.asistencia.modelo.ble.EstadoBusquedaBLE;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;
import es.seldatro.android.commons.utils.log.CrashLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * ViewModel relacionado con la pantalla de búsqueda por Bluetooth de códigos de asistencia
 * Buscando periodicamente los beacons BLE que se encuentren cercanos y lanza un Observable con los eventos de los códigos identificados
 */
public class BLEReceptorBeaconViewModel extends AndroidViewModel implements BeaconConsumer {
    private final String TAG = "Asistencia";
    private BeaconManager beaconManager;
    /**
     * Used both for event queries and for reading the search duration from the general
     * configuration.
     */
    Repositorio mRepositorio;

    private boolean mEstaBuscando;

    //Estado general en el que se encuentra la búsqueda por BLE
    private final MutableLiveData<EstadoBusquedaBLE> mEstadoBusqueda;

    //Eventos que se encuentren disponibles para realizar la asistencia por BLE
    private final MediatorLiveData<Resource<List<EventInfoBase>>> mEventosObservables;
    /**
     * Accumulates every event returned during one search; iniciarBusqueda replaces it with a fresh
     * list, and both the duplicate check and the timer's final state read it.
     */
    private List<EventInfoBase>mEventosPresentes;
    private final ConsultarGrupoEventos mConsultarGrupoEventos ;

    private boolean mEsBluetoothPermitido;
    private boolean mEstaLocalizacionHabilitada;

    /**
     * Created anew in each onBeaconServiceConnect and cancelled by finalizarBusqueda.
     */
    private Timer mTemporizadorBLE;

    /**
     * La búsqueda por BLE ignora el primer resultado
     */
    private boolean mEsPrimerResultadoBusqueda;

    /**
     * Parámetros por defecto del beacon buscado.
     */
    private final Region mIBeaconBuscado;

    public BLEReceptorBeaconViewModel(@NonNull Application application,
                                      @NonNull Repositorio pRepositorio) {
        super(application);
        mRepositorio = pRepositorio;
        mEstaBuscando = false;
        mEstadoBusqueda = new MutableLiveData<>();
        mEventosObservables = new MediatorLiveData<>();
        mEventosPresentes = new ArrayList<>();
        mConsultarGrupoEventos = new ConsultarGrupoEventos(mRepositorio);

        // The region matches only the UUID the emitter uses; the null second and third identifiers
        // let beacons with any code through.
        mIBeaconBuscado = new Region("ibeacondatio",
                Identifier.parse("60e6d840-7d1f-40be-8d06-ecbf8cda7d07"),
                null,
                null);
        configurarEventosObservables();
    }

    private void configurarEventosObservables() {
        mEventosObservables.addSource(mConsultarGrupoEventos.obtenerEventosObservables(),
                pResource -> {
                    // Success results are appended to the running list and the whole list is
                    // republished, so observers receive everything found so far, while loading or
                    // error resources pass through unchanged. Example: a reply with two events
                    // followed by a reply with one publishes a list of three.
                    if (pResource.status == Status.SUCCESS) {
                        mEventosPresentes.addAll(pResource.data);
                        mEventosObservables.setValue(Resource.success(mEventosPresentes));
                    } else {
                        mEventosObservables.setValue(pResource);
                    }
                }
        );
    }

    public synchronized boolean estaBuscando() {
        return mEstaBuscando;
    }

    //------------------------------------------------------
    // Getters
    //------------------------------------------------------
    public LiveData<EstadoBusquedaBLE> getEstadoBusquedaObservable() {
        return mEstadoBusqueda;
    }

    public LiveData<Resource<List<EventInfoBase>>> getEventosObservables() {
        return mEventosObservables;
    }

    //------------------------------------------------------
    // Setters
    //------------------------------------------------------

    public void establecerEstadoInicialBluetooth(boolean pEstaPermitidoBluetooth, boolean pEstaHabilitadoGPS) {
        // Only stores the flags; they take effect at the next iniciarBusqueda.
        mEsBluetoothPermitido = pEstaPermitidoBluetooth;
        mEstaLocalizacionHabilitada = pEstaHabilitadoGPS;
    }

    /**
     * Comprueba si el bluetooth está listo para realizar una búsqueda de beacons iBeacon
     */
    private void comprobarEstadoBluetooth() {
        // Same order of checks as the emitter: permissions, location, adapter present, adapter
        // enabled; only when all pass is the state NO_INICIADA_BUSQUEDA.
        if (!mEsBluetoothPermitido) {
            mEstadoBusqueda.setValue(EstadoBusquedaBLE.DISPOSITIVO_SIN_PERMISOS);
        } else if (!mEstaLocalizacionHabilitada) {
            mEstadoBusqueda.setValue(EstadoBusquedaBLE.DISPOSITIVO_SIN_UBICACION);
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            EstadoBusquedaBLE estado;
            if (bluetoothAdapter == null) {
                estado = EstadoBusquedaBLE.DISPOSITIVO_SIN_BLUETOOTH;
                Log.e(TAG, "El dispositivo no tiene bluetooth");
            } else if (bluetoothAdapter.isEnabled()) {
                estado = EstadoBusquedaBLE.NO_INICIADA_BUSQUEDA;
            } else {
                estado = EstadoBusquedaBLE.BLUETOOTH_NO_ACTIVO;
            }
            mEstadoBusqueda.setValue(estado);
        }
    }


    //------------------------------------------------------
    // BLE
    //------------------------------------------------------

    /**
     * Inicia la búsqueda de código de asistencia por BLE
     */
    public void iniciarBusqueda() {
        // A new list is assigned and published empty before the state check, so results from an
        // earlier search disappear even if this search cannot start.
        this.mEventosPresentes = new ArrayList<>();
        mEventosObservables.setValue(Resource.success(mEventosPresentes));

        comprobarEstadoBluetooth();
        // Any other state ends here without binding, leaving the search state showing why.
        if (mEstadoBusqueda.getValue() != EstadoBusquedaBLE.NO_INICIADA_BUSQUEDA) {
            Log.e(TAG, "No se puede iniciar la transmisión del código por bluetooth");
            return;
        }

        // The manager is configured and bound only when the field is null; finalizarBusqueda sets
        // it back to null so the next search redoes this setup.
        if (beaconManager == null) {
            beaconManager = BeaconManager.getInstanceForApplication(getApplication());
            beaconManager.getBeaconParsers().clear();

            beaconManager.getBeaconParsers().add(new BeaconParser()
                    .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            // Each scan lasts 5000 ms with 2000 ms pauses, so ranging reports arrive about every 7
            // seconds while in the foreground.
            beaconManager.setForegroundScanPeriod(5000);
            beaconManager.setForegroundBetweenScanPeriod(2000);
            // Ranging does not start here; binding completes asynchronously and
            // onBeaconServiceConnect starts ranging once the service connects.
            beaconManager.bind(this);
            Log.d(TAG, "Se conecta con el gestor de beacons");
        }
    }

    /**
     * Finaliza la búsqueda de códigos de asistencia por bluetooth
     */
    public void finalizarBusqueda() {
        if (beaconManager != null) {
            try {
                // Unbind runs even when stop fails, and the manager is still cleared.
                try {
                    beaconManager.stopRangingBeaconsInRegion(mIBeaconBuscado);
                } finally {
                    beaconManager.unbind(this);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().exception(TAG,"Error al finalizar la búsqueda de beacons", e);
                e.printStackTrace();
            }
            // The manager is dropped even after an exception, so a failed stop still allows a new
            // search.
            beaconManager = null;
            setEstaBuscando(false);
            // postValue is used because this method is also reached from the timer thread.
            mEstadoBusqueda.postValue(EstadoBusquedaBLE.NO_INICIADA_BUSQUEDA);
            Log.i(TAG, "Fin de la búsqueda de eventos");
        }
        // Runs even when no manager exists, so a pending timer is cancelled on every call.
        finalizarTemporizadorBusquedaBLE();
    }

    //------------------------------------------------------
    // Callbacks de Beacons
    //------------------------------------------------------
    @Override
    public void onBeaconServiceConnect() {
        // Removing earlier notifiers first keeps a single notifier on the application-wide manager
        // instance across repeated searches.
        beaconManager.removeAllRangeNotifiers();
        beaconManager.addRangeNotifier((iBeaconsFound, region) -> {
            if (iBeaconsFound.size() > 0) {
                onBeaconsPresentes(iBeaconsFound);
            }
        });
        try {
            beaconManager.startRangingBeaconsInRegion(mIBeaconBuscado);
            // Marks the next non-empty batch of this search for discarding.
            mEsPrimerResultadoBusqueda = true;
            setEstaBuscando(true);
            mEstadoBusqueda.setValue(EstadoBusquedaBLE.BUSCANDO);
            iniciarTemporizadorBusquedaBLE();
            Log.i(TAG, "Buscando eventos de asistencia...");
        } catch (RemoteException pError) {
            CrashLogger.getInstance().exception(TAG,"Error al iniciar la búsqueda de beacons", pError);
            // On failure no timer is started and the manager stays bound until finalizarBusqueda
            // or onCleared.
            mEstadoBusqueda.setValue(EstadoBusquedaBLE.ERROR_BUSQUEDA);
        }
    }

    /**
     * Se inicia el temporizador para dejar de buscar eventos por BLE tras un tiempo
     */
    private void iniciarTemporizadorBusquedaBLE() {
        mTemporizadorBLE = new Timer("TemporizadorBLEAsistencia");
        long duracionTemporizador = obtenerDuracionBusquedaBeacons();
        mTemporizadorBLE.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "Se ha cumplido el tiempo de búsqueda de beacons");
                // finalizarBusqueda posts NO_INICIADA_BUSQUEDA and the post below follows it, so
                // observers end with the found or not-found state rather than the idle one.
                finalizarBusqueda();
                if (mEventosPresentes.size() > 0) {
                    mEstadoBusqueda.postValue(EstadoBusquedaBLE.BEACONS_PRESENTES);
                } else {
                    mEstadoBusqueda.postValue(EstadoBusquedaBLE.BEACONS_NO_PRESENTES);
                }
            }
        }, duracionTemporizador);
    }

    /**
     * Según la configuración del servidor se obtiene el tiempo de busqueda de beacons
     * Por defecto se espera 1 minuto
     *
     * @return milisegundos durante los que se buscan beacons
     */
    private long obtenerDuracionBusquedaBeacons() {
        // Default of 60000 ms; a configuration value of 90 gives 90000 ms, and a missing or
        // non-numeric value keeps the default because Long.parseLong throws NumberFormatException
        // for both.
        long tiempoBusquedaBeaconsMilisegundos = 1000 * 60;
        try {
            String valorConfigTiempoBeacons = mRepositorio.obtenerConfigGeneral().getValor("attendance.ble.seconds");
            tiempoBusquedaBeaconsMilisegundos = Long.parseLong(valorConfigTiempoBeacons) * 1000l;
        } catch (NumberFormatException pErrorTiempo) {
            pErrorTiempo.printStackTrace();
        }
        return tiempoBusquedaBeaconsMilisegundos;
    }

    private void finalizarTemporizadorBusquedaBLE() {
        if (mTemporizadorBLE != null) {
            mTemporizadorBLE.cancel();
        }
    }


    private void onBeaconsPresentes(Collection<Beacon> pBeacons) {
        Log.d(TAG, "Beacons detectados");
        // La búsqueda por BLE ignora el primer resultado
        if (pBeacons.size() > 0 && mEsPrimerResultadoBusqueda) {
            mEsPrimerResultadoBusqueda = false;
            return;
        }

        List<String> codigosAsistenciaEncontrados = new ArrayList<>();
        for (Beacon ibeacon : pBeacons) {
            Log.d(TAG, "Encontrado iBeacon de seldatro a unos " + ibeacon.getDistance() + " metros de distancia aproximadamente.");
            // The raw second and third identifier bytes are read before the try so the error
            // message below can include them.
            byte[] id2 = ibeacon.getId2().toByteArray();
            byte[] id3Minor = ibeacon.getId3().toByteArray();

            try {
                String uidBeacon = ibeacon.getId1().toString();
                BeaconUserData datosBeacon = new BeaconUserData(uidBeacon, id2, id3Minor);
                datosBeacon.setDistancia(ibeacon.getDistance());
                // Codes whose events are already in the accumulated list are not queried again.
                if (!esBeaconYaPresente(datosBeacon)) {
                    Log.d(TAG, "Encontrado iBeacon de seldatro a unos " + ibeacon.getDistance() + " metros de distancia aproximadamente.");
                    codigosAsistenciaEncontrados.add(datosBeacon.getCodigoAsistenciaString());
                }
            } catch (Exception pErrorBeacon) {
                String stringError = String.format("Se ha encontrado un beacon con datos incorrectos [%02x %02x %02x %02x]",
                        id2[0], id2[1], id3Minor[0], id3Minor[1]);

                CrashLogger.getInstance().exception(TAG, stringError, pErrorBeacon);
                pErrorBeacon.printStackTrace();
            }
        }


        if (codigosAsistenciaEncontrados.size() > 0) {
            // The query runs on a new thread, off the ranging callback; its results return through
            // the observable wired in configurarEventosObservables.
            new Thread(() -> {
                mConsultarGrupoEventos.consultarCodigosAsistencia(codigosAsistenciaEncontrados);
            }).start();
        }
    }

    /**
     * Se comprueba si el código del beacon ya aparece en el grupo de eventos encontrados
     *
     * @param pDatosBeacon datos del beacon encontrado
     * @return {@code true} si ya aparece dentro del grupo de eventos encontrados
     */
    private boolean esBeaconYaPresente(@NonNull BeaconUserData pDatosBeacon) {
        String codigoAsistenciaEnBeacon = pDatosBeacon.getCodigoAsistenciaString();
        // Linear scan comparing codes as strings against every accumulated event.
        for (EventInfoBase eventoEncontrado : mEventosPresentes) {
            if (eventoEncontrado.getCodigoAsistencia().equals(codigoAsistenciaEnBeacon)) {
                return true;
            }
        }

        return false;
    }

    //------------------------------------------------------
    //  BeaconConsumer
    //------------------------------------------------------

    /**
     * Contexto usado por AltBeacon, equivalente a
     * {@link android.content.ContextWrapper#getApplicationContext()}
     *
     * @return Contexto de la aplicación
     */
    @Override
    public Context getApplicationContext() {
        // These BeaconConsumer methods route AltBeacon's service binding through the application
        // context rather than any screen.
        return getApplication();
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        getApplication().unbindService(serviceConnection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        // Returns the platform's bind result to AltBeacon unchanged.
        return getApplication().bindService(intent, serviceConnection, i);
    }


    //------------------------------------------------------
    // Métodos privados
    //------------------------------------------------------
    @Override
    protected void onCleared() {
        // The timer and the manager are released whenever a search is running or a manager is
        // still bound.
        if (estaBuscando() || beaconManager != null) {
            finalizarTemporizadorBusquedaBLE();
            finalizarBusqueda();
        }
    }

    private synchronized void setEstaBuscando(boolean pEstaBuscando) {
        this.mEstaBuscando = pEstaBuscando;
    }
}
