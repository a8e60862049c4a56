/*
 * Turns each camera frame into an ML Kit input and runs the shared barcode scanner client on it.
 * Results arrive asynchronously through task listeners, which update the overlay and forward the
 * barcodes to the reader. stop closes the scanner client that every frame uses.
 */
package es.seldatro.android.qractivation.scanner.barcodescanner;

import android.media.Image;
import android.util.Log;

import androidx.annotation.OptIn;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import es.seldatro.android.qractivation.scanner.GraphicOverlay;
import es.seldatro.android.qractivation.scanner.IBarcodesReader;
import es.seldatro.android.qractivation.scanner.InferenceInfoGraphic;
import es.seldatro.android.qractivation.scanner.VisionImageProcessor;

/**
 * Reads the barcodes of each camera frame with ML Kit and hands them to the reader; it draws the scanning frame
 * on the overlay.
 */
public class BarcodeScannerProcessor implements VisionImageProcessor {

    private static final String TAG = "BarcodeScannerProcessor";

    private final IBarcodesReader reader;
    private final BarcodeScanner barcodeScanner = BarcodeScanning.getClient();

    public BarcodeScannerProcessor(IBarcodesReader reader) {
        this.reader = reader;
    }

    @Override
    @OptIn(markerClass = ExperimentalGetImage.class)
    public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException {
        Image mediaImage = image.getImage();
        // A frame without a backing image cannot be scanned, but it must still be closed, because
        // CameraX image analysis delivers no further frames until each one is closed.
        if (mediaImage == null) {
            image.close();
            return;
        }
        // Passing the rotation lets ML Kit read the frame upright without the pixels being rotated
        // here.
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees());
        // On success the overlay is emptied, refilled with an InferenceInfoGraphic and redrawn
        // before the barcodes go to the reader. A failure is only logged. The completion listener
        // closes the frame in either case, so the media image stays alive until ML Kit has
        // finished with it.
        barcodeScanner.process(inputImage)
                .addOnSuccessListener(barcodes -> {
                    graphicOverlay.clear();
                    graphicOverlay.add(new InferenceInfoGraphic(graphicOverlay));
                    graphicOverlay.postInvalidate();
                    reader.onBarcodesReaded(barcodes);
                })
                .addOnFailureListener(e -> Log.w(TAG, "No se ha podido leer la imagen", e))
                .addOnCompleteListener(task -> image.close());
    }

    @Override
    public void stop() {
        barcodeScanner.close();
    }
}
