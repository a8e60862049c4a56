// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.saltosystems.justinmobile.sdk.common.OpResult;
import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;
import com.saltosystems.justinmobile.sdk.model.Result;

import java.nio.charset.StandardCharsets;

/**
 * Opens the lock in range with a mobile key over BLE. Plain stand-in of the device part: the lock in range is
 * the one a test (or the start) puts there with {@link #setLockInRange(String)}; it opens for any key that it is
 * handed, rejects an empty key, and answers with an audit trail of the opening ("lock;key;time", Base64).
 */
public class JustinBle {

    private static JustinBle instance;
    private static String lockInRange;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private JustinBle() {
    }

    public static synchronized JustinBle getInstance(Context context) {
        if (instance == null) {
            instance = new JustinBle();
        }
        return instance;
    }

    /** The lock that the phone finds (null: none in range). */
    public static void setLockInRange(String lockName) {
        lockInRange = lockName;
    }

    public void startOpening(MobileKey key, IJustinBleResultAndDiscoverCallbacks callbacks) throws JustinException {
        if (key == null || key.getBinaryData() == null || key.getBinaryData().isEmpty()) {
            throw new JustinException(JustinException.ERROR_INVALID_KEY, "Invalid mobile key");
        }
        String lock = lockInRange;
        // No Bluetooth scan or key exchange happens: the outcome is posted to the main thread from
        // the lockInRange value read when the call was made, and any non-empty key opens. The SDK
        // instead talks to a real lock, which checks the key itself.
        handler.post(() -> {
            if (lock == null) {
                callbacks.onFailure(new JustinException(JustinException.ERROR_NO_LOCK_FOUND, "No lock found"));
                return;
            }
            callbacks.onPeripheralFound();
            String audit = lock + ";" + key.getBinaryData() + ";" + System.currentTimeMillis();
            callbacks.onSuccess(new Result(OpResult.AUTHORIZED_OPENING,
                    Base64.encodeToString(audit.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        });
    }
}
