/*
 * Base class for the eID tests. Each test builds a plain HostActivity, adds the library's
 * NFCCommReaderFragment with a CAN, taps a DnieCard through the shadow NfcAdapter and answers the
 * library's AlertDialogs from the test thread. Library calls that block on a dialog are submitted
 * to the single background executor, while waitFor keeps pumping the main looper on the test
 * thread so dialogs can appear and be clicked. A read ends when the host has been notified
 * NFC_TASK_FINISHED; the key store is then taken from the fragment's static getKeyStore.
 */
package es.gob.torlelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import de.tsenger.androsmex.data.CANSpecDO;

import es.gob.torlelor.nfc.NFCCommReaderFragment;
import es.gob.torlelor.nfc.NFCCommReaderFragment.NFCCommReaderFragmentListener;
import es.pelterix.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import stubs.device.DnieCard;
import stubs.device.ShadowNfcCardIsoDep;

/** The library has no caller in the app (plain Application). A host activity with the library's NFC reader, the ID card stand-in and the library's blocking dialogs. */
@Config(application = Application.class, shadows = ShadowNfcCardIsoDep.class)
public abstract class EidTestSupport {

    /** What an app does: receives the reader's notices and keeps the CAN it was given. */
    public static class HostActivity extends Activity implements NFCCommReaderFragmentListener {
        /**
         * Holds every notice in arrival order. doNotify and noticed are both synchronized, so a
         * notice added on another thread is seen by waitFor's polling.
         */
        public final List<String> notices = new ArrayList<>();

        @Override
        public CANSpecDO getCanToStore(KeyStore keystore, String can) {
            // Keeps only the CAN; the two other fields of the CANSpecDO are null.
            return new CANSpecDO(can, null, null);
        }

        @Override
        public synchronized void doNotify(NFC_callback_notify callbackNotify, String message) {
            // A notice is stored as the callback name alone, or as the name, a colon, a space and
            // the message. Tests match these exact strings, for example NFC_TASK_FINISHED or an
            // ERROR: prefix followed by the message.
            notices.add(message == null ? callbackNotify.name() : callbackNotify.name() + ": " + message);
        }

        public synchronized boolean noticed(String notice) {
            return notices.contains(notice);
        }
    }

    protected static final String HOLDER = "JUAN ESPANOL ESPANOL";
    protected static final String NIF = "99999999R";

    protected final ExecutorService background = Executors.newSingleThreadExecutor();
    protected HostActivity host;
    /**
     * Holds the dialog that nextDialog handed out last, so the next call waits for a newer dialog
     * instead of returning the same one again.
     */
    private AlertDialog lastDialog;

    /** The host adds the reader with the CAN that the user typed. */
    protected void startReader(String can) {
        // a phone with NFC on
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // The NFC feature and an enabled adapter are both set before the host is built, so the
        // reader finds NFC on when it attaches. commitNow adds the fragment synchronously, so the
        // fragment exists before tap is called.
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Bundle arguments = new Bundle();
        // The CAN reaches the fragment as a parcelable CANSpecDO argument stored under the
        // library's own key.
        arguments.putParcelable(NFCCommReaderFragment.CAN_ARGUMENT_KEY_STRING, new CANSpecDO(can, null, null));
        NFCCommReaderFragment reader = new NFCCommReaderFragment();
        reader.setArguments(arguments);
        host.getFragmentManager().beginTransaction().add(reader, "dnie").commitNow();
    }

    /** The card is brought to the phone. */
    protected void tap(DnieCard card) {
        // Dispatches the card's tag to the host's default adapter, as a physical tap would. host
        // must already have been set by startReader.
        shadowOf(NfcAdapter.getDefaultAdapter(host)).dispatchTagDiscovered(card.getTag());
    }

    /** Reads the card with its CAN and PIN; the card's key store. */
    protected KeyStore readCard(DnieCard card, String can, String pin) throws Exception {
        // The order is required: the reader is added first, then the tap opens the PIN dialog that
        // is answered next. The method returns only after the reader reports NFC_TASK_FINISHED.
        startReader(can);
        tap(card);
        enterPin(nextDialog(), pin);
        waitFor(() -> host.noticed("NFC_TASK_FINISHED"));
        return NFCCommReaderFragment.getKeyStore();
    }

    /**
     * Types the PIN into the dialog's password_edit field and presses the positive button, so the
     * dialog must be one with that field.
     */
    protected static void enterPin(AlertDialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.password_edit)).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The next dialog that the library shows. */
    protected AlertDialog nextDialog() {
        // Waits for a dialog that is showing and differs from the last one handed out, then
        // remembers it. Two calls in a row therefore return two distinct dialogs.
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest != lastDialog && latest.isShowing();
        });
        lastDialog = ShadowAlertDialog.getLatestAlertDialog();
        return lastDialog;
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Runs a library call that waits for a dialog off the UI thread, as an app must. */
    protected <T> Future<T> inBackground(Callable<T> call) {
        return background.submit(call);
    }

    protected <T> T result(Future<T> future) throws Exception {
        // isDone is polled through waitFor, so the main looper keeps running while the background
        // call waits on the UI. get then returns at once, or rethrows the call's failure wrapped
        // in an ExecutionException.
        waitFor(future::isDone);
        return future.get();
    }

    /** Runs the UI thread until the condition holds (30 s at most). */
    protected void waitFor(BooleanSupplier condition) {
        // host must be set before any wait, because the failure message is built from host.notices
        // on every pass. The loop pumps the main looper about every 5 ms until the condition holds
        // or 30 s have passed.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; the reader's notices: " + host.notices, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
