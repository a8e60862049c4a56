package es.seldatro.android.didtransporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.AuthController;
import com.vellavel.diutransport.DiuTransport;
import com.vellavel.diutransport.EnrollState;
import com.vellavel.diutransport.ProcessController;
import com.vellavel.diutransport.card.CardEventLiveData;
import com.vellavel.diutransport.card.DiuCardService;
import com.vellavel.diutransport.crypto.SecurePreferences;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.recharge.ui.DiuRechargeActivity;
import com.vellavel.diutransport.recharge.ui.RechargeGatewayFragment;
import com.vellavel.diutransport.security.LockedStore;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.store.DiuStoreProvider;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.sync.DiuSyncJobService;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.Preferences;

import es.seldatro.android.didtransporte.ui.MainActivity;
import es.seldatro.android.didtransporte.ui.MovimientosFragment;
import es.seldatro.android.didtransporte.ui.PanelMandoFragment;
import es.seldatro.android.didtransporte.ui.RecargaSaldoFragment;
import es.seldatro.android.tui.CardTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowCLibraryManager;
import stubs.device.ShadowWG10;
import stubs.server.CardServer;
import stubs.server.TransportServer;

/**
 * The transport card, opened from the campus card's transport tile, against the card service and transport host
 * stand-ins, on a safe device (encrypted storage, screen lock, NFC).
 */
@RunWith(RobolectricTestRunner.class)
// the library's native part: its loader calls are no-ops in instrumented classes, its methods stand-ins
@Config(instrumentedPackages = "com.vellavel.diutransport.security",
        shadows = {ShadowWG10.class, ShadowArchivoCifrado.class, ShadowCLibraryManager.class})
public class TransportTest extends CardTestSupport {

    private TransportServer transport;

    @Before
    public void setUp() throws Exception {
        newProcess();
        cards.issueCard(user, "Estudiante", "100200300");
        cards.usos.add(CardServer.map("type", "IC_TRANSPORT", "value", "Transporte"));
        transport = new TransportServer();
        transport.start();
        transport.attachTo(cards);
        System.setProperty("uja.diutransport.url", transport.url());
        transport.addUser(user.id, 12_000);
        // a safe device with NFC; the phone permission granted by the user, the library's at install
        Context app = context();
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                app.getPackageName() + ".did.ACCESS");
    }

    @After
    public void tearDown() {
        transport.stop();
    }

    /** A new process: the library's singletons start empty (the sandbox keeps static fields between tests). */
    private static void newProcess() {
        DiuTransport.instance = null;
        EnrollState.instance = null;
        SecurityHelper.instance = null;
        SecurePreferences.instance = null;
        Preferences.instance = null;
        CardEventLiveData.instance = null;
        SyncController.instance = null;
        AuthController.instance = null;
        RechargeController.instance = null;
        RechargeController.rechargeCallback = null;
        ProcessController.initialized = false;
        ProcessController.stRunning = false;
        ProcessController.coRunning = false;
        ProcessController.rpRunning = false;
        LockedStore.running = false;
    }

    /** Job 1: terms, start with the security check, enrolment of the card that was on another phone. */
    @Test
    public void termsThenEnrolmentMovesTheCardFromAnotherPhone() throws Exception {
        TransportServer.Card old = transport.enrolElsewhere(user.id, "other-phone");
        MainActivity main = openTransport();
        assertTrue(current(main) instanceof es.seldatro.android.didtransporte.ui.BienvenidaFragment);
        View accept = main.findViewById(R.id.id_button_aceptar_condiciones_bienvenida);
        ((CheckBox) main.findViewById(R.id.id_checkBox_condiciones)).setChecked(true);
        assertFalse(accept.isEnabled());
        ((CheckBox) main.findViewById(R.id.id_checkBox_autorizo)).setChecked(true);
        accept.performClick();

        // the host answers that the card is on another phone: the user is asked before it moves
        waitFor(() -> main.getString(R.string.aviso_tarjeta_presente_otro_dispositivo).equals(message(main)));
        assertTrue(old.active);
        current(main).requireView().findViewById(R.id.buttonAceptarDID).performClick();

        TransportServer.Card card = waitForPanel(main);
        assertFalse(old.active);
        assertTrue(!card.pan.equals(old.pan) && !"other-phone".equals(card.hwId));
        assertEquals(card.pan, ((TextView) main.findViewById(R.id.id_texto_numero_tarjeta)).getText().toString());
        assertEquals("12,00€", ((TextView) main.findViewById(R.id.id_texto_saldo_tarjeta)).getText().toString());
        // the new card is recorded at the campus card service
        waitFor(() -> card.pan.equals(transport.tusRecords.get(user.id)));
    }

    /** The security gate: a device without screen lock gets no card. */
    @Test
    public void deviceWithoutScreenLockIsRefused() throws Exception {
        shadowOf((KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(false);
        MainActivity main = acceptTerms(openTransport());
        waitFor(() -> main.getString(R.string.error_dispositivo_sin_bloqueo).equals(message(main)));
        assertEquals(null, transport.activeCard(user.id));
    }

    /** The card's store removed (the first step of deleting the card): it is no longer found and a tap is refused. */
    @Test
    public void cardWithoutItsStoreIsNotEnabled() throws Exception {
        waitForPanel(acceptTerms(openTransport()));
        StoreManager store = DiuStoreProvider.getFileStoreManager(context());
        assertTrue(store.exists());
        store.delete(null);
        assertFalse(store.exists());
        assertFalse(Robolectric.buildService(DiuCardService.class).create().get().isEnabled());
    }

    /** Job 2: the control panel shows PAN and balance; a tap at a validator records the trip and shows it. */
    @Test
    public void tapAtValidatorRecordsTripAndShowsIt() throws Exception {
        MainActivity main = acceptTerms(openTransport());
        TransportServer.Card card = waitForPanel(main);

        tap(card, 1350);

        DialogFragment trip = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_trip");
        assertEquals("1,35€", ((TextView) trip.getDialog().findViewById(R.id.id_texto_valor_viaje)).getText().toString());
        TextView saldo = main.findViewById(R.id.id_texto_saldo_tarjeta);
        waitFor(() -> "10,65€".contentEquals(saldo.getText()));
    }

    /** Job 3: pending trips go to the host in the background sync job and in the sync at the start. */
    @Test
    public void backgroundSyncUploadsTrips() throws Exception {
        MainActivity main = acceptTerms(openTransport());
        TransportServer.Card card = waitForPanel(main);
        tap(card, 1350);
        assertEquals(12_000, card.user.balance);

        JobScheduler scheduler = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(SyncController.JOB_ID));
        DiuSyncJobService job = Robolectric.buildService(DiuSyncJobService.class).create().get();
        job.onStartJob(null);
        waitFor(() -> shadowOf(job).getIsJobFinished());
        assertFalse(shadowOf(job).getIsRescheduleNeeded());

        assertEquals(10_650, card.user.balance);
        assertEquals(1, card.user.trips.size());
        assertEquals(1350L, card.user.trips.get(0).get("amount"));
        Integer[] offline = new Integer[1];
        DiuTransport.getInstance().getOfflineTrips(new com.vellavel.diutransport.Callback<Integer>() {
            @Override public void onSuccess(Integer count) { offline[0] = count; }
            @Override public void onFailure(com.vellavel.diutransport.util.DiuError error) { throw new AssertionError(error); }
        });
        assertEquals(Integer.valueOf(0), offline[0]);

        // the next trip goes up when the card is opened again (the start syncs an enrolled card: doSync)
        tap(card, 1350);
        MainActivity again = openTransport();
        waitForPanel(again);
        assertEquals(9_300, card.user.balance);
        assertEquals(2, card.user.trips.size());
    }

    /** Job 4: a recharge that would pass the maximum balance is refused; one within it is paid and applied. */
    @Test
    public void rechargeWithinMaximumIsPaidAndApplied() throws Exception {
        transport.users.get(user.id).balance = 26_010;
        MainActivity main = acceptTerms(openTransport());
        waitForPanel(main);
        main.findViewById(R.id.id_button_recargar_saldo).performClick();
        waitFor(() -> current(main) instanceof RecargaSaldoFragment);

        // 26,01 + 10 is one cent above the 36 € maximum
        rechargeScreenAmount(main, 1);
        waitFor(() -> message(main) != null && message(main).contains("36"));
        assertEquals(0, transport.users.get(user.id).recharges.size());

        recharge(main, 0, true);
        waitFor(() -> current(main) instanceof PanelMandoFragment);
        TextView saldo = main.findViewById(R.id.id_texto_saldo_tarjeta);
        waitFor(() -> "31,01€".contentEquals(saldo.getText()));
        assertEquals(31_010, transport.users.get(user.id).balance);
    }

    /**
     * A payment cancelled at the bank's page: the refusal shown, no recharge applied, and none left pending (the card
     * stays usable).
     */
    @Test
    public void cancelledPaymentLeavesNoPendingRecharge() throws Exception {
        MainActivity main = acceptTerms(openTransport());
        waitForPanel(main);
        main.findViewById(R.id.id_button_recargar_saldo).performClick();
        waitFor(() -> current(main) instanceof RecargaSaldoFragment);
        recharge(main, 0, false);
        waitFor(() -> message(main) != null && message(main).contains("rechazado"));

        assertEquals(12_000, transport.users.get(user.id).balance);
        assertFalse(transport.users.get(user.id).recharges.get(0).paid);
        Object[] pending = {"unknown"};
        DiuTransport.getInstance().getPendingRecharge(new com.vellavel.diutransport.Callback<com.vellavel.diutransport.model.Recharge>() {
            @Override public void onSuccess(com.vellavel.diutransport.model.Recharge recharge) { pending[0] = recharge; }
            @Override public void onFailure(com.vellavel.diutransport.util.DiuError error) { throw new AssertionError(error); }
        });
        assertEquals(null, pending[0]);
    }

    /** Job 5: the movements screen lists the trips and the recharges by date. */
    @Test
    public void movementsListTripsAndRecharges() throws Exception {
        MainActivity main = acceptTerms(openTransport());
        TransportServer.Card card = waitForPanel(main);
        tap(card, 1350);
        main.findViewById(R.id.id_button_recargar_saldo).performClick();
        waitFor(() -> current(main) instanceof RecargaSaldoFragment);
        recharge(main, 0, true);
        waitFor(() -> current(main) instanceof PanelMandoFragment);

        main.findViewById(R.id.id_button_movimientos).performClick();
        waitFor(() -> current(main) instanceof MovimientosFragment);
        RecyclerView list = main.findViewById(R.id.recyclerViewMovimientos);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Pago 1,35 €", rowText(list, 0));
        assertEquals("Recarga 5,00  €", rowText(list, 1));
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.id_textView_pago_recarga)).getText().toString();
    }

    /** The transport tile of the card screen opened through the app, tapped. */
    private MainActivity openTransport() throws Exception {
        Intent intent = tapTile();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity acceptTerms(MainActivity main) {
        ((CheckBox) main.findViewById(R.id.id_checkBox_condiciones)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.id_checkBox_autorizo)).setChecked(true);
        main.findViewById(R.id.id_button_aceptar_condiciones_bienvenida).performClick();
        return main;
    }

    /** The message card of the screen shown, when it shows. */
    private static String message(MainActivity main) {
        View view = current(main) == null ? null : current(main).getView();
        View frame = view == null ? null : view.findViewById(R.id.frameCardViewMessageDID);
        return frame == null || frame.getVisibility() != View.VISIBLE ? null
                : ((TextView) view.findViewById(R.id.textViewMessageDID)).getText().toString();
    }

    private static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The control panel with the card data shown; the user's card at the host. */
    private TransportServer.Card waitForPanel(MainActivity main) {
        waitFor(() -> current(main) instanceof PanelMandoFragment
                && ((TextView) main.findViewById(R.id.id_texto_numero_tarjeta)).getText().length() > 0);
        return transport.activeCard(user.id);
    }

    private static void rechargeScreenAmount(MainActivity main, int option) {
        ((Spinner) main.findViewById(R.id.spinnerCantidadRecarga)).setSelection(option);
        main.findViewById(R.id.id_button_recarga_saldo).performClick();
    }

    /**
     * Recharges the amount of the spinner option: the recharge screen, the bank's page (as the web view loads
     * it: the form posted, then pay or cancel), and the confirmation dialog.
     */
    private void recharge(MainActivity main, int option, boolean pay) throws Exception {
        rechargeScreenAmount(main, option);
        Intent intent = shadowOf((android.app.Application) context()).getNextStartedActivity();
        assertEquals(DiuRechargeActivity.class.getName(), intent.getComponent().getClassName());
        DiuRechargeActivity activity = Robolectric.buildActivity(DiuRechargeActivity.class, intent).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof RechargeGatewayFragment);
        RechargeGatewayFragment gateway = (RechargeGatewayFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Bundle args = gateway.getArguments();
        String page = post(args.getString("URL"), new String(args.getByteArray("POST_DATA"), "UTF-8"));
        String order = page.replaceAll("(?s).*name=\"Ds_Order\" value=\"([^\"]+)\".*", "$1");
        String landing = post(transport.url() + "payment/pay", "Ds_Order=" + order + "&result=" + (pay ? "pay" : "cancel"));
        assertTrue(landing, landing.startsWith(pay ? args.getString("URL_OK") : args.getString("URL_NOK")));
        WebView web = (WebView) gateway.getView();
        shadowOf(web).getWebViewClient().onPageStarted(web, landing, null);

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loadingDialog");
        waitFor(() -> dialog.getDialog() != null
                && dialog.getDialog().findViewById(R.id.diut_load_dialog_confirm).getVisibility() == View.VISIBLE);
        dialog.getDialog().findViewById(R.id.diut_load_dialog_confirm).performClick();
        waitFor(activity::isFinishing);
    }

    /** A form post as the web view sends it; the page, or the address it redirects to. */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        if (c.getResponseCode() == 302) {
            return new URL(new URL(url), c.getHeaderField("Location")).toString();
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        c.getInputStream().transferTo(page);
        return page.toString("UTF-8");
    }

    /**
     * A validator charges a trip: it selects the card's applet, authenticates with the card's read-write key,
     * reads the balance and the transaction counter, and writes both back (counter + 1, balance - value).
     */
    private void tap(TransportServer.Card card, int value) throws Exception {
        Validator validator = new Validator(Robolectric.buildService(DiuCardService.class).create().get(), card.rwKey);
        assertEquals("9000", validator.send("00A404000F646975734D6966617265456D753130"));
        validator.authenticate();
        byte[] balanceBlock = ByteArray.hexStringToByteArray(validator.send("00CA020010"));
        byte[] ntBlock = ByteArray.hexStringToByteArray(validator.send("00CA090210"));
        int balance = ByteBuffer.wrap(balanceBlock, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        long nt = TransportServer.ntOf(Arrays.copyOf(ntBlock, 16));
        assertEquals("9000", validator.send("00DA090218" + ByteArray.byteArrayToHexString(TransportServer.ntBlock(nt + 1))
                + "0102030405060708"));
        assertEquals("9000", validator.send("00DA020018"
                + ByteArray.byteArrayToHexString(TransportServer.valueBlock(balance - value)) + "0102030405060708"));
        waitFor(() -> CardEventLiveData.getInstance().getValue() != null
                && CardEventLiveData.getInstance().getValue().getTrip() != null);
        validator.leave();
    }

    /** The reader side of card emulation: APDUs to the HCE service as the NFC stack hands them over. */
    private static final class Validator {
        private final Messenger card;
        private final Messenger reader;
        private final List<byte[]> answers = new ArrayList<>();
        private final byte[] key;

        Validator(HostApduService service, byte[] key) {
            this.card = new Messenger(service.onBind(new Intent(HostApduService.SERVICE_INTERFACE)));
            // the NFC stack's end: takes each answer as it is sent (a binder call, no message queue)
            this.reader = new Messenger(new android.os.IMessenger.Stub() {
                @Override
                public void send(Message m) {
                    answers.add(m.getData().getByteArray(HostApduService.KEY_DATA));
                }
            });
            this.key = key;
        }

        /** Sends an APDU; the answer without its status word, or the status word alone ("9000"...). */
        String send(String apdu) throws Exception {
            Message command = Message.obtain(null, HostApduService.MSG_COMMAND_APDU);
            Bundle data = new Bundle();
            data.putByteArray(HostApduService.KEY_DATA, ByteArray.hexStringToByteArray(apdu));
            command.setData(data);
            command.replyTo = reader;
            card.send(command);
            waitFor(() -> !answers.isEmpty());
            String answer = ByteArray.byteArrayToHexString(answers.remove(0));
            if (answer.length() > 4) {
                assertTrue(answer, answer.endsWith("9000"));
                return answer.substring(0, answer.length() - 4);
            }
            return answer;
        }

        /** Three-step authentication with the read-write key (key A). */
        void authenticate() throws Exception {
            send("0040010A00");
            byte[] readerRandom = {1, 2, 3, 4, 5, 6, 7, 8};
            byte[] answer = ByteArray.hexStringToByteArray(
                    send("0041000008" + ByteArray.byteArrayToHexString(crypt(readerRandom))));
            byte[] plain = crypt(answer);
            assertTrue(Arrays.equals(readerRandom, Arrays.copyOfRange(plain, 8, 16)));
            assertEquals("9000", send("0042000008" + ByteArray.byteArrayToHexString(crypt(Arrays.copyOf(plain, 8)))));
        }

        void leave() {
            Message deactivated = Message.obtain(null, HostApduService.MSG_DEACTIVATED);
            deactivated.arg1 = HostApduService.DEACTIVATION_DESELECTED;
            try {
                card.send(deactivated);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            waitFor(() -> true);
        }

        private byte[] crypt(byte[] data) throws Exception {
            byte[] k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, 0, k, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"), new IvParameterSpec(new byte[8]));
            return cipher.doFinal(data);
        }
    }
}
