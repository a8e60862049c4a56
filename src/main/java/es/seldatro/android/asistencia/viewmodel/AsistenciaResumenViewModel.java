package es.seldatro.android.asistencia.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;

/**
 * ViewModel para la pantalla con el resumen de una asistencia escaneada mediante QR, BLE o calendario y confirmada por el usuario
 */
public class AsistenciaResumenViewModel extends ViewModel {

    private MutableLiveData<RegistroAsistencia> mAsistenciaObservable = new MutableLiveData<>();
    /**
     * Defaults to a new attendance until a screen sets another origin.
     */
    private OrigenMarcaje mOrigenMarcaje = OrigenMarcaje.ORIGEN_NUEVA_ASISTENCIA;

    /**
     * Origen del marcaje de la asistencia.
     */
    public enum OrigenMarcaje {
        ORIGEN_NUEVA_ASISTENCIA,
        ORIGEN_HISTORICO_ASISTENCIA,
        ORIGEN_CALENDARIO,
        ORIGEN_NUEVA_ASISTENCIA_MANUAL
    }

    /**
     * Retorna un LiveData observable. Cada vez que la asistencia es modificada,
     * se actualiza este LiveData
     *
     * @return observable con la asistencia actual durante el proceso de confirmación
     */
    public LiveData<RegistroAsistencia> getAsistenciaObservable() {
        // Observers receive every value passed to setAsistencia, including null.
        return mAsistenciaObservable;
    }

    /**
     * Sets la asistencia actual durante el proceso de confirmación y notifica a todos los observadores
     *
     * @param pAsistencia nueva asistencia
     */
    public void setAsistencia(@Nullable RegistroAsistencia pAsistencia) {
        // setValue must be called on the main thread.
        mAsistenciaObservable.setValue(pAsistencia);
    }

    /**
     * Sets el origen del marcaje actual
     *
     * @param pOrigenMarcaje origen del marcaje
     */
    public void setOrigenMarcaje(@Nullable OrigenMarcaje pOrigenMarcaje) {
        // A null here is stored as given, even though the getter is declared non-null.
        mOrigenMarcaje = pOrigenMarcaje;
    }

    /**
     * Retorna el OrigenMarcaje actual
     *
     * @return origen de la asistencia
     */
    @NonNull
    public OrigenMarcaje getOrigenMarcaje() {
        return mOrigenMarcaje;
    }
}
