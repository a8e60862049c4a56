package es.seldatro.android.asistencia.ui.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.utils.log.CrashLogger;

/**
 * Location and Bluetooth helpers; the request codes below identify the results that come back to
 * the calling fragment.
 */
public class UtilidadesUbicacion {
    private static  final String TAG = "AsistenciaUI";

    public static final int REQUEST_PERMISSIONS_LOCATION = 1;
    public static final int REQUEST_ENABLE_LOCATION = 2;
    public static final int REQUEST_ENABLE_BLUETOOTH = 3;
    AppCompatActivity activity;
    public UtilidadesUbicacion(AppCompatActivity activity){
        this.activity = activity;
    }

    /**
     * Funcion para saber si se tiene permisos de localización
     * @return Booleano indicando si se ha dado permisos
     */
    public static boolean hayPermisosLocalizacion(Context context){
        // True only when both coarse and fine location are granted.
        return ( ActivityCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) ;
    }

    /**
     * Funcion para comprobar que el gps o ubicación están encendidos
     * @param context Contexto desde el que se llamará a la función
     * @return Comprobación de si la ubicación o gps están activados
     */
    public static boolean esLocalizacionHabilitada(Context context) {
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (service == null) {
            return false;
        }
        // Either GPS or network location is enough.
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER) || service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Muestra un mensaje de aviso que dice que no se permite la asistencia por no haber localización
     * @param context Contexto desde el que se llama a mostrar el mensaje
     */
    public static void mostrarMensajeAsistenciaNoPermitida(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.text_rotulo_localizacion_resumen)
                .setMessage(R.string.ubicacion_obligatoria_registro)
                .setPositiveButton(R.string.button_aceptar_text, (dialog, id) -> {
                });
        builder.show();
    }

    /**
     * Solicita los permisos de localización. El resultado se obtendrá en onRequestPermissionsResult
     * @param fragmento
     */
    public static void solicitarPermisosUbicacion(Fragment fragmento) {
        // The result reaches the fragment's onRequestPermissionsResult with
        // REQUEST_PERMISSIONS_LOCATION.
        fragmento.requestPermissions(new String[]{
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        }, REQUEST_PERMISSIONS_LOCATION);
    }

    /**
     * Intenta activar el bluetooth
     * @param fragmento Fragmento desde el se debe intentar activar el bluetooth. El resultado llegará
     *                  al método onActivityResult de este fragmento
     */
    public static void solicitarActivacionBluetooth(Fragment fragmento) {
        Intent enableBtIntent =
                new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The result reaches the fragment's onActivityResult with REQUEST_ENABLE_BLUETOOTH.
        fragmento.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
    }

    /**
     * Para hacer la siguiente operación es necesario implementar una interfaz del tipo UbicacionListener
     */
    public interface UbicacionListener {
        void onUbicacionActiva();
    }

    /**
     * Solicita la activación de la ubicación del dispositivo con un cuadro de diálogo del sistema
     * @param fragmento Fragmento desde el se debe intentar activar el gps. El resultado llegará al
     *                  método onActivityResult de este fragmento
     * @param funcionEjecutarAlActivar Función que se ejecuta si la ubicación ya está activa
     */
    public static void solicitarActivacionUbicacionDispositivo(final Fragment fragmento, final UbicacionListener funcionEjecutarAlActivar) {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Always shows the system dialog asking to enable location when it is needed.
        builder.setAlwaysShow(true);

        // Needs the fragment to be attached, since it uses getActivity().
        SettingsClient settingsClient = LocationServices.getSettingsClient(fragmento.getActivity());

        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnCompleteListener(task1 -> {
            try {
                // Throws ApiException when the settings fall short; the listener runs only when
                // they already meet the request.
                task1.getResult(ApiException.class);
                funcionEjecutarAlActivar.onUbicacionActiva();
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Going through the fragment sends the result to its onActivityResult
                            // with REQUEST_ENABLE_LOCATION; the listener is not called on this
                            // path.
                            fragmento.startIntentSenderForResult(resolvable.getResolution().getIntentSender(), REQUEST_ENABLE_LOCATION, null, 0, 0, 0, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The user can't fix this from a dialog, so it is only logged; other status
                    // codes are ignored.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Unable to resolve setting.
                        CrashLogger.getInstance().exception(
                                TAG,
                                "Error al obtener la configuración del teléfono",
                                exception);
                        break;
                }
            }
        });
    }
}
