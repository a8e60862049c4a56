/*
 * Callback for receiving detected barcodes; the live preview fragment implements it.
 */
package es.seldatro.android.qractivation.scanner;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.List;

public interface IBarcodesReader {
    void onBarcodesReaded(List<Barcode> barcodes);
}
