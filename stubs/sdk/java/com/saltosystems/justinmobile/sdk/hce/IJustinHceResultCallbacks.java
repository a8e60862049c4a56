// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.hce;

import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.Result;

public interface IJustinHceResultCallbacks {
    void onSuccess(Result result, String installationId);

    void onFailure(JustinException exception, String installationId);
}
