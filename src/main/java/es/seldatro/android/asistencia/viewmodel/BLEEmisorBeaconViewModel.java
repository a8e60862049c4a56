/*
 * Broadcasts an attendance code as a Bluetooth LE beacon through the AltBeacon transmitter and
 * reports progress through an observable transmission state. The caller first supplies permission
 * and location flags with establecerEstadoBluetooth. iniciarEmision then re-checks those flags and
 * the adapter, builds a beacon from the code and starts advertising, and the advertise callback
 * moves the state to transmitting or error. finalizarEmision stops advertising and resets the
 * state, and onCleared calls it when the view model is destroyed during a confirmed transmission.
 * The transmitter field doubles as the guard against starting twice.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.ble.BeaconUserData;
import es.seldatro.android.asistencia.modelo.ble.EstadoTransmisionBLE;

import java.util.Arrays;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;

/**
 * ViewModel relacionado con la pantalla de emisión del código por Bluetooth
 */
public class BLEEmisorBeaconViewModel extends AndroidViewModel {

    private static final String TAG = "Asistencia";

    /**
     * Non-null from the moment a start is requested until finalizarEmision or a failed start
     * clears it; iniciarEmision uses it to refuse a second start.
     */
    private BeaconTransmitter mBeaconTransmitter;

    private boolean mEsBluetoothPermitido;
    private boolean mEstaLocalizacionHabilitada;


    //Estado actual de la transmisión BLE
    private MutableLiveData<EstadoTransmisionBLE> mEstado = new MutableLiveData<>();
    /**
     * Kept apart from mEstado: it becomes true only in the success callback and false after a
     * failed start or a stop, and it is accessed only through the synchronized methods.
     */
    private boolean mEstaTransmitiendo = false;

    public BLEEmisorBeaconViewModel(@NonNull Application application) {
        super(application);
        // At construction both flags are still false, so the first published state is
        // DISPOSITIVO_SIN_PERMISOS until a later check recomputes it.
        comprobarEstadoBluetooth();
    }

    //------------------------------------------------------
    // Getters
    //------------------------------------------------------
    public LiveData<EstadoTransmisionBLE> getEstadoTransmisionObservable() {
        return mEstado;
    }

    public synchronized boolean estaTransmitiendo() {
        return mEstaTransmitiendo;
    }

    private BeaconUserData crearDatosBeacon(int pCodigoAsistencia) {
        // Every beacon carries this fixed UUID, which the receiver's region also matches; only the
        // attendance code passed in varies between beacons.
        return new BeaconUserData("60e6d840-7d1f-40be-8d06-ecbf8cda7d07", pCodigoAsistencia);
    }

    //------------------------------------------------------
    // Setters
    //------------------------------------------------------
    public void establecerEstadoBluetooth(boolean pEstaPermitidoBluetooth, boolean pEstaHabilitadoGPS) {
        // Only stores the flags; the state is not recomputed until iniciarEmision calls
        // comprobarEstadoBluetooth.
        mEsBluetoothPermitido = pEstaPermitidoBluetooth;
        mEstaLocalizacionHabilitada = pEstaHabilitadoGPS;
    }

    /**
     * Comprueba si el bluetooth está preparado para emitir el código de asistencia y cambia el estado
     * en el que se encuentra.
     */
    private void comprobarEstadoBluetooth() {
        EstadoTransmisionBLE estadoActualTransmisionBLE;
        // The checks run in the order permissions, location, adapter present, adapter enabled; the
        // first failing check decides the state, and only when all pass is it SIN_INICIAR.
        if (!mEsBluetoothPermitido) {
            estadoActualTransmisionBLE = EstadoTransmisionBLE.DISPOSITIVO_SIN_PERMISOS;
        } else if (!mEstaLocalizacionHabilitada) {
            estadoActualTransmisionBLE = EstadoTransmisionBLE.DISPOSITIVO_SIN_UBICACION;
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                estadoActualTransmisionBLE = EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH;
                Log.e(TAG, "El dispositivo no tiene bluetooth");
            } else {
                if (bluetoothAdapter.isEnabled()) {
                    estadoActualTransmisionBLE = EstadoTransmisionBLE.SIN_INICIAR;
                } else {
                    estadoActualTransmisionBLE = EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO;
                }
            }
        }
        // setValue requires the main thread, so both the constructor and iniciarEmision must run
        // there.
        mEstado.setValue(estadoActualTransmisionBLE);
    }


    //------------------------------------------------------
    // Tratamiento de la emisión por Bluetooth
    //------------------------------------------------------

    /**
     * Inicia la emisión del código de asistencia por Bluetooth
     *
     * @param pCodigoAsistencia código de asistencia que se envía en la información del BT
     */
    public void iniciarEmision(int pCodigoAsistencia) {

        if (mBeaconTransmitter != null) {
            Log.d(TAG, "Ya se estaba transmitiendo un beacon");
            return;
        }

        // Actualiza el estado y comprueba si el Bluetooth puede emitir
        comprobarEstadoBluetooth();

        // Any state other than SIN_INICIAR, such as BLUETOOTH_NO_ACTIVO when the adapter is off,
        // ends the start here before any transmitter is created.
        if (mEstado.getValue() != EstadoTransmisionBLE.SIN_INICIAR) {
            Log.e(TAG, "No se puede iniciar la transmisión del código por bluetooth");
            return;
        }


        BeaconUserData datosBeacon = crearDatosBeacon(pCodigoAsistencia);
        String uuidBeacon = datosBeacon.getUuid();
        String majorBeaconString = datosBeacon.getMajor();
        String minorBeaconString = datosBeacon.getMinor();

        Beacon beacon = new Beacon.Builder()
                .setId1(uuidBeacon)
                .setId2(majorBeaconString)
                .setId3(minorBeaconString)
                .setManufacturer(0x004c) // iBeacon
                .setTxPower(-59)
                .setDataFields(Arrays.asList(new Long[]{0l}))
                .build();
        // The receiver view model registers this same layout, so the identifiers written here are
        // the ones it parses back.
        BeaconParser beaconParser = new BeaconParser()
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");


        // The transmitter is assigned before advertising starts; a failed start clears it so
        // iniciarEmision can be called again.
        mBeaconTransmitter = new BeaconTransmitter(getApplication(), beaconParser);

        mBeaconTransmitter.startAdvertising(beacon, new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                Log.i(TAG, "Transmitiendo código de asistencia por BLE");
                // The state becomes TRANSMITIENDO only here, once the platform confirms
                // advertising, not when startAdvertising returns.
                mEstado.setValue(EstadoTransmisionBLE.TRANSMITIENDO);
                setEstaTransmitiendo(true);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                Log.e(TAG, "Se ha producido un error al transmitir el código de asistencia por BLE. Error " + errorCode);
                // Observers keep seeing ERROR_TRANSMISION until the next iniciarEmision recomputes
                // the state.
                mEstado.setValue(EstadoTransmisionBLE.ERROR_TRANSMISION);
                setEstaTransmitiendo(false);
                mBeaconTransmitter = null;
            }
        });

    }

    /**
     * Finaliza la emisión del código de asistencia por bluetooth
     */
    public void finalizarEmision() {
        // Has no effect when no transmitter exists, so calling it twice or before any start
        // changes nothing.
        if (mBeaconTransmitter != null) {
            Log.i(TAG, "Fin de la transmisión del código de asistencia por BLE");
            mBeaconTransmitter.stopAdvertising();
            mBeaconTransmitter = null;
            mEstado.setValue(EstadoTransmisionBLE.SIN_INICIAR);
            setEstaTransmitiendo(false);
        }
    }

    //------------------------------------------------------
    // Métodos privados
    //------------------------------------------------------

    @Override
    protected void onCleared() {
        // Stops advertising when a confirmed transmission is still running as the view model is
        // destroyed.
        if (estaTransmitiendo()) {
            Log.d(TAG, "Se finaliza la emisión del Bluetooth al finalizar el viewmodel");
            finalizarEmision();
        }
    }

    private synchronized void setEstaTransmitiendo(boolean pEstaTransmitiendo) {
        mEstaTransmitiendo = pEstaTransmitiendo;
    }
}
