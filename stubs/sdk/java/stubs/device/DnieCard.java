// Plain stand-in for the electronic ID card (a device): a contactless ISO 14443-4 card answering the commands that
// es.gob.ralmetro.card.dnie.Dnie sends, from what it holds (its CAN, its PIN with the tries left, the keys it generates
// and their certificates).
package stubs.device;

import android.nfc.INfcTag;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Commands (CLA 00, short APDUs): SELECT the application (A4 04, by name) or a file (A4 00, by file id); GET CHALLENGE
 * (84) and EXTERNAL AUTHENTICATE (82) with HMAC-SHA256(SHA-256(CAN), challenge) - 6300 for a wrong CAN; VERIFY (20)
 * the PIN - no data asks the state: 9000 verified, 63Cx x tries left, 6983 blocked; READ BINARY (B0) of the selected
 * file; MSE SET (22 41 B6: 80 01 algorithm - 02 PKCS#1 v1.5 of a DigestInfo, the default, or 00 raw RSA -, 84 01 key)
 * and PSO COMPUTE DIGITAL SIGNATURE (2A 9E 9A), whose data may come in a chain (CLA 10).
 * Files: 7000 issuer certificate, 7001 authentication certificate (key 01), 7002 signature certificate (key 02).
 * Everything but SELECT needs the CAN; signing needs the PIN.
 */
public class DnieCard extends INfcTag.Default {

    public static final int MAX_PIN_TRIES = 3;
    private static final byte[] AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};

    private final String can;
    private final byte[] pin;
    private int pinTries;
    private final Map<Integer, byte[]> files = new HashMap<>();
    private final Map<Integer, PrivateKey> keys = new HashMap<>();
    private final X509Certificate issuerCertificate;
    private final Tag tag;
    private final SecureRandom random = new SecureRandom();

    private byte[] challenge;
    private boolean canVerified;
    private boolean pinVerified;
    private int selectedFile = -1;
    private int selectedKey = -1;
    private int selectedAlgorithm = 0x02;
    private final ByteArrayOutputStream chain = new ByteArrayOutputStream();

    /**
     * @param holder card holder's name, e.g. "JUAN ESPANOL ESPANOL"
     * @param nif card holder's identity number, e.g. "99999999R"
     */
    public DnieCard(String can, String pin, int pinTries, String holder, String nif) throws Exception {
        this.can = can;
        this.pin = pin.getBytes(StandardCharsets.UTF_8);
        this.pinTries = pinTries;
        String issuer = "CN=AC DNIE PRUEBAS, OU=DNIE, O=DIRECCION GENERAL DE LA POLICIA, C=ES";
        KeyPair ca = Certificates.rsaKeyPair();
        issuerCertificate = Certificates.issue(issuer, ca.getPublic(), issuer, ca.getPrivate(), true,
                KeyUsage.keyCertSign | KeyUsage.cRLSign, null, null);
        KeyPair auth = Certificates.rsaKeyPair();
        X509Certificate authCertificate = Certificates.issue("CN=" + holder + " (AUTENTICACION), SERIALNUMBER=" + nif + ", C=ES",
                auth.getPublic(), issuer, ca.getPrivate(), false, KeyUsage.digitalSignature, KeyPurposeId.id_kp_clientAuth, null);
        KeyPair sign = Certificates.rsaKeyPair();
        X509Certificate signCertificate = Certificates.issue("CN=" + holder + " (FIRMA), SERIALNUMBER=" + nif + ", C=ES",
                sign.getPublic(), issuer, ca.getPrivate(), false, KeyUsage.nonRepudiation, null, null);
        files.put(0x7000, issuerCertificate.getEncoded());
        files.put(0x7001, authCertificate.getEncoded());
        files.put(0x7002, signCertificate.getEncoded());
        keys.put(1, auth.getPrivate());
        keys.put(2, sign.getPrivate());
        byte[] uid = new byte[7];
        random.nextBytes(uid);
        tag = new Tag(uid, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 1, 1L, this);
    }

    /** The card as the NFC reader hands it over (NfcAdapter.ReaderCallback.onTagDiscovered). */
    public Tag getTag() {
        return tag;
    }

    public synchronized int getPinTries() {
        return pinTries;
    }

    /** The certificate of the authority that issued the card's certificates (what a server trusts). */
    public X509Certificate getIssuerCertificate() {
        return issuerCertificate;
    }

    /** Answers one command APDU: response data followed by the status word. */
    public synchronized byte[] process(byte[] apdu) {
        // Masking bit 0x10 lets only CLA 00 and the chained CLA 10 through.
        if (apdu.length < 4 || (apdu[0] & 0xEF) != 0) {
            return status(0x6E00);
        }
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = new byte[0];
        int le = 0;
        if (apdu.length == 5) {
            // A lone Le of 00 means 256, as in short ISO 7816-4 APDUs.
            le = apdu[4] == 0 ? 256 : apdu[4] & 0xFF;
        } else if (apdu.length > 5) {
            int lc = apdu[4] & 0xFF;
            if (apdu.length != 5 + lc && apdu.length != 6 + lc) {
                return status(0x6700);
            }
            data = Arrays.copyOfRange(apdu, 5, 5 + lc);
            if (apdu.length == 6 + lc) {
                le = apdu[5 + lc] == 0 ? 256 : apdu[5 + lc] & 0xFF;
            }
        }
        if ((apdu[0] & 0x10) != 0) {
            if (ins != 0x2A) {
                return status(0x6884);
            }
            // Chained parts are only buffered; the next unchained command appends its data and
            // gets the whole, e.g. 255 + 45 bytes of a DigestInfo signed as 300.
            chain.write(data, 0, data.length);
            return status(0x9000);
        }
        if (chain.size() > 0) {
            chain.write(data, 0, data.length);
            data = chain.toByteArray();
            chain.reset();
        }
        try {
            if (ins == 0xA4) {
                return select(p1, data);
            } else if (ins == 0x84) {
                challenge = new byte[le];
                random.nextBytes(challenge);
                return response(challenge, 0x9000);
            } else if (ins == 0x82) {
                return externalAuthenticate(data);
            } else if (!canVerified) {
                return status(0x6982);
            } else if (ins == 0x20) {
                return verify(data);
            } else if (ins == 0xB0) {
                return readBinary(((p1 & 0x7F) << 8) | p2, le);
            } else if (ins == 0x22 && p1 == 0x41 && p2 == 0xB6) {
                int key = -1;
                int algorithm = 0x02;
                // Walks one-byte-length TLVs and takes the first value byte of tags 84 and 80;
                // with no 84 tag the key stays -1 and 6A88 follows.
                for (int i = 0; i + 2 < data.length && i + 2 + (data[i + 1] & 0xFF) <= data.length; i += 2 + (data[i + 1] & 0xFF)) {
                    if (data[i] == (byte) 0x84) {
                        key = data[i + 2] & 0xFF;
                    } else if (data[i] == (byte) 0x80) {
                        algorithm = data[i + 2] & 0xFF;
                    }
                }
                if (!keys.containsKey(key) || (algorithm != 0x00 && algorithm != 0x02)) {
                    return status(0x6A88);
                }
                selectedKey = key;
                selectedAlgorithm = algorithm;
                return status(0x9000);
            } else if (ins == 0x2A && p1 == 0x9E && p2 == 0x9A) {
                if (!pinVerified) {
                    return status(0x6982);
                }
                if (selectedKey < 0) {
                    return status(0x6985);
                }
                if (selectedAlgorithm == 0x00) {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
                    rsa.init(Cipher.ENCRYPT_MODE, keys.get(selectedKey));
                    return response(rsa.doFinal(data), 0x9000);
                }
                // NONEwithRSA pads the data with PKCS#1 v1.5 but hashes nothing, so the caller
                // sends the DigestInfo itself.
                Signature signature = Signature.getInstance("NONEwithRSA");
                signature.initSign(keys.get(selectedKey));
                signature.update(data);
                return response(signature.sign(), 0x9000);
            }
            return status(0x6D00);
        } catch (Exception e) {
            return status(0x6F00);
        }
    }

    private byte[] select(int p1, byte[] data) {
        if (p1 == 0x04) {
            if (!Arrays.equals(data, AID)) {
                return status(0x6A82);
            }
            // selecting the application starts a new session
            canVerified = false;
            pinVerified = false;
            selectedFile = -1;
            selectedKey = -1;
            return status(0x9000);
        }
        int fileId = data.length == 2 ? ((data[0] & 0xFF) << 8) | (data[1] & 0xFF) : -1;
        if (p1 != 0x00 || !files.containsKey(fileId)) {
            return status(0x6A82);
        }
        selectedFile = fileId;
        return status(0x9000);
    }

    private byte[] externalAuthenticate(byte[] proof) throws Exception {
        if (challenge == null) {
            return status(0x6985);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(can.getBytes(StandardCharsets.UTF_8)), "HmacSHA256"));
        byte[] expected = mac.doFinal(challenge);
        // The challenge is spent on every attempt, right or wrong, so each proof needs a new GET
        // CHALLENGE.
        challenge = null;
        canVerified = MessageDigest.isEqual(expected, proof);
        return status(canVerified ? 0x9000 : 0x6300);
    }

    private byte[] verify(byte[] typed) {
        if (pinTries == 0) {
            return status(0x6983);
        }
        if (typed.length == 0) {
            return status(pinVerified ? 0x9000 : 0x63C0 | pinTries);
        }
        if (MessageDigest.isEqual(pin, typed)) {
            pinVerified = true;
            // Success resets the count to MAX_PIN_TRIES, not to the count the card was built with.
            pinTries = MAX_PIN_TRIES;
            return status(0x9000);
        }
        pinVerified = false;
        pinTries--;
        // E.g. two tries left and a wrong PIN gives 63C1; one more gives 6983, and from then on
        // even the right PIN gets 6983.
        return status(pinTries == 0 ? 0x6983 : 0x63C0 | pinTries);
    }

    private byte[] readBinary(int offset, int le) {
        byte[] file = files.get(selectedFile);
        if (file == null) {
            return status(0x6986);
        }
        if (offset > file.length) {
            return status(0x6B00);
        }
        return response(Arrays.copyOfRange(file, offset, Math.min(file.length, offset + le)), 0x9000);
    }

    private static byte[] status(int sw) {
        return response(new byte[0], sw);
    }

    private static byte[] response(byte[] data, int sw) {
        byte[] out = Arrays.copyOf(data, data.length + 2);
        out[data.length] = (byte) (sw >> 8);
        out[data.length + 1] = (byte) sw;
        return out;
    }

    // the NFC service side of the tag (android.nfc.INfcTag)

    @Override
    public int connect(int nativeHandle, int technology) {
        return 0;
    }

    @Override
    public boolean isPresent(int nativeHandle) {
        return true;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 261;
    }

    @Override
    public TransceiveResult transceive(int nativeHandle, byte[] data, boolean raw) {
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, process(data));
    }
}
