/*
 * Tests the QR activation tile. setUp issues a card, adds an IC_QR_ACTIVATION tile, maps code
 * GYM-2026 to service Gimnasio on the card server and grants location and camera permissions, with
 * ShadowCameraProvider standing in for the camera. No frames are processed; the tests build
 * Barcode objects through a proxy and pass them straight to the scanner fragment's
 * onBarcodesReaded. They then poll the server's activations and the result title. The second test
 * delivers the same code twice in a row and expects a single activation.
 */
package es.seldatro.android.qractivation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.mlkit.vision.barcode.Barcode;

import es.seldatro.android.qractivation.scanner.CameraXLivePreviewFragment;
import es.seldatro.android.tui.CardTestSupport;
import es.seldatro.android.tui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowCameraProvider;
import stubs.device.ShadowWG10;
import stubs.server.CardServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class, ShadowCameraProvider.class})
public class QRActivationTest extends CardTestSupport {

    @Before
    public void setUp() throws Exception {
        cards.issueCard(user, "Estudiante", "100200300");
        cards.usos.add(CardServer.map("type", "IC_QR_ACTIVATION", "value", "Activar servicio"));
        cards.qrServices.put("GYM-2026", "Gimnasio");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** A code as the scanner (camera + ML Kit, device parts) reports it. */
    private static Barcode scanned(String rawValue) throws Exception {
        // Barcode's constructor takes the internal interface loaded here by name; a dynamic proxy
        // implements it, answering rawValue for every String method, FORMAT_QR_CODE for every int
        // method and null otherwise.
        Class<?> source = Class.forName("com.google.mlkit.vision.barcode.internal.zzj");
        Object proxy = Proxy.newProxyInstance(source.getClassLoader(), new Class<?>[]{source},
                (p, m, a) -> m.getReturnType() == String.class ? rawValue
                        : m.getReturnType() == int.class ? Barcode.FORMAT_QR_CODE : null);
        return Barcode.class.getConstructor(source).newInstance(proxy);
    }

    /** Job 7: the QR tile opens the scanner; the code read is posted to the service and its result shown. */
    @Test
    public void scannedCodeActivatesServiceAndShowsResult() throws Exception {
        Intent intent = tapTile();
        assertEquals(QRActivationActivity.class.getName(), intent.getComponent().getClassName());

        QRActivationActivity qr = Robolectric.buildActivity(QRActivationActivity.class, intent).setup().get();
        // The scanner is taken as the first child fragment of the primary navigation fragment, so
        // it must be first in that list.
        Fragment host = qr.getSupportFragmentManager().getPrimaryNavigationFragment();
        CameraXLivePreviewFragment scanner =
                (CameraXLivePreviewFragment) host.getChildFragmentManager().getFragments().get(0);
        // Called directly in place of a camera frame being analysed.
        scanner.onBarcodesReaded(Collections.singletonList(scanned("GYM-2026")));

        // The activation is recorded on the server first; contentEquals is used because getText
        // returns a CharSequence.
        waitFor(() -> user.activations.size() == 1);
        TextView titulo = qr.findViewById(R.id.id_texto_titulo_resultado);
        waitFor(() -> "Gimnasio".contentEquals(titulo.getText()));
        assertEquals("Gimnasio", user.activations.get(0).get("service"));
    }

    /** The code read on two frames in a row, before the scanner pauses: one activation, its result shown. */
    @Test
    public void codeReadOnTwoFramesActivatesOnce() throws Exception {
        QRActivationActivity qr = Robolectric.buildActivity(QRActivationActivity.class, tapTile()).setup().get();
        Fragment host = qr.getSupportFragmentManager().getPrimaryNavigationFragment();
        CameraXLivePreviewFragment scanner =
                (CameraXLivePreviewFragment) host.getChildFragmentManager().getFragments().get(0);
        // Both reads are delivered before any waiting, as two consecutive frames would arrive
        // before the scanner pauses.
        scanner.onBarcodesReaded(Collections.singletonList(scanned("GYM-2026")));
        scanner.onBarcodesReaded(Collections.singletonList(scanned("GYM-2026")));

        // The result view may not exist yet, so findViewById is null-checked on each poll.
        waitFor(() -> qr.findViewById(R.id.id_texto_titulo_resultado) != null && "Gimnasio".contentEquals(
                ((TextView) qr.findViewById(R.id.id_texto_titulo_resultado)).getText()));
        // Exactly one activation proves the second read was not posted again.
        assertEquals(1, user.activations.size());
    }
}
