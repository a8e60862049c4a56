/*
 * Runs the reader tile end to end under Robolectric, with shadows for the WG10 and encrypted-file
 * classes. setUp seeds the CardServer stub with an issued card, an IC_ELATEC_BLE tile and a
 * mobileBadge20Keys config entry, and makes location and Bluetooth read as granted and switched
 * on. The test taps the tile and builds the activity from the intent it yields. It waits for the
 * config POST and an enabled start button, then clicks it and polls the view model until its
 * private GATT server holds the Elatec service.
 */
package es.seldatro.android.elatecble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;


import androidx.lifecycle.ViewModelProvider;

import es.seldatro.android.elatecble.ui.ElatecBLEMainActivity;
import es.seldatro.android.elatecble.viewmodel.ElatecBLEViewModel;
import es.seldatro.android.elatecble.viewmodel.ElatecProfile;
import es.seldatro.android.elatecble.viewmodel.EstadoComunicacion;
import es.seldatro.android.tui.CardTestSupport;
import es.seldatro.android.tui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;
import stubs.server.CardServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class ElatecBLETest extends CardTestSupport {

    @Before
    public void setUp() throws Exception {
        cards.issueCard(user, "Estudiante", "100200300");
        // The IC_ELATEC_BLE entry in usos is the tile that tapTile must resolve to
        // ElatecBLEMainActivity, as the first assertion checks.
        cards.usos.add(CardServer.map("type", "IC_ELATEC_BLE", "value", "Lector"));
        cards.elatecConfig.put("mobileBadge20Keys", "00CF3BA3E3CC6CC2887CA4115725F521");
        // Grants both location permissions and switches the shadow Bluetooth adapter and location
        // provider on, so the reader's permission and adapter state read as available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** Job 8: the reader tile fetches the reader settings and opens the Elatec GATT service for the reader. */
    @Test
    public void readerTileFetchesConfigAndOpensGattService() throws Exception {
        Intent intent = tapTile();
        assertEquals(ElatecBLEMainActivity.class.getName(), intent.getComponent().getClassName());

        // setup() takes the activity through create, start and resume before the test starts
        // polling.
        ElatecBLEMainActivity reader = Robolectric.buildActivity(ElatecBLEMainActivity.class, intent).setup().get();
        // waitFor polls until the request log shows the config POST, so the reader settings are in
        // before the button is checked.
        waitFor(() -> cards.log().contains("POST /api/v6/elatecBle/config/"));
        // The click only counts once the button is enabled, so the test waits for that instead of
        // clicking at once.
        waitFor(() -> reader.findViewById(R.id.button_inicio).isEnabled());
        reader.findViewById(R.id.button_inicio).performClick();
        // the GATT server with the Elatec service is opened for the reader (the scan for its advertisement comes
        // after the location settings check, a Play services call that does not answer on the JVM)
        ElatecBLEViewModel model = new ViewModelProvider(reader).get(ElatecBLEViewModel.class);
        // The view model must reach INICIO_TRANSMISION before its GATT server field is read.
        waitFor(() -> model.getEstadoComunicacionObservable().getValue() == EstadoComunicacion.INICIO_TRANSMISION);
        // mBluetoothGattServer is private, so it is read through reflection; setAccessible is
        // called once, outside the polling lambda.
        java.lang.reflect.Field field = ElatecBLEViewModel.class.getDeclaredField("mBluetoothGattServer");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                android.bluetooth.BluetoothGattServer gatt = (android.bluetooth.BluetoothGattServer) field.get(model);
                // The field may still be null while polling, and the condition holds only once the
                // server exposes SELDATRO_ELATEC_SERVICE.
                return gatt != null && gatt.getService(ElatecProfile.SELDATRO_ELATEC_SERVICE) != null;
            } catch (IllegalAccessException e) {
                // The checked exception is rethrown as AssertionError, so the lambda can throw it
                // and the test fails.
                throw new AssertionError(e);
            }
        });
    }
}
