/*
 * Callback that receives the list of ML Kit barcodes a reader detected.
 */
package es.seldatro.android.asistencia.scanner;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.List;

public interface IBarcodesReader 
{
    void onBarcodesReaded(List<Barcode> barcodes);
}
