/*
 * Holds camera state for a QR-scanning screen. It lazily obtains the CameraX process camera
 * provider and exposes it as LiveData, and it carries two event streams: a request to bind camera
 * use cases and the text of a scanned QR code. Callers push values with bindAllCameraUseCases and
 * establecerCodigoQRLeido and observe them through the matching getters.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import es.seldatro.android.commons.utils.livedata.Evento;

import java.util.concurrent.ExecutionException;

public final class CameraXViewModel extends AndroidViewModel {

    private static final String TAG = "CameraXViewModel";

    // Proveedor de cámara de CameraX, se obtiene de forma asíncrona la primera vez que se solicita
    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;
    private final MutableLiveData<Evento<Boolean>> eventoInicioCamara = new MutableLiveData<>();
    private final MutableLiveData<Evento<String>> codigoQRLeido = new MutableLiveData<>();


    public CameraXViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // The provider is requested only on the first call; later calls return the same LiveData,
        // which stays empty until the future completes.
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                    ProcessCameraProvider.getInstance(getApplication());

            // The listener runs on the main executor, which is why setValue is valid here; on
            // failure only a log is written and the LiveData keeps no value.
            cameraProviderFuture.addListener(() -> {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    cameraProviderLiveData.setValue(cameraProvider);
                } catch (ExecutionException | InterruptedException pError) {
                    Log.e(TAG, "Unhandled exception", pError);
                }
            }, ContextCompat.getMainExecutor(getApplication()));
        }

        return cameraProviderLiveData;
    }

    public LiveData<Evento<Boolean>> getEventBindUsesObservable() {
        return eventoInicioCamara;
    }

    public LiveData<Evento<String>> getCodigoQRLeidoObservable() {
        return codigoQRLeido;
    }

    public void establecerCodigoQRLeido(@NonNull String pCodigoQRLeido) {
        // setValue means this must be called on the main thread.
        codigoQRLeido.setValue(new Evento<>((pCodigoQRLeido)));
    }

    public void bindAllCameraUseCases() {
        Log.d(TAG, "Se activa la cámara");
        // Only publishes the event; no camera binding happens in this class.
        eventoInicioCamara.setValue(new Evento<>(true));
    }
}
