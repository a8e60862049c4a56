/*
 * Ties Android fingerprint authentication to encrypting and decrypting a stored password. For
 * encoding, checkAuthenticationPossible creates the shared FingerPrintEncryptionObject and wraps
 * its encryption cipher in a CryptoObject, and startAuthenticationForEncoding then starts a scan
 * with it. encryptMessage saves the encrypted text, built with mSeparator, through
 * AppCrueCryptedPrefs. For decoding, startAuthenticationForDecoding reads that stored string,
 * builds the decryption cipher from the part after the separator and starts a scan; decryptMessage
 * then decrypts the part before it. checkFingerPrintAvailable gates both paths on remote config
 * and device state.
 */
package com.caltemex.utils.fingerprint.encryption;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.common.base.Charsets;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import javax.crypto.Cipher;

public class FingerPrintEncryptionManager {
    public static final String TAG = "FingerPrintManager";
    /*FINGERPRINT*/
    private FingerprintManager.CryptoObject mCryptoObjectEncrypt;
    /**
     * Built by startAuthenticationForDecoding from the stored IV part, while its encoding
     * counterpart is built by checkAuthenticationPossible.
     */
    private FingerprintManager.CryptoObject mCryptoObjectDecrypt;
    /**
     * One read listener per direction; each may be passed in or created on demand from a Context,
     * and it gets the matching result listener before scanning starts.
     */
    private FingerPrintReadListener mFingerprintListenerForEncoding;
    private FingerPrintReadListener mFingerprintListenerForDecoding;

    private FingerprintManager mFingerprintManager;
    private KeyguardManager mKeyguardManager;

    /*AUTH CALLBACK*/
    private AuthenticationResultListener mAuthenticationForEncResultListener;
    private AuthenticationResultListener mAuthenticationForDescResultListener;

    /**
     * Created lazily by whichever of checkAuthenticationPossible or startAuthenticationForDecoding
     * runs first, and then shared. encryptMessage and decryptMessage therefore depend on one of
     * those two having run on this instance.
     */
    private FingerPrintEncryptionObject mEncryptionObject;
    /**
     * Splits the stored value into encrypted text at index 0 and IV text at index 1; String.split
     * reads it as a regular expression, in which a lone hyphen is literal.
     */
    private String mSeparator = "-";
    private String SECURE_KEY = "data.source.prefs.SECURE_KEY";

    public FingerPrintEncryptionManager(Context context) {
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public FingerPrintEncryptionManager(Context context, FingerPrintReadListener fingerprintListenerForEncoding, FingerPrintReadListener fingerprintListenerForDecoding) {
        this(context);

        mFingerprintListenerForEncoding = fingerprintListenerForEncoding;
        mFingerprintListenerForDecoding = fingerprintListenerForDecoding;
    }

    public FingerPrintEncryptionManager(Context context, AuthenticationResultListener authenticationForEncResultListener, AuthenticationResultListener authenticationForDescResultListener) {
        this(context);

        mAuthenticationForEncResultListener = authenticationForEncResultListener;
        mAuthenticationForDescResultListener = authenticationForDescResultListener;
    }


    /**
     * Uses mCryptoObjectEncrypt and mFingerprintListenerForEncoding as set by
     * checkAuthenticationPossible. If the listener is still null, the NullPointerException is
     * caught and reported as onError(-1, message).
     */
    public void startAuthenticationForEncoding() {
        Log.d(TAG, "startAuthenticationForEncoding: INICIANDO AUTENTICACIÓN....");
        try {
            mFingerprintListenerForEncoding.startAuth(mFingerprintManager, mCryptoObjectEncrypt);
        } catch (Exception e) {
            if (mAuthenticationForEncResultListener != null) {
                mAuthenticationForEncResultListener.onError(-1, e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns false if building the object or cipher throws, and true once the CryptoObject and
     * listener are ready. It does not check hardware or enrolment; checkFingerPrintAvailable
     * covers those. Each call builds a new CryptoObject but reuses the existing encryption object
     * and listener.
     */
    public boolean checkAuthenticationPossible(Context context) {
        try {
            if (mEncryptionObject == null) {
                mEncryptionObject = FingerPrintEncryptionObject.Companion.newInstance();
            }

            mCryptoObjectEncrypt = new FingerprintManager.CryptoObject(mEncryptionObject.cipherForEncryption());

            if (mFingerprintListenerForEncoding == null) {
                mFingerprintListenerForEncoding = new FingerPrintReadListener(context);
            }

            // A result listener is attached only if one exists; without one, no callback is set
            // here.
            if (mAuthenticationForEncResultListener != null) {
                mFingerprintListenerForEncoding.setAuthenticationCallback(mAuthenticationForEncResultListener);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void startAuthenticationForDecoding(Context context) {
        try {

            if (mEncryptionObject == null) {
                mEncryptionObject = FingerPrintEncryptionObject.Companion.newInstance();
            }

            // Any failure in this block ends in the catch and onError(-1) with no message, for
            // example when nothing is stored or the value has no separator.
            String passWithIvEnc = AppCrueCryptedPrefs.getInstance().getLastStoredPassword();
            // Line breaks are removed from the IV part before cipherForDecryption receives it.
            String ivEncodedCrypted = passWithIvEnc.split(mSeparator)[1].replace("\n", "");
            mCryptoObjectDecrypt = new FingerprintManager.CryptoObject(mEncryptionObject.cipherForDecryption(ivEncodedCrypted));

            if (mFingerprintListenerForDecoding == null) {
                mFingerprintListenerForDecoding = new FingerPrintReadListener(context);
            }

            if (mAuthenticationForDescResultListener != null) {
                mFingerprintListenerForDecoding.setAuthenticationCallback(mAuthenticationForDescResultListener);
            }

            mFingerprintListenerForDecoding.startAuth(mFingerprintManager, mCryptoObjectDecrypt);

        } catch (Exception e) {
            // Unlike the encoding path, this error carries no message.
            if (mAuthenticationForDescResultListener != null) {
                mAuthenticationForDescResultListener.onError(-1);
            }
            e.printStackTrace();
        }
    }

    public boolean checkFingerPrintAvailable(Context context, AppInfoResponse response) {
        // The checks run in a fixed order, and the first one that fails logs a warning and returns
        // false: remote config flag, secure lock screen, permission, hardware, then enrolled
        // fingerprints. A null response gives false without touching the device.
        if (response != null && response.getRemoteConfig().hasLocalAuthentication) {
            // A secure lock screen is required
            if (!mKeyguardManager.isKeyguardSecure()) {
                Log.w(TAG, "checkFingerPrintAvailable: Fingerprint is not enabled");
                return false;
            }

            // Managing fingerprint permission
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                // The user has not granted this app permission
                Log.w(TAG, "checkFingerPrintAvailable: Not permission enabled");
                return false;
            }

            // A null manager or missing hardware gives false.
            if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                Log.w(TAG, "checkFingerPrintAvailable: Fingerprint hardware not available");
                return false;
            }
            // Make sure at least one fingerprint is registered
            if (!mFingerprintManager.hasEnrolledFingerprints()) {
                Log.w(TAG, "hasEnrolledFingerprints: Not enrolled fingerprints");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when nothing is stored or no encryption object exists yet. Otherwise
     * it decrypts the text before the separator with the object's decryption cipher.
     */
    public String decryptMessage() {
        String passWithIvEnc = AppCrueCryptedPrefs.getInstance().getLastStoredPassword();

        if (passWithIvEnc != null) {
            String encoded = passWithIvEnc.split(mSeparator)[0];
            if (encoded != null && mEncryptionObject != null) {
                Cipher cipher = mEncryptionObject.getCipherDec();
                return mEncryptionObject.decrypt(cipher, encoded);
            }
        }

        return "";
    }

    /**
     * Encodes pass as UTF-8 and encrypts it with the object's encryption cipher, passing
     * mSeparator so the result has the form the decoding path splits. It then stores the result as
     * the last password and returns it. Any exception, including a null mEncryptionObject or pass,
     * is logged and returns an empty string, and nothing is saved.
     */
    public String encryptMessage(String pass) {
        try {
            Cipher ciphers = mEncryptionObject.getCipherEnc();
            String message = mEncryptionObject.encrypt(ciphers, pass.getBytes(Charsets.UTF_8), mSeparator);
            AppCrueCryptedPrefs.getInstance().savePassword(message);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Result callbacks for one scan direction; the manager itself calls only onError, always with
     * code -1, when setting up or starting a scan throws.
     */
    public interface AuthenticationResultListener {
        void onSucceded(FingerprintManager.AuthenticationResult result);

        void onFailed(int code, String message);

        void onError(int code, String... messages);
    }

    /*
     * GETTERS && SETTERS
     */
    public FingerPrintReadListener getFingerprintListenerForEncoding() {
        return mFingerprintListenerForEncoding;
    }

    public FingerPrintReadListener getFingerprintListenerForDecoding() {
        return mFingerprintListenerForDecoding;
    }

    public void setFingerprintListenerForEncoding(FingerPrintReadListener fingerprintListenerForEncoding) {
        mFingerprintListenerForEncoding = fingerprintListenerForEncoding;
    }

    public void setFingerprintListenerForDecoding(FingerPrintReadListener fingerprintListenerForDecoding) {
        mFingerprintListenerForDecoding = fingerprintListenerForDecoding;
    }

    public void setAuthenticationForEncResultListener(AuthenticationResultListener authenticationForEncResultListener) {
        mAuthenticationForEncResultListener = authenticationForEncResultListener;
    }

    public void setAuthenticationForDescResultListener(AuthenticationResultListener authenticationForDescResultListener) {
        mAuthenticationForDescResultListener = authenticationForDescResultListener;
    }

    /**
     * After this, scans need checkAuthenticationPossible or startAuthenticationForDecoding to
     * create the read listeners again. No result listener is attached until a setter supplies one.
     */
    public void removeListeners() {
        mAuthenticationForDescResultListener = null;
        mAuthenticationForEncResultListener = null;
        mFingerprintListenerForEncoding = null;
        mFingerprintListenerForDecoding = null;
    }

    /**
     * Stops both directions, skipping any listener that is null.
     */
    public void stopAuthentication() {
        Log.d(TAG, "stopAuthentication: PARANDO AUTHENTICACIÓN....!");
        if (mFingerprintListenerForEncoding != null) {
            mFingerprintListenerForEncoding.stopAuth();
        }
        if (mFingerprintListenerForDecoding != null) {
            mFingerprintListenerForDecoding.stopAuth();
        }
    }

    /**
     * Skips null listeners in the same way as stopAuthentication, but calls cancelOperationAuth on
     * each listener.
     */
    public void cancelOperation() {
        if (mFingerprintListenerForEncoding != null) {
            mFingerprintListenerForEncoding.cancelOperationAuth();
        }
        if (mFingerprintListenerForDecoding != null) {
            mFingerprintListenerForDecoding.cancelOperationAuth();
        }
    }
}
