/*
 * Supplies the device location to the UI through LiveData. setLocation stores the latest fix under
 * a lock, and the monitor is built with this view model. consultarUbicacionActualAsync checks
 * permissions and provider state, starts the monitor if it is not active, and polls for a fix on a
 * worker thread. The result is posted as a Resource, and failures use the string codes below.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.location.MonitorUbicacion;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.commons.utils.livedata.Resource;

public class LocationViewModel extends AndroidViewModel {
    /**
     * The error message of the Resource carries these codes, so observers can tell no permission,
     * disabled location and no data apart.
     */
    public static final String UBICACION_NO_HABILITADA = "UbicacionNoHabilitada";
    public static final String UBICACION_SIN_DATOS = "UbicacionSinDatos";
    public static final String UBICACION_SIN_PERMISOS = "UbicacionSinPermisos";

    private MonitorUbicacion mMonitorUbicacion;

    private final Object mLock = new Object();
    private final MutableLiveData<Resource<Ubicacion>> mUbicacion = new MutableLiveData<>();
    /**
     * Set by iniciarLocalizacion and cleared by finalizarLocalizacion, so a query starts the
     * monitor only when it is not already marked active.
     */
    private boolean mEsMonitorUbicacionActivo = false;
    private Location mLocalizacion;

    public LocationViewModel(Application application) {
        super(application);
    }

    public void iniciarLocalizacion() {
        // Marcar monitor de ubicación para activarlo
        mEsMonitorUbicacionActivo = true;
        // Crear instancia el monitor de ubicación
        mMonitorUbicacion = new MonitorUbicacion(this);
        mMonitorUbicacion.iniciarLocalizacion();
    }

    public void finalizarLocalizacion() {
        // Marcar monitor de ubicación para desactivarlo
        mEsMonitorUbicacionActivo = false;
        // Solicitar finalización el monitor de ubicación
        if (mMonitorUbicacion != null) {
            mMonitorUbicacion.finalizarLocalizacion();
        }
    }

    public LiveData<Resource<Ubicacion>> getUbicacionObservable() {
        return mUbicacion;
    }

    /**
     * Uses the same lock as getLocation, so the polling thread always reads a complete, current
     * reference.
     */
    public void setLocation(Location localizacion) {
        synchronized(mLock) {
            mLocalizacion = localizacion;
        }
    }

    // Devuelve una copia de la última ubicación recibida
    private Location getLocation() {
        synchronized(mLock) {
            if (mLocalizacion == null) {
                return null;
            } else {
                return new Location(mLocalizacion);
            }
        }
    }

    public void consultarUbicacionActualAsync() {
        // Uses setValue, so this must run on the main thread. The loading state is then replaced
        // either by an error from esUbicacionActiva or by the worker's posted result.
        mUbicacion.setValue(Resource.loading(null));

        // Comprobar disponibilidad de ubicación
        if (esUbicacionActiva()) {

            // Activar monitor ubicación, en caso de que ya no esté activado
            if (!mEsMonitorUbicacionActivo) {
                iniciarLocalizacion();
            }

            // Esperar ubicación hasta 30 segundos obteniendo el valor del monitor ubicación
            final Thread ubicacionActualThread = new Thread(this::esperarUbicacionValida);
            // Polling runs off the main thread because it sleeps between checks.
            ubicacionActualThread.start();
        }
    }

    private void esperarUbicacionValida() {
        boolean isUbicacionEncontrada = false;
        // Makes at most 30 checks about one second apart. Any fix stored earlier, however old, is
        // reported on the first check.
        for (int intentos = 0; intentos < 30 && !isUbicacionEncontrada; intentos++) {
            try {
                Location ubicacion = getLocation();
                if (ubicacion == null) {
                    //Esperar 1 segundo
                    Thread.sleep(1000);
                    Log.d("Asistencia", "Espera por una ubicación válida...");
                } else {
                    // Lanzar resultado y salir del bucle
                    mUbicacion.postValue(Resource.success(new Ubicacion(ubicacion)));
                    isUbicacionEncontrada = true;
                }
            } catch (InterruptedException e) {
                Log.w("Asistencia", "Espera de ubicación interrumpida");
                break;
            }
        }

        // Si no se ha encontrado una ubicación, devolver un error
        if (!isUbicacionEncontrada) {
            Log.w("Asistencia", "No se ha obtenido un valor válido de la localización");
            mUbicacion.postValue(Resource.error(UBICACION_SIN_DATOS, null));
        }
    }

    public Ubicacion getUbicacionActual() {
        // Returns null while loading or after an error, because those Resources are created
        // without data.
        return mUbicacion.getValue() != null ? mUbicacion.getValue().data : null;
    }

    /**
     * When it returns false it also publishes the reason through setValue, so it must be called on
     * the main thread.
     */
    public boolean esUbicacionActiva() {
        boolean isUbicacionActiva;
        if (hayPermisosLocalizacion()) {
            isUbicacionActiva = esUbicacionHabilitada();
            if (!isUbicacionActiva) {
                mUbicacion.setValue(Resource.error(UBICACION_NO_HABILITADA, null));
            }
        } else {
            isUbicacionActiva = false;
            mUbicacion.setValue(Resource.error(UBICACION_SIN_PERMISOS, null));
        }
        return isUbicacionActiva;
    }

    public boolean hayPermisosLocalizacion() {
        // Both coarse and fine location permission must be granted.
        return ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean esUbicacionHabilitada() {
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider is enough, and a missing LocationManager counts
        // as disabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
