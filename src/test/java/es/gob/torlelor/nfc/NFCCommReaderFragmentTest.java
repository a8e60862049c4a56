/*
 * Exercises the reader fragment through EidTestSupport in two tests. One is a successful read with
 * a short CAN after one wrong PIN; the other is three failing taps on the same reader. Results are
 * checked through the host's notices, the PIN dialog messages, the fragment's static key store and
 * the card's remaining PIN tries.
 */
package es.gob.torlelor.nfc;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import es.gob.ralmetro.card.dnie.Dnie;
import es.gob.torlelor.EidTestSupport;
import es.pelterix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;

import stubs.device.DnieCard;

/** Job 1: the ID card read over NFC with its CAN and PIN. */
@RunWith(RobolectricTestRunner.class)
public class NFCCommReaderFragmentTest extends EidTestSupport {

    @Test
    public void readsTheCardWithCanAndPin() throws Exception {
        // The DnieCard arguments, as these tests use them, are the CAN, the PIN, the PIN tries
        // left, the holder and the NIF.
        DnieCard card = new DnieCard("012345", "1234", 3, HOLDER, NIF);
        startReader("12345"); // the reader pads the CAN to six digits
        tap(card);

        AlertDialog pin = nextDialog();
        assertEquals(host.getString(R.string.lib_dni_password_msg), message(pin));
        enterPin(pin, "0000");
        AlertDialog retry = nextDialog();
        // The wrong PIN 0000 takes the card from 3 tries down to 2, which the retry dialog
        // reports.
        assertEquals("PIN incorrecto. Le quedan 2 intentos", message(retry));
        enterPin(retry, "1234");

        waitFor(() -> host.noticed("NFC_TASK_FINISHED"));
        KeyStore keyStore = NFCCommReaderFragment.getKeyStore();
        assertEquals(Arrays.asList(Dnie.AUTH_ALIAS, Dnie.SIGN_ALIAS), Collections.list(keyStore.aliases()));
        // After the right PIN, the card's try counter is back at MAX_PIN_TRIES.
        assertEquals(DnieCard.MAX_PIN_TRIES, card.getPinTries());
    }

    @Test
    public void wrongCanLockedPinAndCancelledPinAreReported() throws Exception {
        startReader("012345");
        // Device errors arrive as ERROR:, then the device error text and a line separator, then
        // the specific cause.
        String error = "ERROR: " + host.getString(R.string.lib_nfc_device_error) + System.lineSeparator();

        // CAN 999999 differs from the reader's 012345, so the PACE step fails.
        tap(new DnieCard("999999", "1234", 3, HOLDER, NIF));
        waitFor(() -> host.noticed(error + host.getString(R.string.lib_nfc_device_error_pace)));

        // A card with 0 tries left is reported with ERROR_PIN_LOCKED.
        tap(new DnieCard("012345", "1234", 0, HOLDER, NIF));
        waitFor(() -> host.noticed("ERROR: " + NFCCommReaderFragment.ERROR_PIN_LOCKED));

        tap(new DnieCard("012345", "1234", 3, HOLDER, NIF));
        // Cancelling the PIN dialog is reported with the cancelled cause; the same reader handles
        // all three taps in turn.
        nextDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> host.noticed(error + host.getString(R.string.lib_nfc_device_error_canceled)));
    }
}
