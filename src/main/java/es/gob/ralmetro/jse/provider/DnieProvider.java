/*
 * Registers the card engines with JCA and holds two process-wide settings: the type string given
 * to each new DnieKeyStore, and the listener that DnieSignature calls before each signature. Both
 * are static and volatile, so a change made on one thread is seen by engines and stores created on
 * others.
 */
package es.gob.ralmetro.jse.provider;

import es.gob.torlelor.gui.SignatureNotification;

import java.security.Provider;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * JCA provider of the signatures made by the electronic ID card (SHA1/256/384/512withRSA, and RSA/ECB/PKCS1Padding
 * or NoPadding encryption with the private key, as a TLS stack signs) with the keys of a {@link DnieKeyStore}. It offers them only
 * for those keys, so other keys keep their usual providers.
 */
public final class DnieProvider extends Provider {

    private static final long serialVersionUID = 1L;

    /** Types that a DnieKeyStore can report: the card's own ("DNI") or as a machine readable travel document. */
    public static final List<String> KEYSTORE_TYPE_AVAILABLE = Collections.unmodifiableList(Arrays.asList("DNI", "MRTD"));

    /**
     * Read once per DnieKeyStore, in its constructor.
     */
    private static volatile String keystoreType = "DNI";
    private static volatile SignatureNotification notification = null;

    public DnieProvider() {
        super("DNIeJCAProvider", 1.0, "Firma con el DNIe por NFC");
        for (String algorithm : new String[] {"SHA1withRSA", "SHA256withRSA", "SHA384withRSA", "SHA512withRSA"}) {
            // The class name is built from the algorithm, e.g. SHA256withRSA becomes
            // DnieSignature$SHA256, so each listed name needs a nested class of that name.
            put("Signature." + algorithm, DnieSignature.class.getName() + "$" + algorithm.replace("withRSA", ""));
            // With SupportedKeyClasses set, delayed provider selection picks this provider only
            // when the key is a DniePrivateKey.
            put("Signature." + algorithm + " SupportedKeyClasses", DniePrivateKey.class.getName());
        }
        put("Cipher.RSA/ECB/PKCS1Padding", DnieCipher.PKCS1.class.getName());
        put("Cipher.RSA/ECB/NoPadding", DnieCipher.Raw.class.getName());
        put("Cipher.RSA/ECB/PKCS1Padding SupportedKeyClasses", DniePrivateKey.class.getName());
        put("Cipher.RSA/ECB/NoPadding SupportedKeyClasses", DniePrivateKey.class.getName());
    }

    /** Told of each signature that the card makes (null: nobody). */
    public static void setNotifyInterface(final SignatureNotification signatureNotification) {
        notification = signatureNotification;
    }

    static SignatureNotification getNotifyInterface() {
        return notification;
    }

    /** Type reported by the key stores created from now on; one of {@link #KEYSTORE_TYPE_AVAILABLE}. */
    public static void setKeystoreType(final String type) {
        // Unknown types fail here rather than when a store is created.
        if (!KEYSTORE_TYPE_AVAILABLE.contains(type)) {
            throw new IllegalArgumentException("Tipo de almacén no disponible: " + type);
        }
        keystoreType = type;
    }

    static String getKeystoreType() {
        return keystoreType;
    }
}
