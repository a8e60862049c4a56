package es.seldatro.android.saltolock.ui.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.log.CrashLogger

/**
 * Verifica el estado en el que se encuentra el dispositivo antes de utilizar el BLE y lo notifica a
 * la interfaz. Solicita acciones de revisión y modificación sobre el estado.
 *
 * Va informando de los permisos si:
 *  - Utilizar el Bluetooth del dispositivo
 *  - Utilizar la ubicación del dispositivo
 */
class EstadoBLEViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "EstadoBLEViewModel"

        /**
         * These request codes must match the ones the interface uses when starting the requests
         * and forwarding their results here.
         */
        const val LOCATION_PERMISSION_REQUEST = 1
        const val REQUEST_ENABLE_BLUETOOTH = 2
        const val REQUEST_ENABLE_LOCATION = 3
    }

    // Estado BLE

    /**
     * Contiene el estado actual sobre el uso del BLE
     */
    val estadoBLEObservable = MutableLiveData<Set<EstadoBLE>>()

    /**
     * Se va a solicitar los permisos de ubicación
     */
    val solicitudPermisosUbicacion = MutableLiveData<Evento<String>>()

    /**
     * Se va a solicitar la activación del Bluetooth
     */
    val solicitudActivacionBLE = MutableLiveData<Evento<Boolean>>()

    /**
     * Se va a solicitar la activación de la ubicación del dispositivo
     */
    val solicitudActivacionUbicacion = MutableLiveData<Evento<ResolvableApiException>>()

    /**
     * Permiso de ubicación rechazado
     */
    val solicitudPermisosRechazada = MutableLiveData<Evento<Boolean>>()

    /**
     * Error al inicializar el Bluetooth del dispositivo
     */
    val mensajeErrorEstadoBLE = MutableLiveData<Int>()

    /**
     * Comprueba en qué estado se encuentra el dispositivo para utilizar el Bluetooth
     *
     * El proceso a comprobar:
     *  1. Se comprueban los permisos de ubicación del dispositivo
     *  2. Con los permisos concedidos se comprueba el estado del Bluetooth del dispositivo.
     */
    fun comprobarEstadoBluetooth() {
        Log.d(TAG, "Se comprueba si se puede utilizar el Bluetooth")
        // Order matters: Bluetooth and location are only checked once the location permission is
        // granted.
        if (comprobarSiPermisoUbicacionConcedido()) {
            inicializarBluetooth()
        } else {
            solicitarPermisos()
        }
    }

    /**
     * Actualiza el estado general en que se encuentra el dispositivo con respecto al BLE.
     * Notifica la actualización a la interfaz.
     */
    private fun actualizarEstadoBluetooth() {
        // Each check adds one value from a pair of opposites, so the set always holds exactly
        // three states.
        val estados = mutableSetOf<EstadoBLE>()
        // Comprobación del permiso que corresponde a la versión de Android
        if (esPermisoNoConcedido(getApplication(), obtenerPermisoNecesario())) {
            estados.add(EstadoBLE.SIN_PERMISO_UBICACION)
        } else {
            estados.add(EstadoBLE.CON_PERMISO_UBICACION)
        }
        if (esBluetoothActivado()) {
            estados.add(EstadoBLE.BLUETOOTH_ACTIVADO)
        } else {
            estados.add(EstadoBLE.BLUETOOTH_DESACTIVADO)
        }
        if (esUbicacionActivada()) {
            estados.add(EstadoBLE.UBICACION_ACTIVADO)
        } else {
            estados.add(EstadoBLE.UBICACION_DESACTIVADA)
        }
        // Replaced as a whole new set each time, so observers never see a partially built state.
        estadoBLEObservable.value = estados
    }

    /**
     * Comprueba si el Bluetooth del dispositivo está activado
     *
     * @return Verdadero si el Bluetooth ha sido activado
     */
    private fun esBluetoothActivado(): Boolean {
        val manager = getApplication<Application>().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = manager.adapter
        // A null adapter means the device has no Bluetooth; it is reported the same as disabled.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    /**
     * Comprueba si la ubicación del dispositivo está activada
     *
     * @return Verdadero si la ubicación del dispositivo está activada
     */
    private fun esUbicacionActivada(): Boolean {
        val manager = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /**
     * Comprueba si el permiso de ubicación necesario está concedido
     *  Desde la versión 29 de Android:
     *      - Permiso de ubicación precisa [Manifest.permission.ACCESS_FINE_LOCATION]
     *  En versiones anteriores:
     *      - Permiso de acceso a la ubicación del dispositivo [Manifest.permission.ACCESS_COARSE_LOCATION]
     *
     * @return Verdadero si los permisos se han concedido en base a la versión de Android del
     * dispostivo
     */
    fun comprobarSiPermisoUbicacionConcedido(): Boolean {
        // The state is published before the check, so the interface gets the current set even when
        // this returns false.
        actualizarEstadoBluetooth()
        // Comprobación del permiso que corresponde a la versión de Android
        if (esPermisoNoConcedido(getApplication(), obtenerPermisoNecesario())) {
            Log.w(TAG, "Se necesita el permiso ${obtenerPermisoNecesario()}")
            return false
        } else {
            // Se eliminan las peticiones de permisos rechazadas anteriores
            establecerPemisosUbicacionRechazados(false)
            return true
        }
    }

    /**
     * Obtiene el permiso en base a la versión de Android
     *
     * @return Constante `String` con el permiso de ubicación necesario, que es el de ubicación
     * precisa desde la versión [Build.VERSION_CODES.Q]
     */
    fun obtenerPermisoNecesario(): String {
        // From Android 10 (Q) the fine location permission is required; earlier versions only need
        // coarse location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_FINE_LOCATION
        } else {
            Manifest.permission.ACCESS_COARSE_LOCATION
        }
    }

    /**
     * Comprueba si un permiso de ubicación no se ha concedido
     *
     * @param context Contexto de la aplicación
     * @param permiso Permiso a evaluar
     * @return Verdadero si el permiso no se ha concedido el permiso de ubicación
     */
    private fun esPermisoNoConcedido(context: Context, permiso: String): Boolean {
        val permisoNoConcedido = ContextCompat.checkSelfPermission(context, permiso) != PackageManager.PERMISSION_GRANTED
        Log.d(TAG, "Permiso $permiso no ha sido concedido $permisoNoConcedido")
        return permisoNoConcedido
    }

    /**
     * Inicializa el Bluetooth del dispositivo
     *
     * Comprueba si el Bluetooth está activado
     */
    private fun inicializarBluetooth()  {
        actualizarEstadoBluetooth()
        Log.d(TAG, "Se comprueba el estado del Bluetooth del dispositivo")
        val manager = getApplication<Application>().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = manager.adapter
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            // A missing adapter also raises this event, so the interface gets the same request
            // whether Bluetooth is off or absent.
            solicitudActivacionBLE.value = Evento(true)
        } else {
            // The location settings check only starts once Bluetooth is on.
            solicitarActivacionUbicacionDispositivo()
        }
    }

    /**
     * Solicita los permisos para utilizar el Bluetooth del dispositivo.
     */
    fun solicitarPermisos() {
        Log.d(TAG, "Se solicitan los permisos para utilizar el Bluetooth")
        // Comprobación del permiso que corresponde a la versión de Android
        val permisoUbicacionNecesario = obtenerPermisoNecesario()
        // Emits a request only while the permission is missing; if it is already granted nothing
        // is emitted.
        if (esPermisoNoConcedido(getApplication<Application>().applicationContext, permisoUbicacionNecesario)) {
            // Forzar actualización del estado
            actualizarEstadoBluetooth()
            solicitudPermisosUbicacion.value = Evento(permisoUbicacionNecesario)
        }
    }

    /**
     * Comprueba la respuesta a una solicitud de permisos
     *
     * @param requestCode Contiene el código de respuesta de la solicitud
     * @param permissions Contiene un vector con los permisos de la solicitud
     * @param grantResults Contiene un vector con los resultados conforme al permiso
     */
    fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<out String>,
                                   grantResults: IntArray) {
        // An interrupted permission request can deliver empty arrays; returning here avoids
        // reading element 0 of an empty array.
        if (permissions.isEmpty()) return
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST -> {
                // Only the first entry is checked because solicitarPermisos asks for a single
                // permission; it must also match the permission required for this Android version.
                if (permissions[0] == obtenerPermisoNecesario() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Todos los permisos concedidos
                    Log.i(TAG, "Todos los permisos necesarios están concedidos")
                    // Se eliminan las peticiones de permisos rechazadas anteriores
                    establecerPemisosUbicacionRechazados(false)
                    // Actualizar el estado del dispositivo y comprobarlo
                    actualizarEstadoBluetooth()
                    // inicializarBluetooth refreshes the state again, so observers receive it
                    // twice in this path.
                    inicializarBluetooth()
                } else {
                    Log.e(TAG, "No se han concedido todos los permisos.")
                    // Guardar que el usuario ha rechazado los permisos de ubicación
                    establecerPemisosUbicacionRechazados(true)
                    solicitudPermisosRechazada.value = Evento(true)
                }
            }
        }
    }

    /**
     * Comprueba el resultado de las peticiones enviadas a otras actividades
     *
     * @param requestCode Código de respuesta, puede ser:
     *  - [REQUEST_ENABLE_BLUETOOTH] Verifica la respuesta a la solicitud de activar el Bluetooth
     *  - [REQUEST_ENABLE_LOCATION] Verifica la respuesta a la solicitud de activar la ubicación del
     *  dispositivo
     * @param resultCode Resultado de la solicitud, puede ser:
     *  - [Activity.RESULT_OK] Indica que se a aceptado la respuesta
     *  - [Activity.RESULT_CANCELED] Indica que el usuario no ha aceptado la respuesta
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            REQUEST_ENABLE_BLUETOOTH -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Log.i(TAG, "Se ha iniciado el bluetooth del dispositivo")
                    actualizarEstadoBluetooth()
                    // Comprobación de la activación de la localización del dispostivo
                    // necesaria para el BLE
                    solicitarActivacionUbicacionDispositivo()
                } else {
                    Log.w(TAG, "El usuario no ha activado el bluetooth del dispositivo")
                    actualizarEstadoBluetooth()
                }
            }
            // Both outcomes only refresh the state; no further request follows.
            REQUEST_ENABLE_LOCATION -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Log.d(TAG, "El usuario ha activado la ubicación del dispositivo")
                    actualizarEstadoBluetooth()
                } else {
                    Log.w(TAG, "El usuario no ha activado la ubicación del dispositivo")
                    actualizarEstadoBluetooth()
                }
            }
        }
    }

    /**
     * Comprueba si en el dispositivo se ha activado la localización del dispositivo para utilizar
     * el Bluetooth.
     *
     * Si no se tiene la localización activa se solicitará activarla. En el caso de que el usuario
     * la deniegue, se mostrará una advertencia de que se necesita la ubicación para el correcto uso
     */
    @Suppress("DEPRECATION")
    private fun solicitarActivacionUbicacionDispositivo() {
        val apiClient = GoogleApiClient.Builder(getApplication())
            .addApi(LocationServices.API)
            .build()
        apiClient.connect()
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // 10 * 1000L is 10000 ms and the fastest interval is 5000 ms; in this method the request
        // only describes the settings to check, and no location updates are requested.
        locationRequest.interval = 10 * 1000L
        locationRequest.fastestInterval = 5 * 1000L

        val locationRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // Asks that the resolution dialog always be shown to the user when settings need changing.
        locationRequestBuilder.setAlwaysShow(true)

        val settingsClient = LocationServices.getSettingsClient(getApplication<Application>().applicationContext)
        val task = settingsClient.checkLocationSettings(locationRequestBuilder.build())
        task.addOnCompleteListener(object: OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {
                try {
                    // getResult throws ApiException when the current settings do not satisfy the
                    // request, which sends control to the catch below.
                    task.getResult(ApiException::class.java)
                    // Solicitud de la activación de la localización del dispositvo satisfactoria
                    actualizarEstadoBluetooth()
                } catch (e: ApiException) {
                    when (e.statusCode) {
                        // This status carries a resolution the interface can launch to let the
                        // user turn location on; the exception is passed out as an event because
                        // the view model cannot start it.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            actualizarEstadoBluetooth()
                            solicitudActivacionUbicacion.value = Evento(e as ResolvableApiException)
                        }
                        // The settings cannot be fixed from a dialog here, so the case is only
                        // logged and the state is not refreshed on this path.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            CrashLogger.getInstance().exception(TAG, "Error al obtener la configuración del teléfono", e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Guarda el estado si el usuario ha rechazado los permisos de ubicación en las preferencias
     */
    private fun establecerPemisosUbicacionRechazados(sonPermisosRechazados: Boolean) {
        // A new settings object is created on each call, but every instance reads the same
        // preferences file.
        EstadoBLESettings(getApplication()).writeLocationPermissionRefused(sonPermisosRechazados)
    }

    /**
     * Comprueba si el usuario ha denegado las solicitudes de los permisos de ubicación
     *
     * @return Verdadero si el usuario ha denegado los permisos de ubicación para utilizar el
     * Bluetooth
     */
    fun sonPermisosUbicacionRechazados(): Boolean {
        return EstadoBLESettings(getApplication()).readLocationPermissionRefused()
    }
}
