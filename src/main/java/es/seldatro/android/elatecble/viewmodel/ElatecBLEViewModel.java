/*
 * Runs a Bluetooth LE exchange with an Elatec reader in which the phone acts as GATT server. Once
 * the Bluetooth manager and configuration are set and iniciarDispositivoBLE has obtained the
 * scanner, iniciarComunicacion opens the server, starts a search timer and scans for
 * advertisements with fixed manufacturer data. The first result at or above the RSSI threshold
 * stops the scan, and the server connects to that device. The reader then writes three 16-byte
 * challenges, which calcularRespuesta answers in order with AES, ending by sending the configured
 * identifier. Each stage is posted to mEstadoComunicacion, while mFaseComm and
 * mEnvioDatosPendiente are shared between the scan and server callbacks to track progress.
 */
package es.seldatro.android.elatecble.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.commons.utils.encoding.HexUtil;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.elatecble.modelo.ConfigParams;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * View Model que encapsula los mecanismos para realizar la comunicación por Bluetooth con el lector Elatec.
 */
public class ElatecBLEViewModel extends AndroidViewModel {
    private static final String TAG = "ElatecVTUI";
    /**
     * Updated with setValue from calls made on the main thread and with postValue from the worker
     * thread and the Bluetooth callbacks.
     */
    MutableLiveData<EstadoComunicacion> mEstadoComunicacion = new MutableLiveData<>();
    /**
     * Emitted only by notificarErrorEstadoBluetooth, which wraps the current mMotivoErrorBLE in a
     * new Evento each time.
     */
    private final MutableLiveData<Evento<MotivoErrorBluetooth>> mMotivoErrorBLEObservable = new MutableLiveData<>();
    /**
     * Last reason recorded by setEstadoBluetooth, kept apart from the observable so it can be read
     * synchronously or re-emitted on demand.
     */
    MotivoErrorBluetooth mMotivoErrorBLE;
    /**
     * Created by setConfigParams, so it stays null until configuration arrives; starting a search
     * and the scan callback both depend on it being set.
     */
    TemporizadorConexion mTemporizadorConexion;

    private BluetoothGattServer mBluetoothGattServer;
    /**
     * Device picked by the scan callback. Null means no reader has been chosen yet, which lets
     * only the first qualifying result start a connection.
     */
    private BluetoothDevice mBluetoothDevice;
    private BluetoothManager mBluetoothManager;
    private BluetoothLeScanner mBluetoothScanner;
    /**
     * Current step of the challenge exchange; reset to FASE_0 on connect, on disconnect, on
     * completion and on any protocol error.
     */
    private FaseComunicacion mFaseComm;
    /**
     * RSSI in dBm that a scan result must reach before a connection is attempted.
     */
    private int mUmbralRssiConexion;
    private ConfigParams mConfigParams;
    /**
     * Identifier bytes sent at the end of a successful exchange, captured when iniciarComunicacion
     * starts.
     */
    private byte[] mDatosEnvio;

    /**
     * True from connection until the identifier is sent; a disconnect that arrives while it is
     * still true is reported as ERROR_ENVIO_IDENTIFICADOR.
     */
    boolean mEnvioDatosPendiente;

    // Variable que almacena el reto generado en la aplicación
    private byte[] mRetoApp;

    /**
     * Crea una instancia de la clase.
     */
    public ElatecBLEViewModel(Application app) {
        super(app);

        // Inicializamos el estado inicial del componente
        mEstadoComunicacion.setValue(EstadoComunicacion.DISPOSITIVO_NO_LISTO);
        mMotivoErrorBLE = MotivoErrorBluetooth.SIN_ERROR;
        mEnvioDatosPendiente = false;
    }

    /**
     * Establece la configuración del servicio a usar por el componente.
     * @param configParams Configuración del servicio.
     */
    public void setConfigParams(ConfigParams configParams) {
        mConfigParams = configParams;
        // A stored value such as "-60" becomes -60; a value that is missing or not numeric makes
        // parseInt throw before the timer is created.
        mUmbralRssiConexion = Integer.parseInt(mConfigParams.getValor("elatecble.minimumTransmissionThreshold"));
        Log.i(TAG, "Tiempo de búsqueda máximo: " + mConfigParams.getValor("elatecble.readerSearchTime"));
        Log.i(TAG, "Potencia de señal mínima de conexión: " + mConfigParams.getValor("elatecble.minimumTransmissionThreshold"));

        // The timer is rebuilt on every configuration change, so it always uses the current search
        // time.
        crearTemporizadorConexion();
    }

    /**
     * Crea el temporizador para comprobar el tiempo de busqueda del lector.
     */
    private void crearTemporizadorConexion() {
        // Setear temporizador de conexión con tiempo de búsqueda del lector elatec
        long timeoutConexionMs = Long.parseLong(mConfigParams.getValor("elatecble.readerSearchTime")) * 1000;

        // readerSearchTime is in seconds, so "20" gives 20000 ms. The action handed to the timer
        // ends the scan, tears down the server and reports LECTOR_NO_ENCONTRADO with postValue,
        // because it is not run from this call.
        mTemporizadorConexion = new TemporizadorConexion(timeoutConexionMs, () -> {
            finalizarBusquedaDispositivosBLE();
            stopServer();

            mEstadoComunicacion.postValue(EstadoComunicacion.LECTOR_NO_ENCONTRADO);
        });
    }

    /**
     * Obtiene el observable con el estado de la comunicación del componente Elatec-BLE.
     * @return Observable con el estado de la comunicación del componente Elatec-BLE.
     */
    public LiveData<EstadoComunicacion> getEstadoComunicacionObservable() {
        return mEstadoComunicacion;
    }

    /**
     * Establece el dispositivo BLE a utilizar.
     * @param bluetoothManager Gestor Bluetooth.
     */
    public void setDispositivoBLE(BluetoothManager bluetoothManager) {
        mBluetoothManager = bluetoothManager;
    }

    /**
     * Obtiene el observable con el estado del Bluetooth.
     * @return Observable con el estado del Bluetooth.
     */
    public LiveData<Evento<MotivoErrorBluetooth>> getEstadoBluetoothObservable() {
        return mMotivoErrorBLEObservable;
    }

    /**
     * Obtiene el estado del Bluetooth.
     * @return Estado del Bluetooth.
     */
    public MotivoErrorBluetooth getEstadoBluetooth() {
        return mMotivoErrorBLE;
    }

    /**
     * Establece el estado del Bluetooth.
     * @param motivoError Motivo de error.
     */
    public void setEstadoBluetooth(MotivoErrorBluetooth motivoError) {
        mMotivoErrorBLE = motivoError;

        // Si cambia el estado del Bluetooth, hay que refrescar el estado de la comunicación, ya que ya no tiene el mismo valor
        mEstadoComunicacion.setValue(EstadoComunicacion.DISPOSITIVO_NO_LISTO);
    }

    /**
     * Notifica de un error con el estado del Bluetooth.
     */
    public void notificarErrorEstadoBluetooth() {
        // Re-emits the stored reason; each call wraps it in a new Evento, so repeated calls
        // deliver repeated notifications.
        mMotivoErrorBLEObservable.setValue(new Evento<>(mMotivoErrorBLE));
    }

    /**
     * Detecta si el dispositivo BLE está listo para usar.
     * @return Valor indicando si el dispositivo BLE está listo para usar.
     */
    public boolean estaListoDispositivoBLE() {
        // setDispositivoBLE must have been called first. A null adapter, meaning no Bluetooth
        // hardware, counts as not ready, just like a disabled one.
        BluetoothAdapter bluetoothAdapter = mBluetoothManager.getAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Inicia el dispositivo BLE.
     */
    public void iniciarDispositivoBLE() {
        if (estaListoDispositivoBLE()) {
            // The scanner is obtained only here, so this must succeed before iniciarComunicacion
            // tries to scan.
            mEstadoComunicacion.postValue(EstadoComunicacion.DISPOSITIVO_LISTO);
            mBluetoothScanner = mBluetoothManager.getAdapter().getBluetoothLeScanner();
        }
    }

    /**
     * Inicia la búsqueda del lector BLE e inicia la comunicación.
     */
    public void iniciarComunicacion() {
        // The check runs on the calling thread with setValue, so an invalid identifier is reported
        // at once and no worker thread is started.
        if (!sonDatosValidosATransmitir()) {
            Log.e(TAG, "Los datos a transmitir tienen una longitud incorrecta");
            mEstadoComunicacion.setValue(EstadoComunicacion.ERROR_DATOS_TRANSMITIR);
            return;
        }

        // Encoded with the platform default charset, the same conversion used for the length
        // check.
        mDatosEnvio = mConfigParams.getValor("elatecble.fieldToSend").getBytes();

        // Server setup and scanning run off the caller's thread, so every state change inside uses
        // postValue; exceptions here are logged and not turned into a state.
        new Thread(() -> {
            mEstadoComunicacion.postValue(EstadoComunicacion.INICIO_TRANSMISION);
            // Iniciar servidor GATT
            try {
                boolean inicioOK = iniciarServidorGatt();
                // Una vez iniciado el servidor GATT, iniciar la búsqueda del servicio
                if (inicioOK) {
                    iniciarBusquedaDispositivoBLE();
                }
            } catch (Exception ex) {
                CrashLogger.getInstance().exception(TAG, "No ha sido posible iniciar la búsqueda del lector", ex);
            }
        }).start();
    }

    /**
     * Detecta si el dato a transmitir tiene una longitud válida.
     * @return Valor indicando si el dato a transmitir tiene una longitud válida.
     */
    private boolean sonDatosValidosATransmitir() {
        // Counts encoded bytes, not characters: an 8-character ASCII value gives 8 and passes,
        // while 7 fails.
        return mConfigParams.getValor("elatecble.fieldToSend").getBytes().length >= 8;
    }

    /**
     * Inicia el servidor GATT.
     * @return Valor indicando si el servidor ha sido iniciado correctamente.
     */
    private boolean iniciarServidorGatt() {
        Log.d(TAG, "Iniciando servidor...");
        // Any server left over from an earlier attempt is closed first, so at most one server
        // instance is held.
        stopServer();
        // openGattServer returns null on failure. The callback attached here receives every later
        // connection, descriptor write and characteristic write.
        mBluetoothGattServer = mBluetoothManager.openGattServer(getApplication(), mGattServerCallback);
        if (mBluetoothGattServer == null) {
            Log.e(TAG, "Error al iniciar el servidor GATT");
            mEstadoComunicacion.postValue(EstadoComunicacion.ERROR_INICIO);
            CrashLogger.getInstance().exception(TAG, "No ha sido posible iniciar el servidor GATT");
            return false;
        }
        // The Elatec service is registered before scanning starts, so it already exists when the
        // reader connects.
        mBluetoothGattServer.addService(ElatecProfile.createElatecService());
        Log.d(TAG, "Servidor Gatt iniciado OK");
        mEstadoComunicacion.postValue(EstadoComunicacion.SERVIDO_INICIADO);
        return true;
    }

    /**
     * Detiene el servidor.
     */
    public void stopServer() {
        if (mBluetoothGattServer == null) {
            return;
        }

        // The chosen device is disconnected and forgotten before the server closes, so the next
        // attempt starts with no device.
        if (mBluetoothDevice != null) {
            mBluetoothGattServer.cancelConnection(mBluetoothDevice);
            mBluetoothDevice = null;
        }
        mBluetoothGattServer.close();
        mBluetoothGattServer = null;

        Log.i(TAG, "Servidor finalizado OK");
    }

    /**
     * Inicia la búsqueda del dispositivo BLE.
     */
    private void iniciarBusquedaDispositivoBLE() {

        // The timer starts before scanning, so the time limit also covers a scan that never
        // reports any result.
        mTemporizadorConexion.start();

        buscarDispositivosBLE();
    }

    /**
     * Inica la búsqueda de dispositivos BLE.
     */
    private void buscarDispositivosBLE() {
        // Cleared so the scan callback treats the next qualifying result as the device to connect
        // to.
        mBluetoothDevice = null;

        List<ScanFilter> filters = new ArrayList<>();
        // Only advertisements whose manufacturer-specific data for this id matches these bytes
        // reach the callback.
        ScanFilter scanFilter = new ScanFilter.Builder()
                .setManufacturerData(1874, new byte[]{0x01, 0x02, 0x01, 0x01, 0x01, 0x00})
                .build();
        filters.add(scanFilter);

        ScanSettings settings;
        // The callback type can only be set from API 23. On both branches the report delay is 0,
        // so each matching advertisement is delivered as it arrives and its RSSI is checked at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setReportDelay(0)
                    .build();
        else {
            settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .setReportDelay(0)
                    .build();
        }

        // Results are delivered to mBleScanCallback; BUSCANDO_LECTOR is posted only after
        // startScan returns.
        mBluetoothScanner.startScan(filters, settings, mBleScanCallback);
        mEstadoComunicacion.postValue(EstadoComunicacion.BUSCANDO_LECTOR);

        Log.d(TAG, "Se ha iniciado la búsqueda del dispositivo");
    }

    /**
     * Cancela la búsqueda del dispositivo BLE.
     */
    public void cancelarBusquedaDispositivoBLE() {
        // The cancelled state is posted before stopping. The GATT server stays open here, unlike
        // on the timeout path.
        mEstadoComunicacion.postValue(EstadoComunicacion.BUSQUEDA_CANCELADA);
        finalizarBusquedaDispositivosBLE();
    }

    /**
     * Finaliza la búsqueda de dispositivos BLE.
     */
    private void finalizarBusquedaDispositivosBLE() {

        // The null checks let this run before configuration exists or before a scanner was
        // obtained, as can happen from onCleared.
        if (mTemporizadorConexion != null) {
            mTemporizadorConexion.stop();
        }

        if (mBluetoothScanner != null) {
            Log.d(TAG, "Se finaliza la búsqueda de dispositivos");
            mBluetoothScanner.stopScan(mBleScanCallback);
        }
    }

    /**
     * Callback de escaneo de dispositivos Bluetooth LE.
     **/
    private final ScanCallback mBleScanCallback = new ScanCallback() {
        @Override
        public synchronized void onScanResult(int callbackType, ScanResult result) {
            Log.d(TAG, "Encontrado dispositivo " + result.getDevice());
            Log.d(TAG, "Nivel señal: " + result.getRssi());
            // Posted for every result, including ones too weak to connect to.
            mEstadoComunicacion.postValue(EstadoComunicacion.LECTOR_ENCONTRADO);

            // Renovar temporizador de búsqueda
            mTemporizadorConexion.restart();

            // Every result, weak or not, has already restarted the timer above, so the search only
            // times out after a full search time with no advertisement. Once a device is chosen,
            // later results are ignored.
            if (mBluetoothDevice == null) {
                // With a threshold of -60, a reading of -55 connects and -70 keeps scanning,
                // because a closer reader gives a less negative RSSI.
                if (result.getRssi() >= mUmbralRssiConexion) {
                    Log.d(TAG, "El dispositivo está muy próximo. Comenzamos la conexión " + result.getRssi());
                    mBluetoothDevice = result.getDevice();
                    // Stops scanning before connecting; this also stops the timer, so the explicit
                    // stop below repeats it.
                    finalizarBusquedaDispositivosBLE();

                    // Finalizar temporizador de conexión
                    mTemporizadorConexion.stop();

                    if (mBluetoothDevice != null) {
                        conectarConDispositivo(mBluetoothDevice);
                    }
                }
            }
        }

    };

    /**
     * Conecta con el dispositivo Bluetooth LE.
     * @param device Dispositivo Bluetooth.
     */
    private void conectarConDispositivo(BluetoothDevice device) {
        Log.d(TAG, "Conectando con el dispositivo");
        mEstadoComunicacion.postValue(EstadoComunicacion.CONECTANDO_LECTOR);
        try {
            // autoConnect is false, so a direct connection is requested; the outcome arrives in
            // onConnectionStateChange, not here.
            mBluetoothGattServer.connect(device, false);
        } catch (Exception e) {
            CrashLogger.getInstance().exception(TAG, "No ha sido posible conectarse al lector", e);
        }
    }

    /**
     * Callback del servidor GATT que gestiona la conexión y las peticiones del lector.
     */
    private final BluetoothGattServerCallback mGattServerCallback = new BluetoothGattServerCallback() {

        // Este callback es ejecutado cuando cambia el estado de la conexión con el lector
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            // Each new connection restarts the exchange at FASE_0 and marks the identifier as
            // pending.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "Dispositivo conectado " + device);
                mEstadoComunicacion.postValue(EstadoComunicacion.ENVIANDO_IDENTIFICADOR);
                mEnvioDatosPendiente = true;
                // Se inicializa la fase de la comunicación
                mFaseComm = FaseComunicacion.FASE_0;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "Dispositivo desconectado " + device);
                mFaseComm = FaseComunicacion.FASE_0;
                // The server is closed on every disconnect, so another attempt needs a new
                // iniciarComunicacion; the final state depends on whether the identifier was
                // already sent.
                stopServer();
                if (mEnvioDatosPendiente) {
                    mEstadoComunicacion.postValue(EstadoComunicacion.ERROR_ENVIO_IDENTIFICADOR);
                } else {
                    mEstadoComunicacion.postValue(EstadoComunicacion.DISPOSITIVO_LISTO);
                }
                mEnvioDatosPendiente = false;
            }
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                             BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded,
                                             int offset, byte[] value) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
            Log.d(TAG, "Solicitud de escritura en descriptor desde dispositivo externo");
            // Only the client configuration descriptor is handled. Any value written to it is
            // echoed back with success, while any other descriptor is answered with GATT_FAILURE.
            if (ElatecProfile.CLIENT_CHARACTERISTIC_CONFIGURATION.equals(descriptor.getUuid())) {
                // Servicio del descriptor suscrito a las notificaciones de los cambios de la característica
                if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)) {
                    Log.d(TAG, "Dispositivo suscrito a las notificaciones " + device);
                } else if (Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value)) {
                    Log.d(TAG, "Dispositivo cancela subscripción a las notificaciones " + device);
                } else if (Arrays.equals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, value)) {
                    Log.d(TAG, "Dispositivo suscrito a las indicaciones " + device);
                }

                if (responseNeeded) {
                    Log.d(TAG, "Se envía respuesta inmediatamente");
                    mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);
                }

            } else {
                Log.w(TAG, "Descriptor desconocido, no definido");
                if (responseNeeded) {
                    Log.d(TAG, "Se envía resupesta inmediatamente");
                    mBluetoothGattServer.sendResponse(device, requestId,
                            BluetoothGatt.GATT_FAILURE, 0, null);
                }
            }

        }

        // Este método es llamado cuando el dispositivo externo realiza una escritura en el servicio
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic, boolean preparedWrite,
                                                 boolean responseNeeded, int offset, byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
            Log.d(TAG, "Solicitud de escritura en caracteristica desde dispositivo " + device);

            byte[] respuesta = null;

            // Every challenge must be exactly one 16-byte AES block, as the unpadded cipher needs;
            // any other length resets the phase and closes the connection without an answer.
            if (value.length == 16) {
                try {
                    // Ejecutar protocolo de comunicación
                    respuesta = calcularRespuesta(value);
                } catch (Exception e) {
                    // Any failure in a phase, including a wrong app challenge, resets to FASE_0
                    // and cancels the connection without sending an answer.
                    Log.e(TAG, "Se ha producido un error en el protocolo de comunicación con el error. Se finaliza la conexión");
                    mFaseComm = FaseComunicacion.FASE_0;
                    mBluetoothGattServer.cancelConnection(device);
                    CrashLogger.getInstance().exception(TAG, "Se ha producido un error en el protocolo de comunicación", e);
                    return;
                }
            } else {
                Log.e(TAG, "Recibida una petición incorrecta. Se finaliza la conexión");
                mFaseComm = FaseComunicacion.FASE_0;
                mBluetoothGattServer.cancelConnection(device);
                CrashLogger.getInstance().exception(TAG, "Se ha recibido un reto de longitud incorrecta");
                return;
            }

            if (responseNeeded) {
                Log.d(TAG, "Respuesta enviada directamente");
                mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0,
                        respuesta);
            }

            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);

            // The answer is also sent back as a notification on the characteristic that was
            // written.
            characteristic.setValue(respuesta);
            Log.d(TAG, "Actualizada característica con " + HexUtil.bytesToHex(respuesta));
            mBluetoothGattServer.notifyCharacteristicChanged(device, characteristic, false);
            Log.d(TAG, "Enviando notificacion");
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
            Log.d(TAG, "Enviada notificacion al dispositivo " + device + ". Estado " + status);
        }
    };

    /**
     * Calcula la respuesta de envío entre el dispositivo BLE mediante un protocolo de envio.
     * 1.- Recibe el reto del lector Elatec, lo cifra y envia el reto cifrado como respuesta.
     * 2.- Recibe un segundo reto del lector, genera un reto propio de la app y lo envia.
     * 3.- Se recibe el reto cifrado correspondiente al reto de la app y se descifra para
     * comprobar si es correcto
     * -- Si el reto no se da correctamente entonces se cierra la conexión Bluetooth con
     * el lector Elatec.
     * -- Si el reto es correcto se envia el identificador a transmitir.
     **/
    private byte[] calcularRespuesta(byte[] value) throws Exception {
        byte[] tmpRespuesta = null;
        // Each write advances one phase. FASE_1 answers with a fresh random challenge whatever the
        // reader sent, and FASE_2 returns the identifier only after its decrypted value reproduces
        // that challenge.
        if (mFaseComm == FaseComunicacion.FASE_0) {
            Log.d(TAG, "Recibido reto del lector Elatec " + HexUtil.bytesToHex(value));

            tmpRespuesta = cifrarRetoLectorElatec(value);
            Log.d(TAG, "Respuesta: " + HexUtil.bytesToHex(tmpRespuesta));

            // Se cambia la fase de la comunicación
            mFaseComm = FaseComunicacion.FASE_1;
        } else if (mFaseComm == FaseComunicacion.FASE_1) {
            Log.d(TAG, "Recibido segundo reto del lector Elatec " + HexUtil.bytesToHex(value));

            mRetoApp = generarRetoApp();
            // A copy is returned so mRetoApp stays unchanged for the FASE_2 comparison.
            tmpRespuesta = mRetoApp.clone();

            // Se cambia la fase de la comunicación
            mFaseComm = FaseComunicacion.FASE_2;
        } else if (mFaseComm == FaseComunicacion.FASE_2) {
            Log.d(TAG, "Recibido reto cifrado de la app del lector Elatec " + HexUtil.bytesToHex(value));

            // Descifrar el reto
            tmpRespuesta = descifrarRetoLectorElatec(value);

            // Compares content; decryption with the configured key gives back mRetoApp only if the
            // reader encrypted it with the same key.
            if (Arrays.equals(tmpRespuesta, mRetoApp)) {
                Log.i(TAG, "Autenticación correcta. Envio del identificador");
            } else {
                Log.e(TAG, "Reto incorrecto");
                // Handled in onCharacteristicWriteRequest, which cancels the connection.
                // mEnvioDatosPendiente stays true there, so the disconnect is reported as
                // ERROR_ENVIO_IDENTIFICADOR.
                throw new IllegalArgumentException("Reto incorrecto");
            }

            Log.d(TAG, "Autenticación correcta. Envio del identificador " + HexUtil.bytesToHex(mDatosEnvio));

            // La respuesta a enviar será el identificador
            tmpRespuesta = null;
            if (mDatosEnvio != null) {
                // Cloned so the stored identifier is not shared with the array handed to the
                // characteristic.
                tmpRespuesta = mDatosEnvio.clone();
            }

            // Informar que se ha enviado el identificador correctamente
            mEstadoComunicacion.postValue(EstadoComunicacion.IDENTIFICADOR_ENVIADO_OK);
            // Cleared before the reader disconnects, so that disconnect is reported as
            // DISPOSITIVO_LISTO instead of an error.
            mEnvioDatosPendiente = false;

            // Cambiar a la fase inicial de la comunicación
            mFaseComm = FaseComunicacion.FASE_0;
        }
        return tmpRespuesta;
    }

    /**
     * Cifra el reto del lector Elatec. El valor recibido es cifrado con AES/ECB/NoPadding usando
     * una secret key de la clase AES.
     * @param value Reto del lector Elatec para cifrar
     * @return Reto cifrado del lector para enviar.
     */
    private byte[] cifrarRetoLectorElatec(byte[] value) throws
            NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        return calcularCifrado(value, Cipher.ENCRYPT_MODE);
    }

    /**
     * Desifra el reto cifrado del lector Elatec. El valor recibido es descifrado con
     * AES/ECB/NoPadding usando una secret key de la clase AES.
     * @param value Reto cifrado del lector Elatec para descifrar
     * @return Reto en texto para comparar con el reto original de la app.
     */
    private byte[] descifrarRetoLectorElatec(byte[] value) throws
            IllegalBlockSizeException,
            InvalidKeyException, BadPaddingException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        return calcularCifrado(value, Cipher.DECRYPT_MODE);
    }

    /**
     * Método genérico de cifrado.
     * @param value Valor a cifrar o descifrar
     * @param mode Indicador idicando si se debe cifrar o descifrar.
     * @return Valor cifrado o descifrado.
     */
    private byte[] calcularCifrado(byte[] value, int mode) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        // The key is decoded on every call, so a configuration change applies to the next
        // challenge; 32 hex digits give 16 bytes, an AES-128 key.
        byte[] keyByte = hexStringToByteArray(mConfigParams.getValor("elatecble.mobileBadge20Keys"));

        SecretKeySpec skeySpec = new SecretKeySpec(keyByte, "AES");
        // ECB without padding transforms each 16-byte block on its own and needs input whose
        // length is a multiple of 16, which the 16-byte check on writes ensures; output has the
        // same length.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, skeySpec);
        return cipher.doFinal(value);
    }

    /**
     * Convierte un valor hexadecimal en un byteArray.
     * @param s Cadena en hexadecimal.
     * @return ByteArray con el contenido de la cadena hexadecimal.
     */
    public static byte[] hexStringToByteArray(String s) {
        // Reads two characters per byte, high nibble first: "1A" gives (1 << 4) + 10 = 26, and a
        // 32-character string gives 16 bytes.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /** Según el protocolo de la comunicación entre el dispositivo y el lector Elatec se
     * usa un reto en el procedimiento del intercambio de mensajes. Este método se encarga
     * de crear el reto. El reto se crea haciendo uso de la clase SecureRandom y del método
     * nextBytes().
     * @return reto creado mediante SecureRandom.
     */
    private static byte[] generarRetoApp() {
        Log.d(TAG, "Se procede a generar el reto de la app");
        SecureRandom random = new SecureRandom();
        // 16 bytes, one AES block, so the reader's encrypted reply passes the same 16-byte length
        // check on writes.
        byte[] tmpReto = new byte[16];
        random.nextBytes(tmpReto);
        return tmpReto;
    }

    /**
     * Método ejecutado cuando el objeto se elimina.
     */
    @Override
    protected void onCleared() {
        // Stops scanning and the timer before closing the server when the ViewModel is destroyed.
        finalizarBusquedaDispositivosBLE();
        stopServer();
    }

    /**
     * Enum que representa el motivo error del componente Elatec-BLE.
     */
    public enum MotivoErrorBluetooth {
        /**
         * SIN_ERROR is the value the constructor starts with.
         */
        SIN_ERROR,
        SIN_PERMISOS,
        BLUETOOTH_DESACTIVADO,
        SIN_UBICACION
    }

    /**
     * Enum que representan la fase de la comunicación.
     */
    private enum FaseComunicacion {
        /**
         * The three challenge writes expected, in this order, after each connection.
         */
        FASE_0,
        FASE_1,
        FASE_2
    }
}
