/*
 * Tests the door tile against a SaltoServer stub that is started per test and stopped in tearDown,
 * with its url placed in the tile's action. JustinBle.setLockInRange decides whether a lock is
 * found. The test waits for the key to show, opens with a lock in range and checks the uploaded
 * audit trail. It then clears the lock and expects the error dialog.
 */
package es.seldatro.android.saltolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Base64;
import android.widget.TextView;


import com.saltosystems.justinmobile.sdk.ble.JustinBle;

import es.seldatro.android.saltolock.ui.SaltoActivity;
import es.seldatro.android.tui.CardTestSupport;
import es.seldatro.android.tui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;
import stubs.server.CardServer;
import stubs.server.SaltoServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class SaltoTest extends CardTestSupport {

    // Kept as a field so tearDown can stop the same instance.
    private SaltoServer salto;

    @Before
    public void setUp() throws Exception {
        // The stub must be started before its url is read into the tile action.
        salto = new SaltoServer(cards);
        salto.start();
        cards.issueCard(user, "PAS", "700");
        // The tile's action carries the stub's url.
        cards.usos.add(CardServer.map("type", "IC_ACCESS", "value", "Abrir puerta", "action", salto.url()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        // setLockInRange is set on the class, so it is reset here to keep later tests from
        // starting with a lock in range.
        JustinBle.setLockInRange(null);
        salto.stop();
    }

    /**
     * Job 9: the door tile gets the user's key from the Salto server, opens the lock in range and uploads the audit
     * trail; with no lock in range the opening fails and says so.
     */
    @Test
    public void doorTileOpensLockWithKeyAndSendsAuditTrail() throws Exception {
        Intent intent = tapTile();
        assertEquals(SaltoActivity.class.getName(), intent.getComponent().getClassName());
        SaltoActivity door = Robolectric.buildActivity(SaltoActivity.class, intent).setup().get();
        TextView llave = door.findViewById(R.id.text_llave);
        // Non-empty key text shows the key was fetched; the stub must then hold a key for user.id.
        waitFor(() -> llave.getText().length() > 0);
        assertTrue(salto.keys.containsKey(user.id));

        JustinBle.setLockInRange("Puerta 1.01");
        door.findViewById(R.id.bt_abrir).performClick();
        // The audit trail upload marks the end of a successful opening, so the status text is
        // checked only after it.
        waitFor(() -> salto.auditTrails.containsKey(user.id));
        TextView apertura = door.findViewById(R.id.text_apertura);
        assertEquals(door.getString(R.string.salto_abierta), apertura.getText().toString());
        // auditData is Base64-decoded as UTF-8 and must start with the lock name, a semicolon and
        // the key's binaryData.
        String audit = new String(Base64.decode(
                salto.auditTrails.get(user.id).get(0).get("auditData").toString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(audit.startsWith("Puerta 1.01;" + salto.keys.get(user.id).get("binaryData")));

        // no lock in range: the user is told the door could not be opened
        JustinBle.setLockInRange(null);
        door.findViewById(R.id.bt_abrir).performClick();
        // With no lock in range the failure surfaces as a dialog, and the test waits until one is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The title is read from the appcompat alertTitle view and compared with the error title
        // string.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(door.getString(R.string.mensaje_salto_error_titulo), title.getText().toString());
    }
}
