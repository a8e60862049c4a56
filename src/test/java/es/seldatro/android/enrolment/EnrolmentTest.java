/*
 * Tests the enrolment flow and the JPEG 2000 decoder. setUp turns the enrolment campaign on, puts
 * the user in STATUS_PENDING_PHONE and registers a gallery app for picking images.
 * enrolmentStepsWithPhoto answers each screen the activity starts, in order: accept/cancel, text
 * input, date picker, a chooser for the photo and a list of time slots. It then checks every
 * answer on the user's stored enrolment. jpeg2000PhotoDecodes encodes a small two-colour PPM
 * losslessly with jj2000 and checks that J2kStreamDecoder returns the same size and colours.
 */
package es.seldatro.android.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;


import es.seldatro.android.enrolment.ui.EnrolmentActivity;
import es.seldatro.android.enrolment.ui.EnrolmentDialogActivity;
import es.seldatro.android.enrolment.utils.J2kStreamDecoder;
import es.seldatro.android.tui.CardTestSupport;

import jj2000.j2k.encoder.Encoder;
import jj2000.j2k.util.ParameterList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class EnrolmentTest extends CardTestSupport {

    @Before
    public void setUp() throws Exception {
        // the university runs the enrolment campaign (app config)
        campus.core.settings.put("campaignEnrollment", true);
        cards.startEnrolment(user, "STATUS_PENDING_PHONE");
        // the phone's gallery app
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        // The package manager shadow lists this entry only with an activityInfo carrying both
        // package and class name.
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Registered for exactly ACTION_PICK on EXTERNAL_CONTENT_URI; an intent with another
        // action or URI would not resolve to this gallery.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
    }

    /** A small image as a PPM file (red left half, blue right half). */
    private static File ppm(File dir) throws Exception {
        // Writes a binary P6 header (16 by 16, max 255) and then 256 RGB triples row by row, which
        // is 768 bytes of pixels.
        File file = new File(dir, "photo.ppm");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("P6\n16 16\n255\n".getBytes(StandardCharsets.US_ASCII));
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    // Columns 0 to 7 get (255,0,0) and columns 8 to 15 get (0,0,255), so every row
                    // splits at column 8.
                    out.write(x < 8 ? new byte[]{(byte) 255, 0, 0} : new byte[]{0, 0, (byte) 255});
                }
            }
        }
        return file;
    }

    private static Intent answer(String value) {
        // Builds the reply a dialog returns, with the value under DIALOG_INPUT_RESULT.
        return new Intent().putExtra(EnrolmentDialogActivity.DIALOG_INPUT_RESULT, value);
    }

    private static int modeOf(Intent dialog) {
        // Returns -1 when the intent carries no DIALOG_MODE extra.
        return dialog.getIntExtra(EnrolmentDialogActivity.DIALOG_MODE, -1);
    }

    /** Job 6: without a card the card opens the enrolment, which takes the user through its steps with a photo. */
    @Test
    public void enrolmentStepsWithPhoto() throws Exception {
        EnrolmentActivity enrolment = (EnrolmentActivity) openCardFromHome();
        ShadowActivity screen = shadowOf(enrolment);

        // A one-element array lets the lambda store the intent it peeks, because captured locals
        // must be effectively final.
        Intent[] dialog = new Intent[1];
        // Peeking leaves the intent queued, getNextStartedActivity then takes it off for the
        // assertion, and the peeked intent is handed back to receiveResult as the request.
        waitFor(() -> (dialog[0] = screen.peekNextStartedActivity()) != null);
        assertEquals(EnrolmentDialogActivity.DIALOG_ACCEPT_CANCEL, modeOf(screen.getNextStartedActivity()));
        screen.receiveResult(dialog[0], Activity.RESULT_OK, new Intent());

        waitFor(() -> (dialog[0] = screen.peekNextStartedActivity()) != null);
        assertEquals(EnrolmentDialogActivity.DIALOG_INPUT, modeOf(screen.getNextStartedActivity()));
        screen.receiveResult(dialog[0], Activity.RESULT_OK, answer("600111222"));

        waitFor(() -> (dialog[0] = screen.peekNextStartedActivity()) != null);
        assertEquals(EnrolmentDialogActivity.DIALOG_DATEPICKER, modeOf(screen.getNextStartedActivity()));
        screen.receiveResult(dialog[0], Activity.RESULT_OK, answer("01/02/2000"));

        // the photo: picked from the gallery
        waitFor(() -> (dialog[0] = screen.peekNextStartedActivity()) != null);
        // The photo step starts a chooser instead of a dialog.
        assertEquals(Intent.ACTION_CHOOSER, screen.getNextStartedActivity().getAction());
        // A 40 by 40 green PNG in the cache directory is returned as file Uri data, as a gallery
        // pick would return it.
        File photo = new File(context().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.receiveResult(dialog[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> (dialog[0] = screen.peekNextStartedActivity()) != null);
        Intent slots = screen.getNextStartedActivity();
        assertEquals(EnrolmentDialogActivity.DIALOG_LISTPICKER, modeOf(slots));
        // The slot choices arrive as a single semicolon-separated extra.
        assertEquals("Mañana;Tarde", slots.getStringExtra(EnrolmentDialogActivity.DIALOG_LISTPICKER_ITEMS));
        screen.receiveResult(dialog[0], Activity.RESULT_OK, answer("Tarde"));

        // The status moves from STATUS_PENDING_PHONE to STATUS_PENDING_CALLBACK once the enrolment
        // reaches the server; only then are the stored answers checked.
        waitFor(() -> "STATUS_PENDING_CALLBACK".equals(user.enrolment.get("status")));
        assertEquals("600111222", user.enrolment.get("phone"));
        assertEquals("01/02/2000", user.enrolment.get("birthdate"));
        // SOURCE_GALLERY records that the image came through the gallery route.
        assertEquals("SOURCE_GALLERY", user.enrolment.get("sourceImage"));
        assertNotNull(user.enrolment.get("image"));
        assertEquals("Tarde", user.enrolment.get("favouriteTimeSlot"));
    }

    /** Job 6: a JPEG 2000 photo (as the ID card gives it) decodes to its colours. */
    @Test
    public void jpeg2000PhotoDecodes() throws Exception {
        File dir = context().getCacheDir();
        File jp2 = new File(dir, "photo.jp2");
        ParameterList defaults = new ParameterList();
        // Each parameter row keeps its default in the last column; rows with a null default are
        // skipped, since they have nothing to put.
        for (String[] info : Encoder.getAllParameters()) {
            if (info[info.length - 1] != null) {
                defaults.put(info[0], info[info.length - 1]);
            }
        }
        // The defaults act as fallback, and the input, output, file_format and lossless entries
        // set here override them.
        ParameterList pl = new ParameterList(defaults);
        pl.put("i", ppm(dir).getAbsolutePath());
        pl.put("o", jp2.getAbsolutePath());
        pl.put("file_format", "on");
        // Lossless coding returns the pixels exactly, which makes the exact colour equality checks
        // valid.
        pl.put("lossless", "on");
        new Encoder(pl).run();

        Bitmap decoded;
        try (InputStream in = new FileInputStream(jp2)) {
            decoded = new J2kStreamDecoder().decode(in);
        }
        // Pixel (2,5) lies in the red half (x below 8) and pixel (13,9) in the blue half.
        assertEquals(16, decoded.getWidth());
        assertEquals(Color.RED, decoded.getPixel(2, 5));
        assertEquals(Color.BLUE, decoded.getPixel(13, 9));
    }
}
