/*
 * Packages a callback with an optional error so the outcome can be delivered later as a Runnable,
 * for example when posted to another thread.
 */
package com.vellavel.diutransport.crypto;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.CustomCallback;
import com.vellavel.diutransport.security.LockedStore;
import com.vellavel.diutransport.util.DiuError;

public class CallbackRunnable implements Runnable {

    public final Callback callback;
    public final DiuError error;

    public CallbackRunnable(LockedStore lockedStore,
                     Callback callback,
                     DiuError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        CustomCallback callback = this.callback;
        if (callback != null) {
            // A null error is the success signal, and success always carries a null result; a null
            // callback makes run do nothing.
            if (error == null) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(error);
            }
        }
    }
}
