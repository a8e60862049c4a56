/*
 * Hosts the module's fragments, FinalFragment among them, and walks the device through the
 * prerequisites for BLE, reporting each stage to ElatecBLEViewModel. A check starts at
 * comprobarEstadoBluetooth and goes in order: location permissions, then Bluetooth enabled, then
 * the system location setting. Only after all three does it call iniciarDispositivoBLE. Each step
 * that needs the user opens a system prompt and resumes in onRequestPermissionsResult or
 * onActivityResult, told apart by request code. Any refusal ends in notificarErrorEstadoBluetooth.
 */
package es.seldatro.android.elatecble.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.elatecble.R;
import es.seldatro.android.elatecble.viewmodel.ElatecBLEViewModel;

import java.util.ArrayList;
import java.util.List;

public class ElatecBLEMainActivity extends AppCompatActivity {

    private static final String TAG = "ElatecVTUI";
    /**
     * Request codes that route results back: 1 for the permission dialog, 2 for the Bluetooth
     * enable prompt, 3 for the location settings resolution. They only need to be distinct within
     * this activity.
     */
    private static final int PERMISSION_REQUESTS = 1;
    private static final int REQUEST_ENABLE_BLUETOOTH = 2;
    private static final int REQUEST_ENABLE_LOCATION = 3;
    private ElatecBLEViewModel mViewModel;
    private Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elatec_ble_main);

        configurarBarraSuperior();

        // Scoped to this activity through the Application-aware factory, so the instance survives
        // configuration changes. Every later step writes its state here, so this must be set
        // before comprobarEstadoBluetooth runs.
        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ElatecBLEViewModel.class);

    }

    /**
     * Order matters: the toolbar must be installed as the support action bar before
     * configurarActionBar can fetch it.
     */
    private void configurarBarraSuperior() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.activity_elatec_title);
        setSupportActionBar(mToolbar);

        configFuentesBarraSuperior();

        configurarActionBar();
    }


    private void configurarActionBar() {

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The stock back arrow is tinted with the app's primary colour; SRC_ATOP keeps the
            // arrow's shape and replaces only its colour.
            Drawable upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
        }
    }

    /**
     * Colour and font failures are caught separately, so a failing font provider still leaves a
     * white toolbar with a black title.
     */
    private void configFuentesBarraSuperior() {
        try {
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleTextColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Applies the regular font to a whole view tree. FinalFragment calls this on its layout and
     * then sets its title in bold.
     */
    public void configFuentesView(View view) {
        try {
            TypeFaceProvider.overrideFonts(this, view, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes toolbar Up through back handling, so back callbacks such as FinalFragment's,
        // which finishes the activity, also handle Up.
        onBackPressed();
        return true;
    }

    /**
     * Comprueba si está activo el servicio de Bluetooth de un dispositivo.
     */
    public void comprobarEstadoBluetooth() {
        Log.d(TAG, "Se comprueba si se puede utilizar el Bluetooth");
        // When permissions are missing, the ViewModel is set to SIN_PERMISOS before the dialog
        // opens. The flow then resumes in onRequestPermissionsResult.
        if (estanTodosPermisosConcedidos()) {
            inicializarBluetooth();
        } else {
            mViewModel.setEstadoBluetooth(ElatecBLEViewModel.MotivoErrorBluetooth.SIN_PERMISOS);
            solicitarPermisos();
        }
    }

    /**
     * Obtiene la lista de permisos requeridos para la app.
     *
     * @return Array de permisos.
     */
    private String[] obtenerPermisosNecesarios() {
        // Coarse and fine location are both required; the array is rebuilt on each call.
        List<String> permisos = new ArrayList<>();
        permisos.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permisos.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return permisos.toArray(new String[0]);
    }

    /**
     * Stops at the first missing permission, so with neither granted only coarse location is
     * logged.
     */
    private boolean estanTodosPermisosConcedidos() {
        for (String permiso : obtenerPermisosNecesarios()) {
            if (esPermisoNoConcedido(this, permiso)) {
                Log.w(TAG, "Se necesita el permiso " + permiso);
                return false;
            }
        }
        return true;
    }

    /**
     * Solicita los permisos necesarios para el correcto funcionamiento de la app. Estos permisos
     * son:
     *  - {@link Manifest.permission#ACCESS_FINE_LOCATION}
     *  - {@link android.Manifest.permission#ACCESS_COARSE_LOCATION}
     */
    private void solicitarPermisos() {
        Log.d(TAG, "Se solicitan los permisos para utilizar el Bluetooth");
        // Only permissions still missing are requested. If none are missing, no dialog opens and
        // no onRequestPermissionsResult follows.
        List<String> permisosVisualizar = new ArrayList<>();
        for (String permiso : obtenerPermisosNecesarios()) {
            if (esPermisoNoConcedido(getApplicationContext(), permiso)) {
                permisosVisualizar.add(permiso);
            }
        }
        if (!permisosVisualizar.isEmpty()) {
            ActivityCompat.requestPermissions(this, permisosVisualizar.toArray(new String[0]), PERMISSION_REQUESTS);
        }
    }

    /**
     * Para un permiso comprueba si está concedido por el usuario.
     *
     * @param context El contexto.
     * @param permiso El permiso a comprobar.
     * @return true si no tiene concedido el permiso. En otro caso, false.
     */
    private static boolean esPermisoNoConcedido(Context context, String permiso) {
        if (ContextCompat.checkSelfPermission(context, permiso) == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Permiso concedido " + permiso);
            return false;
        }
        Log.d(TAG, "Permiso no concedido " + permiso);
        return true;
    }

    /**
     * Comprueba si el usuario concede los permisos durante el proceso de ejecución
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode and grantResults are not inspected; the live permission state is read again
        // instead. If only one of the two permissions was accepted, the flow takes the error path.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (estanTodosPermisosConcedidos()) {
            Log.i(TAG, "Todos los permisos necesarios están concedidos");
            inicializarBluetooth();
        } else {
            Log.e(TAG, "No se han concedido todos los permisos.");
            mostrarMensajeFinApp();
        }

    }

    // Determina si el servicio Bluetooth está arrancado y lo arranca en caso de no estarlo
    private void inicializarBluetooth() {
        Log.d(TAG, "Se comprueba el estado del Bluetooth del dispositivo");
        // The ViewModel receives the manager and decides readiness. If the device is not ready,
        // the system enable-Bluetooth prompt opens, and its answer returns with
        // REQUEST_ENABLE_BLUETOOTH.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mViewModel.setDispositivoBLE(bluetoothManager);

        if (mViewModel.estaListoDispositivoBLE()) {
            solicitarActivacionUbicacionDispositivo();
        } else {
            mViewModel.setEstadoBluetooth(ElatecBLEViewModel.MotivoErrorBluetooth.BLUETOOTH_DESACTIVADO);
            Log.d(TAG, "Se solicita al usuario la activación del Bluetooth del dispositivo");
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
        }
    }

    /**
     * Gestiona las respuestas del usuario al intentar activar el Bluetooth y la ubicación
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored. For Bluetooth, RESULT_OK moves on to the location
        // settings check. For location, RESULT_OK starts the BLE device directly, without
        // repeating the check. Declining either prompt ends in the error notification.
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(TAG, "Se ha iniciado el bluetooth del dispositivo");
                    solicitarActivacionUbicacionDispositivo();
                } else {
                    Log.w(TAG, "El usuario no ha activado el bluetooth del dispositivo");
                    mostrarMensajeFinApp();
                }
                break;
            case REQUEST_ENABLE_LOCATION:
                if (resultCode == Activity.RESULT_OK)
                    mViewModel.iniciarDispositivoBLE();
                else {
                    Log.w(TAG, "El usuario no ha activado la ubicación del dispositivo");
                    mostrarMensajeFinApp();
                }
                break;
        }
    }

    // Solicita el estado de la ubicación del dispositivo
    private void solicitarActivacionUbicacionDispositivo() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        // Describes high-accuracy updates every 10000 ms, no faster than 5000 ms. It is only used
        // to ask whether the current settings would satisfy it; no locations are received here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Marks location as required to continue, which affects how the resolution dialog is
        // presented.
        builder.setAlwaysShow(true);

        // Mostrar el diálogo
        @SuppressWarnings("MissingPermission")
                Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(ElatecBLEMainActivity.this).checkLocationSettings(builder.build());

        // getResult(ApiException.class) rethrows a failed check as ApiException. Returning
        // normally means the settings already satisfy the request, so the BLE device can start.
        result.addOnCompleteListener(task -> {
            try {
                task.getResult(ApiException.class);
                mViewModel.iniciarDispositivoBLE();
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    // The user can resolve this case. The state becomes SIN_UBICACION and the
                    // system dialog opens, and its answer returns to onActivityResult as
                    // REQUEST_ENABLE_LOCATION. A failure to open it is only printed.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // El GPS de localización no está activo. Se lanza el intent del usuario.
                        try {
                            mViewModel.setEstadoBluetooth(ElatecBLEViewModel.MotivoErrorBluetooth.SIN_UBICACION);
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            resolvable.startResolutionForResult(ElatecBLEMainActivity.this, REQUEST_ENABLE_LOCATION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // This status cannot be resolved by a dialog. It is only reported to
                    // CrashLogger, and no further step of the flow runs for it or for any other
                    // status code.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        CrashLogger.getInstance().exception(TAG, "Error al obtener la configuración del teléfono", exception);
                        break;
                }
            }
        });
    }

    /**
     * Every refusal of permissions, Bluetooth or location funnels here; the ViewModel decides how
     * the failure is shown.
     */
    private void mostrarMensajeFinApp() {
        mViewModel.notificarErrorEstadoBluetooth();
    }
}
