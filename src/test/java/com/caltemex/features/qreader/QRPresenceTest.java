/*
 * Covers QR attendance on a signed-in AcademicTestSupport, with camera permission granted and a
 * media player able to play the scanner's beep. The scanner activity is opened for an item with id
 * 77. The scan helper encodes a text into a bitmap with the activity's own encoder, decodes it
 * with the barcode view's decoder and posts the result to the view's private handler as a decoded
 * frame would be. The test then waits for the activity to finish and checks the single presence
 * the campus server recorded and the toast shown.
 */
package com.caltemex.features.qreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.qreader.activities.mvvm.view.CaptureCompatActivity;
import com.caltemex.network.responses.BaseItem;
import com.google.gson.JsonObject;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Job: QR attendance (destiny "QRPresence"): the code shown in class, read by the scanner, is sent
 * as the user's presence for the item; the answer is shown and the scanner closes. The camera is
 * a device: the code's image goes through the scanner library's own decoder and its result to
 * the scanner view, as a camera frame's does.
 */
@RunWith(RobolectricTestRunner.class)
public class QRPresenceTest {
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
        // The camera permission is granted before any scanner is opened, so the scanner does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the device's speaker, for the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The camera sees the code: decoded by the view's decoder, the result posted to the view. */
    private static void scan(Activity scanner, Bitmap code) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The bitmap's pixels are copied row by row, with a stride equal to the width, into one
        // array, which is the form RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // An empty hints map is passed, so the decoder runs with the factory's own settings.
        Result result = view.getDecoderFactory().createDecoder(new HashMap<>())
                .decode(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels));
        // The handler is private in BarcodeView, so it is reached by reflection; a message with
        // the library's decode-succeeded id is what the view treats as a successful read.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(result, null)).sendToTarget();
    }

    @Test
    public void scannedClassCodeRecordsThePresence() throws Exception {
        BaseItem item = new BaseItem("qr", "Attendance", "QRPresence");
        // The id set here is the value the server must record as the presence's "widgetId".
        item.setId(77);
        Activity scanner = app.openDestiny("QRPresence", item);
        assertTrue(scanner instanceof CaptureCompatActivity);

        scan(scanner, ((CaptureCompatActivity) scanner).TextToImageEncode("CLASS-CALCULO-1"));
        // The activity finishing marks that the server's answer was handled, so the presence and
        // the toast are checked only afterwards.
        AcademicTestSupport.waitFor(scanner::isFinishing);

        // Exactly one presence must have been sent, for user "student" with widget id 77.
        assertEquals(1, app.campus.academic.presences.size());
        JsonObject presence = app.campus.academic.presences.get(0);
        assertEquals("student", presence.get("user").getAsString());
        assertEquals(77, presence.get("widgetId").getAsInt());
        assertEquals("Asistencia registrada: Cálculo, grupo A", ShadowToast.getTextOfLatestToast());
    }
}
