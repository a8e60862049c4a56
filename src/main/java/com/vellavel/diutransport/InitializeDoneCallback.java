/*
 * Last link of the enrollment chain: reports the store initialization outcome to the caller
 * callback held by the CardInitCallback, discarding the Void result and doing nothing when that
 * callback is null.
 */
package com.vellavel.diutransport;

import com.vellavel.diutransport.util.DiuError;

public class InitializeDoneCallback implements Callback<Void> {
    public final CardInitCallback source;

    public InitializeDoneCallback(CardInitCallback source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Void result) {
        if (source.callback != null) {
            source.callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(DiuError error) {
        if (source.callback != null) {
            source.callback.onFailure(error);
        }
    }
}
