/*
 * Barcode frame processor: detectInImage hands each image to the ML Kit scanner client, onSuccess
 * passes the detected list to the reader given at construction, and onFailure only logs.
 */
package es.seldatro.android.asistencia.scanner.barcodescanner;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import es.seldatro.android.asistencia.scanner.GraphicOverlay;
import es.seldatro.android.asistencia.scanner.IBarcodesReader;
import es.seldatro.android.asistencia.scanner.VisionProcessorBase;

import java.util.List;

/**
 * Reads the barcodes of each camera frame with ML Kit and hands them to the reader.
 */
public class BarcodeScannerProcessor extends VisionProcessorBase<List<Barcode>> {

    private static final String TAG = "BarcodeScannerProcessor";

    private final IBarcodesReader reader;
    /**
     * One client per processor, built with the default options, so every barcode format ML Kit
     * supports is read.
     */
    private final BarcodeScanner barcodeScanner = BarcodeScanning.getClient();

    public BarcodeScannerProcessor(IBarcodesReader reader) {
        this.reader = reader;
    }

    @Override
    public void stop() {
        // The base stop runs first and the ML Kit client is closed after it.
        super.stop();
        barcodeScanner.close();
    }

    @Override
    protected Task<List<Barcode>> detectInImage(InputImage image) {
        return barcodeScanner.process(image);
    }

    @Override
    protected void onSuccess(@NonNull List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay) {
        reader.onBarcodesReaded(barcodes);
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        // A failed frame reaches the reader with nothing; the error is only logged.
        Log.w(TAG, "No se ha podido leer la imagen", e);
    }
}
