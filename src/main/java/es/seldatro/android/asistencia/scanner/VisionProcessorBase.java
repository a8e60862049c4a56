/*
 * Runs a subclass-supplied detector on each CameraX frame and renders its results into a
 * GraphicOverlay. processImageProxy turns the frame into an InputImage with its rotation,
 * detectInImage starts the asynchronous detection, and the success or failure listeners, run
 * through a ScopedExecutor on the main thread, redraw the overlay or report the error. After stop,
 * incoming frames are closed without being analysed.
 */
package es.seldatro.android.asistencia.scanner;

import android.util.Log;
import android.widget.Toast;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;

public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    private static final String TAG = "VisionProcessorBase";

    private final ScopedExecutor executor;
    private boolean isShutdown;

    protected VisionProcessorBase() {
        executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
    }

    @Override
    public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) {
        if (isShutdown) {
            // Each frame must still be closed, otherwise CameraX stops delivering new ones to the
            // analyzer.
            image.close();
            return;
        }

        // Closing is attached to completion, so the frame is released after either success or
        // failure.
        requestDetectInImage(InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees()), graphicOverlay).addOnCompleteListener(results -> image.close());
    }

    private Task<T> requestDetectInImage(InputImage image, GraphicOverlay graphicOverlay) {
        return detectInImage(image)
                .addOnSuccessListener(
                        executor,
                        results -> {
                            // The overlay is cleared first so graphics from the previous frame do
                            // not linger; the scanning frame graphic is added after the subclass
                            // graphics.
                            graphicOverlay.clear();
                            VisionProcessorBase.this.onSuccess(results, graphicOverlay);
                            graphicOverlay.add(new InferenceInfoGraphic(graphicOverlay));
                            graphicOverlay.postInvalidate();

                        })
                .addOnFailureListener(
                        executor,
                        e -> {
                            graphicOverlay.clear();
                            graphicOverlay.postInvalidate();
                            String error = "Failed to process. Error: " + e.getLocalizedMessage();
                            Toast.makeText(
                                            graphicOverlay.getContext(),
                                            error +"\nCause: " + e.getCause(),
                                            Toast.LENGTH_SHORT)
                                    .show();
                            Log.d(TAG, error);
                            e.printStackTrace();
                            VisionProcessorBase.this.onFailure(e);
                        });
    }

    @Override
    public void stop() {
        executor.shutdown();
        isShutdown = true;
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);

}
