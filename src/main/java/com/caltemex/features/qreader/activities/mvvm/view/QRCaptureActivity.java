/*
 * Reuses the library's CaptureActivity with a custom layout that adds a close button. Pressing
 * back or the button finishes the activity with resultCodeNone, so the caller can tell a dismissal
 * apart from a scan.
 */
package com.caltemex.features.qreader.activities.mvvm.view;

import android.content.Intent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.caltemex.R;

/**
 * The Capture qr activity
 */
public class QRCaptureActivity extends CaptureActivity {

    /**
     * The value differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int resultCodeNone = 9999;

    @Override
    protected DecoratedBarcodeView initializeContent() {

        setContentView(R.layout.qr_capture_layer);

        this.findViewById(R.id.ivScannerClose).setOnClickListener(this::onCloseClicked);

        return findViewById(R.id.zxing_barcode_scanner);
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // An empty Intent is attached so the caller receives non-null result data.
        setResult(resultCodeNone, new Intent());
        finish();
    }
}
