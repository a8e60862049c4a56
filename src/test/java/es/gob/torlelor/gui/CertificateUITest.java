/*
 * Reads a card and collects its certificates in alias order. It then drives CertificateUI's
 * selection dialog twice from a background thread, cancelling once and choosing the second entry
 * once. The chosen alias's private key signs a byte string off the UI thread, which makes the
 * library show a confirmation dialog. The signature is finally verified with the chosen
 * certificate's public key.
 */
package es.gob.torlelor.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import es.gob.torlelor.EidTestSupport;
import es.pelterix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import stubs.device.DnieCard;

/** Job 2: a certificate of the card chosen (cancel chooses none) and data signed with it. */
@RunWith(RobolectricTestRunner.class)
public class CertificateUITest extends EidTestSupport {

    @Test
    public void choosesACertificateAndSignsWithIt() throws Exception {
        KeyStore keyStore = readCard(new DnieCard("012345", "1234", 3, HOLDER, NIF), "012345", "1234");
        List<String> aliases = Collections.list(keyStore.aliases());
        // certificates[i] belongs to aliases.get(i), so an index returned by the dialog picks both
        // the certificate and the alias of its key.
        X509Certificate[] certificates = new X509Certificate[aliases.size()];
        for (int i = 0; i < certificates.length; i++) {
            certificates[i] = (X509Certificate) keyStore.getCertificate(aliases.get(i));
        }

        Future<Integer> cancelled = inBackground(() -> new CertificateUI(host).showCertificateSelectionDialog(certificates));
        nextDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Pressing the negative button makes showCertificateSelectionDialog return -1.
        assertEquals(-1, (int) result(cancelled));

        Future<Integer> chosen = inBackground(() -> new CertificateUI(host).showCertificateSelectionDialog(certificates));
        AlertDialog choice = nextDialog();
        ListView list = choice.findViewById(R.id.certificateList);
        // Row 1 is rendered through the adapter so its label can be checked: the holder's name
        // followed by (FIRMA).
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.certItem);
        assertEquals(HOLDER + " (FIRMA)", second.getText().toString());
        // Clicking position 1 must make the blocked selection call return index 1.
        list.performItemClick(null, 1, 1);
        int index = result(chosen);
        assertEquals(1, index);

        byte[] data = "Solicitud de beca".getBytes(StandardCharsets.UTF_8);
        // Signing runs in the background because the key use waits on the confirmation dialog
        // answered below; getKey is given a null password.
        Future<byte[]> signed = inBackground(() -> {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign((PrivateKey) keyStore.getKey(aliases.get(index), null));
            signature.update(data);
            return signature.sign();
        });
        AlertDialog confirm = nextDialog(); // the signature certificate asks before each signature
        assertEquals(host.getString(R.string.lib_psswd_dialog_signature_title), shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Verification uses SHA256withRSA from the platform's providers with the certificate's
        // public key, so it does not go through the card.
        Signature check = Signature.getInstance("SHA256withRSA");
        check.initVerify(certificates[index].getPublicKey());
        check.update(data);
        assertTrue(check.verify(result(signed)));
    }
}
