/*
 * Drives an identity card over Android's IsoDep by assembling short APDUs by hand. The constructor
 * connects and proves the CAN, and only a constructed instance can talk to the card. getSession
 * then verifies the PIN, after which sign and the file reads use the same open link. Every
 * exchange goes through transmit, which only insists on a two-byte status word; check turns any
 * status other than 9000 into a CryptoCardException naming the command and status. Certificates
 * are cached per instance, and the multi-command steps lock the instance so exchanges from two
 * threads cannot interleave.
 */
package es.gob.ralmetro.card.dnie;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import de.tsenger.androsmex.mrtd.DG11;
import de.tsenger.androsmex.mrtd.DG13;
import de.tsenger.androsmex.mrtd.DG1_Dnie;
import de.tsenger.androsmex.mrtd.DG2;
import de.tsenger.androsmex.mrtd.DG7;
import de.tsenger.androsmex.mrtd.EF_COM;

import es.gob.torlelor.util.Logger;
import es.gob.ralmetro.card.AuthenticationModeLockedException;
import es.gob.ralmetro.card.CryptoCard;
import es.gob.ralmetro.card.CryptoCardException;
import es.gob.ralmetro.card.session.CardSession;
import es.gob.ralmetro.card.session.connection.CardConnection;
import es.gob.ralmetro.ui.passwordcallback.CancelledOperationException;
import es.gob.ralmetro.ui.passwordcallback.DialogUIHandler;
import es.gob.ralmetro.ui.passwordcallback.PinDialogHolder;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The electronic ID card over NFC (ISO 14443-4). Opening it selects the eID application and proves the CAN (card
 * access number) to the card: the card's challenge answered with HMAC-SHA256 keyed by SHA-256 of the CAN. The PIN is
 * then verified through the password dialog, and the card signs (PKCS#1 v1.5, or a raw RSA block) with the key of
 * each certificate.
 */
public final class Dnie implements CardConnection, CryptoCard {

    public static final String AUTH_ALIAS = "CertAutenticacion";
    public static final String SIGN_ALIAS = "CertFirmaDigital";

    /** Algorithm of {@link #sign} for a raw RSA operation: the data is a whole block, padded by the caller. */
    public static final String RAW_RSA = "RSA/ECB/NoPadding";

    /** Text of the confirmation asked before each signature with the signature certificate. */
    static final String SIGN_CONFIRM_MESSAGE = "Va a firmar con el certificado de firma de su DNIe. ¿Desea continuar?";

    private static final byte[] AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};
    /**
     * File holding the issuer certificate, read by getIssuerCertificate.
     */
    private static final int ISSUER_FILE = 0x7000;
    /** alias -> {certificate file, key reference} */
    private static final Map<String, int[]> ENTRIES = new LinkedHashMap<>();
    /** signature algorithm -> {digest, digest OID} */
    private static final Map<String, Object[]> DIGESTS = new HashMap<>();

    static {
        // LinkedHashMap keeps insertion order, which is the order getAliases reports.
        ENTRIES.put(AUTH_ALIAS, new int[] {0x7001, 0x01});
        ENTRIES.put(SIGN_ALIAS, new int[] {0x7002, 0x02});
        // Algorithms named here are hashed in sign and wrapped in a DigestInfo with the digest's
        // OID and NULL parameters.
        DIGESTS.put("SHA1withRSA", new Object[] {"SHA-1", OIWObjectIdentifiers.idSHA1});
        DIGESTS.put("SHA256withRSA", new Object[] {"SHA-256", NISTObjectIdentifiers.id_sha256});
        DIGESTS.put("SHA384withRSA", new Object[] {"SHA-384", NISTObjectIdentifiers.id_sha384});
        DIGESTS.put("SHA512withRSA", new Object[] {"SHA-512", NISTObjectIdentifiers.id_sha512});
    }

    private static Logger log;

    private final IsoDep isoDep;
    /**
     * Cache filled by getCertificate; a failed parse is not stored, so a later call tries the card
     * again.
     */
    private final Map<String, X509Certificate> certificates = new HashMap<>();
    private X509Certificate issuerCertificate = null;

    /**
     * Connects to the card and proves the CAN.
     * @throws IOException "CAN incorrecto" if the card refuses the CAN, or the link failed
     */
    public Dnie(final Tag tag, final String can) throws IOException {
        log = new Logger(getClass().getSimpleName());
        isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            throw new CryptoCardException("La tarjeta no es ISO 14443-4");
        }
        // The link opens before any command; the finally below closes it again unless
        // authentication succeeds, so a failed constructor leaves no open connection.
        isoDep.connect();
        boolean authenticated = false;
        try {
            // Ten seconds per exchange.
            isoDep.setTimeout(10000);
            check(transmit(0xA4, 0x04, 0x0C, AID, -1), "SELECT");
            // Asks for 8 bytes of challenge; data strips the status word to leave the challenge
            // alone.
            final byte[] challenge = data(check(transmit(0x84, 0x00, 0x00, null, 8), "GET CHALLENGE"));
            final Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC key is the SHA-256 digest of the CAN's UTF-8 bytes, so the CAN itself never
            // goes to the card.
            mac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(can.getBytes(StandardCharsets.UTF_8)), "HmacSHA256"));
            final int sw = sw(transmit(0x82, 0x00, 0x00, mac.doFinal(challenge), -1));
            // 6300 is the card's answer to a wrong CAN and gets its own message; any other status
            // besides 9000 fails through check.
            if (sw == 0x6300) {
                throw new IOException("CAN incorrecto");
            }
            check(sw, "EXTERNAL AUTHENTICATE");
            authenticated = true;
        } catch (GeneralSecurityException e) {
            throw new CryptoCardException(e.getMessage());
        } finally {
            if (!authenticated) {
                try {
                    isoDep.close();
                } catch (IOException e) {
                    log.error(e.getMessage());
                }
            }
        }
        log.debug("CAN accepted");
    }

    /**
     * Verifies the PIN. With a null PIN it is asked through the password dialog: first with no count, then with the
     * tries that the card says are left, until it is right.
     * @throws AuthenticationModeLockedException the PIN is blocked
     * @throws CancelledOperationException the user cancelled the PIN dialog
     */
    @Override
    public CardSession getSession(final String pin) throws CryptoCardException {
        final DialogUIHandler dialogs = PinDialogHolder.get();
        // A VERIFY with no data only asks for the status; if the card answers 9000, the loop is
        // skipped and no PIN is sent.
        int sw = sw(command(0x20, 0x00, 0x00, null, -1));
        // -1 means no wrong try yet: the dialog gets it on the first prompt, and a PIN passed in
        // may be sent only while it holds.
        int retries = -1;
        while (sw != 0x9000) {
            if (sw == 0x6983) {
                throw new AuthenticationModeLockedException();
            }
            // Any status outside 63C0 to 63CF is an error; inside that range the low nibble is the
            // count of tries left, e.g. 63C2 sets retries to 2 after a wrong PIN.
            if ((sw & 0xFFF0) != 0x63C0) {
                throw new CryptoCardException(String.format("VERIFY: %04X", sw));
            }
            final char[] typed;
            if (pin != null) {
                // A PIN passed in is tried once; after a wrong answer the call fails rather than
                // resending the same PIN.
                if (retries >= 0) {
                    throw new CryptoCardException("PIN incorrecto");
                }
                typed = pin.toCharArray();
            } else {
                if (dialogs == null) {
                    throw new CryptoCardException("No hay diálogo para pedir el PIN");
                }
                typed = dialogs.showPasswordDialog(retries);
                if (typed == null) {
                    throw new CancelledOperationException();
                }
            }
            // The encoder's backing array can be longer than the text, so only limit bytes are
            // copied, and every copy is zeroed after use.
            final ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(typed));
            final byte[] pinBytes = Arrays.copyOf(encoded.array(), encoded.limit());
            Arrays.fill(typed, '\0');
            Arrays.fill(encoded.array(), (byte) 0);
            sw = sw(command(0x20, 0x00, 0x00, pinBytes, -1));
            Arrays.fill(pinBytes, (byte) 0);
            // Read from every answer, but only a 63Cx answer keeps the loop going, so the value
            // matters only then.
            retries = sw & 0x0F;
        }
        return new CardSession(this, pin, dialogs, null);
    }

    @Override
    public String[] getAliases() {
        final List<String> aliases = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : ENTRIES.entrySet()) {
            try {
                // An alias counts as present when its certificate file can be selected; a failed
                // exchange is logged and only that alias is left out.
                if (sw(command(0xA4, 0x00, 0x0C, fileId(entry.getValue()[0]), -1)) == 0x9000) {
                    aliases.add(entry.getKey());
                }
            } catch (CryptoCardException e) {
                log.error(e.getMessage());
            }
        }
        return aliases.toArray(new String[0]);
    }

    @Override
    public synchronized X509Certificate getCertificate(final String alias) throws CryptoCardException {
        // Unknown aliases return null without touching the card; known ones are read and parsed
        // once.
        if (!certificates.containsKey(alias)) {
            final int[] entry = ENTRIES.get(alias);
            if (entry == null) {
                return null;
            }
            certificates.put(alias, toCertificate(readFile(entry[0])));
        }
        return certificates.get(alias);
    }

    /** The certificate of the authority that issued the card's certificates. */
    public synchronized X509Certificate getIssuerCertificate() throws CryptoCardException {
        if (issuerCertificate == null) {
            issuerCertificate = toCertificate(readFile(ISSUER_FILE));
        }
        return issuerCertificate;
    }

    /**
     * Signs with the key of the session's alias (NONEwithRSA: the data is the DigestInfo to sign; {@link #RAW_RSA}: the
     * card only applies its key to the block). A signature with the signature certificate is confirmed first through
     * the session's dialogs.
     */
    @Override
    public byte[] sign(final byte[] dataToSign, final String signAlgorithm, final CardSession session) throws CryptoCardException {
        // The session's alias picks the key reference; the algorithm decides whether a digest is
        // computed here.
        final int[] entry = ENTRIES.get(session.getAlias());
        final Object[] digest = DIGESTS.get(signAlgorithm);
        final boolean raw = RAW_RSA.equals(signAlgorithm);
        // Accepted: the four hashing algorithms, NONEwithRSA and RAW_RSA. Anything else, or an
        // alias not in ENTRIES, fails before the card is touched.
        if (entry == null || (digest == null && !raw && !"NONEwithRSA".equals(signAlgorithm))) {
            throw new CryptoCardException("No se puede firmar con " + session.getAlias() + " y " + signAlgorithm);
        }
        // Only the signature alias asks, and only when the session has dialogs; any answer other
        // than 0 cancels.
        if (SIGN_ALIAS.equals(session.getAlias()) && session.getDialogs() != null
                && session.getDialogs().showConfirmDialog(SIGN_CONFIRM_MESSAGE) != 0) {
            throw new CancelledOperationException();
        }
        byte[] digestInfo = dataToSign;
        // E.g. SHA256withRSA: the 32-byte hash is wrapped with the SHA-256 OID, and the encoded
        // DigestInfo is what the card signs; NONEwithRSA and RAW_RSA send the data as given.
        if (digest != null) {
            try {
                final byte[] hash = MessageDigest.getInstance((String) digest[0]).digest(dataToSign);
                digestInfo = new DigestInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) digest[1], DERNull.INSTANCE), hash)
                        .getEncoded(ASN1Encoding.DER);
            } catch (GeneralSecurityException | IOException e) {
                throw new CryptoCardException(e.getMessage());
            }
        }
        // Hashing and the confirmation run outside the lock; only the key selection and signing
        // commands hold it, so no other command can change the selected key between them.
        synchronized (this) {
            // algorithm 02: PKCS#1 v1.5 of a DigestInfo, 00: raw RSA
            check(command(0x00, 0x22, 0x41, 0xB6, new byte[] {(byte) 0x80, 0x01, (byte) (raw ? 0x00 : 0x02),
                    (byte) 0x84, 0x01, (byte) entry[1]}, -1), "MSE SET");
            // a block longer than one command goes in a chain (CLA 10) of 255 bytes at most each
            int offset = 0;
            // E.g. a 256-byte raw block goes as one chained part of 255 bytes and a final part of
            // 1 byte, while a SHA-256 DigestInfo fits in one command.
            for (; digestInfo.length - offset > 0xFF; offset += 0xFF) {
                check(command(0x10, 0x2A, 0x9E, 0x9A, Arrays.copyOfRange(digestInfo, offset, offset + 0xFF), -1), "PSO CDS");
            }
            // Le 256 is sent as 00, letting the card return the whole signature; the status word
            // is stripped before returning.
            return data(check(command(0x00, 0x2A, 0x9E, 0x9A, Arrays.copyOfRange(digestInfo, offset, digestInfo.length), 256),
                    "PSO CDS"));
        }
    }

    @Override
    public synchronized byte[] getData(final String fileId) throws CryptoCardException {
        // The id is parsed as hex, e.g. "7001" gives 0x7001; text that isn't hex throws
        // NumberFormatException.
        return readFile(Integer.parseInt(fileId, 16));
    }

    /** The card's MRTD data groups are not read. */
    @Override
    public EF_COM getEFCOM() {
        return null;
    }

    @Override
    public DG1_Dnie getDG1() {
        return null;
    }

    @Override
    public DG2 getDG2() {
        return null;
    }

    @Override
    public DG7 getDG7() {
        return null;
    }

    @Override
    public DG11 getDG11() {
        return null;
    }

    @Override
    public DG13 getDG13() {
        return null;
    }

    private byte[] readFile(final int fileId) throws CryptoCardException {
        check(command(0xA4, 0x00, 0x0C, fileId(fileId), -1), "SELECT FILE");
        final ByteArrayOutputStream content = new ByteArrayOutputStream();
        // Reads in parts of 223 bytes (0xDF), with the offset split across P1 and P2.
        final int chunk = 0xDF;
        byte[] part;
        do {
            final int offset = content.size();
            final byte[] response = command(0xB0, offset >> 8, offset & 0xFF, null, chunk);
            // E.g. a 446-byte file ends with two full parts, and the read at offset 446 fails; a
            // 500-byte file instead ends on its 54-byte third part.
            if (offset > 0 && sw(response) != 0x9000) {
                break; // the previous full part ended the file
            }
            // A failure on the very first read is an error, not an empty file.
            part = data(check(response, "READ BINARY"));
            content.write(part, 0, part.length);
        } while (part.length == chunk);
        return content.toByteArray();
    }

    private static X509Certificate toCertificate(final byte[] encoded) throws CryptoCardException {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (GeneralSecurityException e) {
            throw new CryptoCardException(e.getMessage());
        }
    }

    private static byte[] fileId(final int fileId) {
        // Two big-endian bytes, e.g. 0x7001 becomes 70 01.
        return new byte[] {(byte) (fileId >> 8), (byte) fileId};
    }

    private byte[] command(final int ins, final int p1, final int p2, final byte[] data, final int le) throws CryptoCardException {
        return command(0x00, ins, p1, p2, data, le);
    }

    /** {@link #transmit} for the card operations: a failed link is a card failure too. */
    private byte[] command(final int cla, final int ins, final int p1, final int p2, final byte[] data, final int le)
            throws CryptoCardException {
        try {
            return transmit(cla, ins, p1, p2, data, le);
        } catch (CryptoCardException e) {
            throw e;
        } catch (IOException e) {
            throw new CryptoCardException(e.getMessage());
        }
    }

    private byte[] transmit(final int ins, final int p1, final int p2, final byte[] data, final int le) throws IOException {
        return transmit(0x00, ins, p1, p2, data, le);
    }

    /** Sends a short APDU; le -1 for none, 256 for any length. A card taken away throws TagLostException. */
    private byte[] transmit(final int cla, final int ins, final int p1, final int p2, final byte[] data, final int le)
            throws IOException {
        final ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(cla);
        apdu.write(ins);
        apdu.write(p1);
        apdu.write(p2);
        if (data != null) {
            // Lc is one byte, so data must fit in 255 bytes, which is why sign chains longer
            // blocks.
            apdu.write(data.length);
            apdu.write(data, 0, data.length);
        }
        if (le >= 0) {
            // 256 truncates to 00, which in a short APDU asks for up to 256 bytes.
            apdu.write(le & 0xFF);
        }
        final byte[] response = isoDep.transceive(apdu.toByteArray());
        // Anything shorter than a status word is rejected here, so sw and data can always rely on
        // the last two bytes.
        if (response == null || response.length < 2) {
            throw new CryptoCardException("Respuesta no válida de la tarjeta");
        }
        return response;
    }

    private static int sw(final byte[] response) {
        // The last two bytes as an unsigned big-endian number, e.g. 90 00 gives 0x9000.
        return ((response[response.length - 2] & 0xFF) << 8) | (response[response.length - 1] & 0xFF);
    }

    private static byte[] check(final byte[] response, final String name) throws CryptoCardException {
        check(sw(response), name);
        return response;
    }

    private static void check(final int sw, final String name) throws CryptoCardException {
        if (sw != 0x9000) {
            // The message names the command and gives the status as four hex digits.
            throw new CryptoCardException(String.format("%s: %04X", name, sw));
        }
    }

    private static byte[] data(final byte[] response) {
        // Drops the trailing status word, leaving only the response data.
        return Arrays.copyOf(response, response.length - 2);
    }
}
