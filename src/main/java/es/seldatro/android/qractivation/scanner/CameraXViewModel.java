/*
 * Holds camera state at activity scope for the preview fragment: a lazily requested
 * ProcessCameraProvider published through LiveData, and a start event whose arrival makes the
 * fragment rebind its use cases. Both values live in the ViewModel, so they survive recreation of
 * the fragment's view.
 */
package es.seldatro.android.qractivation.scanner;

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

/**
 * View model for camera. Used for {@link CameraXLivePreviewFragment}.
 */
public final class CameraXViewModel extends AndroidViewModel {
    private static final String TAG = "CameraXViewModel";

    // LiveData holding the ProcessCameraProvider.
    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;
    /**
     * Each bindAllCameraUseCases call replaces the value with a new event wrapping true.
     */
    private final MutableLiveData<Evento<Boolean>> eventoInicioCamara = new MutableLiveData<>();

    /**
     * Create an instance which interacts with the camera service via the given application context.
     */
    public CameraXViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the LiveData holding the ProcessCameraProvider, requesting the provider on first use.
     */
    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // The provider is requested only once; later calls return the same LiveData, which is
        // still empty while the future is pending.
        if (this.cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication());

            // The listener runs on the main executor, which setValue requires; on failure the
            // error is logged and the LiveData never receives a value.
            cameraProviderFuture.addListener(() -> {
                try {
                    this.cameraProviderLiveData.setValue(cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    Log.e(TAG, "Unhandled exception", e);
                }
            },ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProviderLiveData;
    }

    public LiveData<Evento<Boolean>> getEventBindUsesObservable() {
        return eventoInicioCamara;
    }

    public void bindAllCameraUseCases() {
        Log.d(TAG, "Se activa la cámara");
        // setValue needs the main thread; the fragment calls this from activarCamara.
        eventoInicioCamara.setValue(new Evento<>(true));
    }
}
