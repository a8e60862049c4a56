package es.seldatro.android.qractivation.location;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import es.seldatro.android.qractivation.livedata.LocationLiveData;

/**
 * {@link ViewModel} para la recuperación de la ubicación del usuario.
 *
 * @see LocationLiveData Clase responsable de la captura de ubicación de usuario.
 */
public class LocationViewModel extends AndroidViewModel {
    private LocationLiveData localizacion;

    public LocationViewModel(Application application) {
        super(application);

        // The LiveData is created once per ViewModel, so observers keep the same instance across
        // configuration changes.
        this.localizacion = new LocationLiveData(application);
    }

    /**
     * Método para iniciar a recuperar la localización del usuario, si lo tiene permitido por el dispositivo.
     */
    public void iniciarLocalizacion() {
        // Starts location capture; observers of getLocationData receive updates from this point
        // on.
        localizacion.enable();
    }

    public LiveData<LocationLiveData.LocationData> getLocationData() {
        return localizacion;
    }
}
