package es.seldatro.android.tui;

import static es.seldatro.android.tui.CardTestSupport.context;
import static es.seldatro.android.tui.CardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;
import stubs.server.CardServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class TuiCardTest {

    private CardServer server;
    private CardServer.User user;

    @Before
    public void setUp() throws Exception {
        server = new CardServer();
        server.start();
        user = CardTestSupport.initSeldatro(server, false);
        server.usos.add(CardServer.map("type", "IC_QR_ACTIVATION", "value", "Activar servicio", "descripcion", "QR"));
        server.usos.add(CardServer.map("type", "IC_LIBRARY", "value", "Biblioteca", "descripcion", "Préstamo"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 1: home opens the card; the cards are downloaded into the store and shown with the service tiles. */
    @Test
    public void openCardFromHomeDownloadsAndShowsCards() {
        server.issueCard(user, "Estudiante", "100200300");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        TuiViewer.showDefaultCard(home);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TuiCondensedSelectorActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TuiCondensedSelectorActivity> controller =
                Robolectric.buildActivity(TuiCondensedSelectorActivity.class, next).setup();
        TuiCondensedSelectorActivity screen = controller.get();
        CardStoreHelper store = new CardStoreHelper(context());
        waitFor(() -> store.getTotalTarjetas() == 1);
        ViewPager pager = screen.findViewById(R.id.viewPagerCards);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        RecyclerView usos = screen.findViewById(R.id.recyclerViewUsos);
        waitFor(() -> usos.getAdapter() != null && usos.getAdapter().getItemCount() == 1);
        usos.measure(0, 0);
        usos.layout(0, 0, 1000, 1000);
        TextView tile = usos.findViewById(R.id.textViewTexto1);
        assertEquals("Activar servicio", tile.getText().toString());
        assertEquals("Estudiante", store.getDefaultCard().getRoleDescription());
        assertTrue(server.log().contains("POST /api/v6/logint/"));
        assertTrue(CommonsAuth.INSTANCE.getAuthTask() != null);
    }
}
