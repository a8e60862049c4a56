/*
 * Wraps the fused location provider client and pushes every position it produces into the shared
 * LocationViewModel through setLocation. The constructor builds the request settings and the
 * single callback instance once. iniciarLocalizacion first asks for the cached last position and
 * then subscribes that callback, so a known position can reach the view model before the first
 * live update. finalizarLocalizacion unsubscribes the same callback object, so calls must pair
 * with the instance created here.
 */
package es.seldatro.android.asistencia.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import es.seldatro.android.asistencia.viewmodel.LocationViewModel;

public class MonitorUbicacion {

    private LocationViewModel mViewModel;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationListener;

    public MonitorUbicacion(LocationViewModel viewModel) {
        mViewModel = viewModel;
        mLocationRequest = new LocationRequest();
        // Intervals are in milliseconds: 60000 asks for roughly one update a minute, while the
        // fastest interval of 10000 lets updates arrive as often as every ten seconds.
        mLocationRequest.setInterval(60000);
        mLocationRequest.setFastestInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mViewModel.getApplication().getApplicationContext());
        crearLocationListener();
    }

    public void iniciarLocalizacion() {
        obtenerUltimaLocalizacion();
        // A null looper makes the provider deliver callbacks on the calling thread's looper, so
        // this should be called from a thread that has one.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationListener, null);
    }

    public void finalizarLocalizacion() {
        mFusedLocationClient.removeLocationUpdates(mLocationListener);
    }

    @SuppressWarnings("MissingPermission")
    private void obtenerUltimaLocalizacion() {
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    // The last-location task can succeed with a null result when no position is
                    // cached, so nothing is pushed in that case.
                    if (location != null) {
                        mViewModel.setLocation(location);
                    }
                });
    }

    private void crearLocationListener() {
        mLocationListener = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored so the view model keeps its previous location.
                if (locationResult == null) {
                    return;
                }
                mViewModel.setLocation(locationResult.getLastLocation());
            }
        };
    }
}
