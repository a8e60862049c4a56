/*
 * Runs the app's device and install checks and keeps the secrets they rely on. verifyApk and
 * verifyDevice each return a SecurityCheck whose numeric status getStatusMessage turns into
 * localized text. getHardwareIdentifier caches a device ID in SecurePreferences so the same value
 * comes back on later runs. getSecretBytes, saveSecretBytes and verifyCurrentDate all go through
 * one lazily created CLibraryManager that lives on the process-wide singleton. The native library
 * is loaded when the class initializes, before any of these run.
 */
package com.vellavel.diutransport.security;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.R;
import com.vellavel.diutransport.model.SecurityCheck;
import com.vellavel.diutransport.model.request.SecurityCheckRequest;
import com.vellavel.diutransport.internal.DeviceSecurity;
import com.vellavel.diutransport.crypto.SecurePreferences;
import com.vellavel.diutransport.util.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class SecurityHelper {

    /**
     * Lazily created by getInstance and then reused, so mLibraryManager and its state are shared
     * by every caller.
     */
    public static SecurityHelper instance;

    /**
     * Created by whichever of getSecretBytes, saveSecretBytes or verifyCurrentDate runs first,
     * using that caller's context; contexts passed later are not used to rebuild it.
     */
    public CLibraryManager mLibraryManager;

    public static SecurityHelper getInstance() {
        if (instance == null) {
            instance = new SecurityHelper();
        }
        return instance;
    }

    static {
        // Runs once at class initialization, so a missing library fails the first touch of
        // SecurityHelper rather than a later call.
        System.loadLibrary("native-lib");
    }

    // Status codes: 0 OK, 1 rooted, 2 no system encryption, 3 no lock, 4 signature not valid
    public final String getStatusMessage(Context context, int status) {
        // A null context yields an empty string for every status, because each message is read
        // from resources.
        if (context == null) {
            return "";
        }
        switch (status) {
            case 0:
                return context.getString(R.string.STATUS_OK);
            case 1:
                return context.getString(R.string.STATUS_ROOTED);
            case 2:
                return context.getString(R.string.STATUS_NO_SYSTEM_ENCRYPT);
            case 3:
                return context.getString(R.string.STATUS_NO_LOCK);
            case 4:
                return context.getString(R.string.STATUS_SIGN_NOT_VALID);
            default:
                // Codes outside 0 to 4 get this fixed English text instead of a resource string.
                return "Unknown";
        }
    }

    /**
     * Returns the stored ID when one exists; otherwise it asks DeviceSecurity, stores the result
     * and returns it, so only the first call reaches DeviceSecurity.
     */
    public String getHardwareIdentifier (Context context) {
        String hwId;

        SecurePreferences securePreferences = SecurePreferences.getInstance();
        SharedPreferences preferences = securePreferences.getPreferences(context);
        String encodedHwId = preferences.getString("HW_ID", null);
        if (encodedHwId != null) {
            byte[] key = Base64.decode(encodedHwId, Base64.CRLF);
            hwId = new String(ByteArray.hexStringToByteArray(new String(key, StandardCharsets.ISO_8859_1)), StandardCharsets.UTF_8);
        } else {
            try {
                hwId = DeviceSecurity.getDeviceId(context);
            } catch (Exception e) {
                hwId = null;
                Logger.DEFAULT.logSecure("Error on processing hwId", e);
            }
            // Stores the ID as Base64 of the hex text of its UTF-8 bytes; for example "A" becomes
            // hex "41" before Base64.
            encodedHwId = Base64.encodeToString(ByteArray.byteArrayToHexString(hwId.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.ISO_8859_1), Base64.CRLF);

            SharedPreferences.Editor editor = securePreferences.getPreferences(context).edit();
            editor.putString("HW_ID", encodedHwId);
            editor.apply();
        }
        return hwId;
    }

    /**
     * Delegates to the shared manager; the byte count is passed through unchanged.
     */
    public byte[] getSecretBytes (Context ctx, int length) {
        if (mLibraryManager == null) {
            mLibraryManager = new CLibraryManager(ctx);
        }
        return mLibraryManager.getRandom(length);
    }

    public void saveSecretBytes (Context ctx, byte[] data) {
        if (mLibraryManager == null) {
            mLibraryManager = new CLibraryManager(ctx);
        }
        mLibraryManager.setData(data);
    }

    /**
     * Passes only when every configured signature hash matches some signing certificate of this
     * package; certificates with no listed hash do not cause a failure.
     */
    public SecurityCheck verifyApk (Context context, SecurityCheckRequest securityCheckRequest) {
        boolean isValidApk = false;
        List<String> validSingnatures = securityCheckRequest.getAppSignatureList();
        // A null or empty list of allowed hashes, or any exception while hashing, leaves
        // isValidApk false and produces status 4.
        if (validSingnatures != null && !validSingnatures.isEmpty()) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                List<String> toValidateSignatures = new ArrayList<>(validSingnatures);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // Trimmed because Base64.DEFAULT appends a line break, and the configured
                    // hashes are compared as exact strings.
                    String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
                    Logger.DEFAULT.logDebug(currentSignature);
                    for (String validSing : validSingnatures) {
                        if (validSing != null && validSing.equals(currentSignature)) {
                            // Removes matched entries from a copy, so each allowed hash has to
                            // match at least once; listing the same hash twice needs only one
                            // matching certificate.
                            toValidateSignatures.remove(validSing);
                        }
                    }
                }
                isValidApk = toValidateSignatures.size() == 0;
            } catch (Exception ex) {
                Logger.DEFAULT.logSecure("Exception checking signatures.", ex);
            }
        }
        int status = isValidApk ? 0 : 4;
        return new SecurityCheck(status, getStatusMessage(context, status));
    }	

	/**
	 * Returns true when the native check returns 1 or 90, and false for any other value or for an
	 * exception.
	 */
	public boolean verifyCurrentDate(Context context){
        int isValidDate = 0;
        try{
            String currentDate = String.valueOf(System.currentTimeMillis());
            if (mLibraryManager == null) {
                mLibraryManager = new CLibraryManager(context);
            }
            isValidDate = mLibraryManager.isDBDateValid(currentDate);
            Logger.DEFAULT.logSecure("DATE Validating -> " + isValidDate);
            // Only result 90 writes the current time back as the stored date.
            if(isValidDate == 90)
            {
                if (mLibraryManager == null) {
                    mLibraryManager = new CLibraryManager(context);
                }
                mLibraryManager.setDBDate(currentDate);
            }
         } catch(Exception ex){
            Logger.DEFAULT.logSecure("Not secure.", ex);
            return false;
        }
		return isValidDate ==1 || isValidDate == 90;
	}
	
    /**
     * Runs three checks in order: root, storage encryption, screen lock. Each failure overwrites
     * responseCode, so the last failing check decides the result; a rooted device with no lock
     * reports 3.
     */
    public SecurityCheck verifyDevice (Context context) {
        int responseCode = 0;
        boolean rooted = DeviceSecurity.isDeviceRooted(context);
        boolean areSystemFilesEncrypted = false;
        boolean hasScreenLock = false;

        if (rooted) {
            responseCode = 1;
        }

        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        int encryptionStatus = devicePolicyManager != null ? devicePolicyManager.getStorageEncryptionStatus() : DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED;
        // Encryption counts as present only when the status is neither INACTIVE nor UNSUPPORTED. A
        // missing DevicePolicyManager is treated as UNSUPPORTED, so it reports status 2.
        areSystemFilesEncrypted = encryptionStatus != DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE;
        if (areSystemFilesEncrypted) {
            devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            areSystemFilesEncrypted = (devicePolicyManager != null ? devicePolicyManager.getStorageEncryptionStatus() : DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED) != DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED;
        }
        if (!areSystemFilesEncrypted) {
            responseCode = 2;
        }

        // Below API 16 neither branch runs, so hasScreenLock stays false and the result is status
        // 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            hasScreenLock = keyguardManager != null && keyguardManager.isDeviceSecure();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // isDeviceSecure() only exists from API 23
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            hasScreenLock = keyguardManager != null && keyguardManager.isKeyguardSecure();
        }
        if (!hasScreenLock) {
            responseCode = 3;
        }

        return new SecurityCheck(
                responseCode,
                getStatusMessage(context, responseCode)
        );
    }

}
