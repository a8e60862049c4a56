package es.seldatro.android.tui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.CryptAsimHelper;

import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.auth.IAuthAsyncTask;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;
import stubs.server.CardServer;

/**
 * The campus card in the app: opened from home's card, with the cards of the signed-in user; its code screen,
 * status, renewal and the app's sign-out, card emulation and help form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class TuiCardTest extends CardTestSupport {

    @Before
    public void setUp() {
        cards.usos.add(CardServer.map("type", "IC_QR_ACTIVATION", "value", "Activar servicio", "descripcion", "QR"));
        cards.usos.add(CardServer.map("type", "IC_LIBRARY", "value", "Biblioteca", "descripcion", "Préstamo"));
    }

    /** Job 1: home opens the card; the cards are downloaded into the store and shown with the service tiles. */
    @Test
    public void openCardFromHomeDownloadsAndShowsCards() throws Exception {
        cards.issueCard(user, "Estudiante", "100200300");

        TuiCondensedSelectorActivity screen = openCard();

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
        // the card service signed the user in with the app's token (the app config gave its URL)
        assertTrue(cards.log().contains("POST /api/v6/logint/"));
        assertTrue(CommonsAuth.INSTANCE.getAuthTask() != null);
        // in the app's colours
        assertEquals(context().getColor(com.caltemex.R.color.appCrueColorPrimary),
                new es.seldatro.android.tui.preferences.TuiSettings(context()).readPrimaryColor());
    }

    /** Job 2: the card's one-time code, from the card screen's code button. */
    @Test
    public void codeScreenShowsOneTimeCodeOfTheCard() throws Exception {
        cards.issueCard(user, "Estudiante", "100200300");
        TuiCondensedSelectorActivity screen = openCard();
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.viewPagerCards)).getAdapter() != null);
        screen.findViewById(R.id.buttonCode).performClick();

        Intent code = shadowOf(screen).getNextStartedActivity();
        assertEquals(es.seldatro.android.tui.ui.TuiCodeActivity.class.getName(), code.getComponent().getClassName());
        es.seldatro.android.tui.ui.TuiCodeActivity codeScreen =
                Robolectric.buildActivity(es.seldatro.android.tui.ui.TuiCodeActivity.class, code).setup().get();
        waitFor(() -> user.codes.size() == 1);
        waitFor(() -> codeScreen.findViewById(R.id.frameLayoutCountDown).getVisibility() == android.view.View.VISIBLE);
        assertTrue(((android.widget.ImageView) codeScreen.findViewById(R.id.imageViewCodeHor)).getDrawable() != null);
        assertTrue(cards.log().contains("POST /api/v6/card/code/"));
    }

    /** Job 3: status, renewal (the card screen) and the app's sign-out, after which the next user sees their own card. */
    @Test
    public void statusRenewalAndSignOutOfTheCard() throws Exception {
        cards.issueCard(user, "PDI", "500");
        openCardWithItsCards();
        java.util.List<java.util.Map.Entry<String, String>> status = TuiViewer.getCurrentStatus(context());
        assertEquals("1", status.get(0).getValue());
        assertTrue(status.get(1).getValue().endsWith("(favorita)"));
        assertTrue(TuiViewer.getDefaultCardBitmap(context()) != null);

        Robolectric.buildActivity(es.seldatro.android.tui.ui.TuiCardActivity.class).setup();
        waitFor(() -> cards.log().contains("POST /api/v6/card/renewal/"));

        home.launchLogoutEvent(); // home's "Sign out", confirmed
        // (the public part, opened by each screen that got the event)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CardStoreHelper store = new CardStoreHelper(context());
        waitFor(() -> store.getTotalTarjetas() == 0);
        waitFor(() -> new es.seldatro.android.tui.preferences.TuiSettings(context()).getConfigVersion() == 0);

        // another user signs in on this phone and opens the card: their own
        cards.issueCard(cards.addUser("teacher"), "Profesor", "900");
        // (on the login screen, which greets the last user, they tap "not you?")
        AppCrueCryptedPrefs.getInstance().clearPreferences(CryptAsimHelper.PrefsType.USER);
        com.caltemex.features.home.activities.mvvm.view.HomeActivity next = signedInHome("teacher", "teacher-pass");
        next.findViewById(com.caltemex.R.id.llTuiHome).performClick();
        ViewPager pager = follow(nextStarted(next)).findViewById(R.id.viewPagerCards);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals("Profesor", ((es.seldatro.android.tui.ui.CondensedSelectorPageAdapter) pager.getAdapter())
                .getCard(0).getRoleDescription());
    }

    /** The ban request reaches the card service. */
    @Test
    public void banRequestReachesTheCardService() throws Exception {
        signIn();
        new es.seldatro.android.tui.network.task.BanTask.Builder().context(context()).build().execute();
        waitFor(() -> cards.log().contains("POST /api/v6/user/ban/"));
    }

    /** Two requests made through the card service's sign-in before a session exists: once it is open, each runs once. */
    @Test
    public void requestsWaitingForTheSessionEachRunOnce() throws Exception {
        signIn();
        IAuthAsyncTask auth = CommonsAuth.INSTANCE.getAuthAsyncTask();
        List<String> ran = new ArrayList<>();
        auth.execute(() -> { ran.add("topics"); return Unit.INSTANCE; }, error -> { ran.add("error"); return Unit.INSTANCE; });
        auth.execute(() -> { ran.add("event"); return Unit.INSTANCE; }, error -> { ran.add("error"); return Unit.INSTANCE; });
        waitFor(() -> ran.size() == 2);
        assertTrue(ran.toString(), ran.contains("topics") && ran.contains("event"));
    }

    /** Job 4: the HCE service answers the SELECT of its AID once a card is stored, and opens the card. */
    @Test
    public void hceServiceAnswersSelectOfItsAid() throws Exception {
        byte[] select = {0x00, (byte) 0xA4, 0x04, 0x00, 0x09, 0x58, 0x59, 0x00, (byte) 0xFF, 0x00, (byte) 0xFF, 0x01, 0x00, 0x49};
        es.seldatro.android.tui.hce.TUIService empty =
                Robolectric.buildService(es.seldatro.android.tui.hce.TUIService.class).create().get();
        assertArrayEquals(new byte[]{0x6A, (byte) 0x82}, empty.processCommandApdu(select, null));
        // (it shows the card screen even so)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        cards.issueCard(user, "Estudiante", "100200300");
        CardStoreHelper store = openCardWithItsCards();
        waitFor(() -> es.seldatro.android.tui.store.helpers.CardHceHelper.jsonFileExists(context()));
        es.seldatro.android.tui.hce.TUIService service =
                Robolectric.buildService(es.seldatro.android.tui.hce.TUIService.class).create().get();
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, service.processCommandApdu(select, null));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(es.seldatro.android.tui.ui.TuiCardActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, store.getTotalTarjetas());
    }

    /** Job 5: the help form loads the user's data and sends the message; a missing comment is refused. */
    @Test
    public void helpFormSendsMessageAndShowsRefusal() throws Exception {
        es.seldatro.android.tui.ui.util.HelpHelper helper = new es.seldatro.android.tui.ui.util.HelpHelper.Builder()
                .setSubject("Alta").setMailbox("enrolment")
                .setTipoFormulario(es.seldatro.android.tui.ui.util.HelpHelper.TipoFormulario.FORMULARIO_AYUDA_ENROLMENT)
                .build();
        AppCompatActivity caller = signIn();
        helper.show(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        es.seldatro.android.tui.ui.HelpActivity help =
                Robolectric.buildActivity(es.seldatro.android.tui.ui.HelpActivity.class, intent).setup().get();
        TextView email = help.findViewById(R.id.editTextEmailAddress);
        waitFor(() -> user.email.contentEquals(email.getText()));

        help.findViewById(R.id.buttonSend).performClick();
        TextView message = help.findViewById(R.id.textViewMessage);
        waitFor(() -> message.getText().toString().contains("comment"));
        assertEquals(0, user.helpMessages.size());

        help.findViewById(R.id.buttonAceptar).performClick();
        ((TextView) help.findViewById(R.id.editTextComment)).setText("No veo mi foto");
        help.findViewById(R.id.buttonSend).performClick();
        waitFor(() -> user.helpMessages.size() == 1);
        assertEquals("No veo mi foto", user.helpMessages.get(0).get("comment"));
        assertEquals("HELP_FORM_ENROLLMENT", user.helpMessages.get(0).get("form"));
    }

    /** The card opened from home, once the user's cards are in the store. */
    private CardStoreHelper openCardWithItsCards() throws Exception {
        openCard();
        CardStoreHelper store = new CardStoreHelper(context());
        waitFor(() -> store.getTotalTarjetas() > 0);
        return store;
    }
}
