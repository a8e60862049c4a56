package es.seldatro.android.elatecble;

import static es.seldatro.android.tui.CardTestSupport.context;
import static es.seldatro.android.tui.CardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import es.seldatro.android.elatecble.ui.ElatecBLEMainActivity;
import es.seldatro.android.elatecble.viewmodel.ElatecBLEViewModel;
import es.seldatro.android.elatecble.viewmodel.ElatecProfile;
import es.seldatro.android.elatecble.viewmodel.EstadoComunicacion;
import es.seldatro.android.tui.CardTestSupport;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import org.junit.After;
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
@Config(application = android.app.Application.class, shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class ElatecBLETest {

    private CardServer server;
    private CardServer.User user;

    @Before
    public void setUp() throws Exception {
        server = new CardServer();
        server.start();
        user = CardTestSupport.initSeldatro(server, false);
        server.issueCard(user, "Estudiante", "100200300");
        server.usos.add(CardServer.map("type", "IC_ELATEC_BLE", "value", "Lector"));
        server.elatecConfig.put("mobileBadge20Keys", "000102030405060708090A0B0C0D0E0F");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 8: the reader tile fetches the reader settings and opens the Elatec GATT service for the reader. */
    @Test
    public void readerTileFetchesConfigAndOpensGattService() throws Exception {
        CardTestSupport.downloadCards();
        TuiCondensedSelectorActivity card = Robolectric.buildActivity(TuiCondensedSelectorActivity.class).setup().get();
        RecyclerView usos = card.findViewById(R.id.recyclerViewUsos);
        waitFor(() -> usos.getAdapter() != null && usos.getAdapter().getItemCount() == 1);
        usos.measure(0, 0);
        usos.layout(0, 0, 1000, 1000);
        usos.findViewById(R.id.cardView1).performClick();
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertEquals(ElatecBLEMainActivity.class.getName(), intent.getComponent().getClassName());

        ElatecBLEMainActivity reader = Robolectric.buildActivity(ElatecBLEMainActivity.class, intent).setup().get();
        waitFor(() -> server.log().contains("POST /api/v6/elatecBle/config/"));
        waitFor(() -> reader.findViewById(R.id.button_inicio).isEnabled());
        reader.findViewById(R.id.button_inicio).performClick();
        // the GATT server with the Elatec service is opened for the reader (the scan for its advertisement comes
        // after the location settings check, a Play services call that does not answer on the JVM)
        ElatecBLEViewModel model = new ViewModelProvider(reader).get(ElatecBLEViewModel.class);
        waitFor(() -> model.getEstadoComunicacionObservable().getValue() == EstadoComunicacion.INICIO_TRANSMISION);
        java.lang.reflect.Field field = ElatecBLEViewModel.class.getDeclaredField("mBluetoothGattServer");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                android.bluetooth.BluetoothGattServer gatt = (android.bluetooth.BluetoothGattServer) field.get(model);
                return gatt != null && gatt.getService(ElatecProfile.SELDATRO_ELATEC_SERVICE) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
