/*
 * Hosts a barcode scanner through the library's CaptureManager and forwards the activity
 * lifecycle, permission and key events to it. The first decoded code is not returned to the
 * caller. It goes to sendScannedCode, which posts it through QRCodeRepository with the widget id
 * taken from the launching intent's BaseItem. The activity finishes on every outcome of that
 * request. TextToImageEncode separately renders a string into a 500 by 500 QR bitmap using this
 * activity's colour resources.
 */
package com.caltemex.features.qreader.activities.mvvm.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.caltemex.R;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.qreader.activities.mvvm.repository.QRCodeRepository;
import com.caltemex.global.models.ApiError;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;

/**
 * The Capture compat activity.
 */
public class CaptureCompatActivity extends BaseActivity {

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = initializeContent();

        // Overriding returnResult replaces the library's default result handling, so the scanner
        // stays open until the server answers.
        captureManager = new CaptureManager(this, barcodeView) {
            @Override
            protected void returnResult(BarcodeResult rawResult) {
                sendScannedCode(rawResult.getText());
            }
        };
        // Applies the scan options from the launching intent and restores saved state; this must
        // come before decode.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts a single decode, so only one scanned code reaches sendScannedCode.
        captureManager.decode();
    }

    /**
     * A scanned code is sent as the user's attendance for the item that opened the scanner; the
     * answer is shown and the scanner closes.
     */
    private void sendScannedCode(String code) {
        BaseItem item = getIntent().getParcelableExtra(NavigationManager.BASE_INFO_ITEM);
        // The widget id falls back to 0 when the intent carries no item or the item has no id.
        int widgetId = item != null && item.getId() != null ? item.getId() : 0;
        QRCodeRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(QRCodeRepository.class);
        repository.sendQRCode(this, code, widgetId, new QRCodeRepository.QRCodeListener() {
            @Override
            public void onSuccess(String message, Integer responseCode) {
                // An empty message, which the repository gives when the body has no message,
                // closes the scanner without a toast.
                if (!message.isEmpty())
                    NavigationManager.showCustomToast(CaptureCompatActivity.this, message, Toast.LENGTH_LONG);
                finish();
            }

            @Override
            public void onApiError(ApiError error) {
                if (error != null && error.getMessage() != null)
                    NavigationManager.showCustomToast(CaptureCompatActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                finish();
            }

            @Override
            public void onError(String message, Integer responseCode) {
                // No toast is shown here because the repository already shows one on the paths
                // that have no server error text.
                finish();
            }
        });
    }

    /**
     * Override to use a different layout.
     *
     * @return the DecoratedBarcodeView
     */
    protected DecoratedBarcodeView initializeContent() {
        // The layout must contain a view with id zxing_barcode_scanner, or onCreate passes null to
        // CaptureManager.
        setContentView(R.layout.zxing_capture);
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding onResume to the manager resumes the camera preview, and the onPause and
        // onDestroy calls release it.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager keep its state across recreation; onCreate reads it back through
        // savedInstanceState.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The manager handles the camera permission answer itself so it can start the camera once
        // access is granted.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The barcode view gets the first chance at a key event (it uses the volume keys for the
        // torch), and other keys fall through to the activity.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    // *********************************************************************************************

    /**
     * A image encode, QR_CODE
     * @param contents the string
     * @return bitmap
     * @throws WriterException
     */
    public Bitmap TextToImageEncode(String contents) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // A 500 by 500 encode is requested; if the library rejects the input with
            // IllegalArgumentException, the method returns null instead of a bitmap.
            bitMatrix = new MultiFormatWriter().encode(
                    contents,
                    BarcodeFormat.QR_CODE,
                    500, 500, null);

        } catch (IllegalArgumentException e) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // Pixels are stored row by row at index y times width plus x; for example, at width 500,
        // pixel (3,2) is at index 1003.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // Set modules become black and unset ones become white, both read from colour
                // resources.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.black):
                        getResources().getColor(R.color.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // Copies the whole array into the bitmap with a row stride of 500, the width requested
        // from the encoder.
        bitmap.setPixels(pixels, 0, 500, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

}
