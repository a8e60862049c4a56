// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.hce;

import android.content.Context;

/** Registers the key retriever and result callbacks for NFC (HCE) openings; the stand-in has no NFC reader. */
public final class JustinHce {

    private static IJustinHceMobileKeyRetriever keyRetriever;
    private static IJustinHceResultCallbacks resultCallbacks;

    private JustinHce() {
    }

    public static void initialize(Context context, IJustinHceMobileKeyRetriever retriever,
                                  IJustinHceResultCallbacks callbacks, boolean enabled) {
        keyRetriever = enabled ? retriever : null;
        resultCallbacks = enabled ? callbacks : null;
    }
}
