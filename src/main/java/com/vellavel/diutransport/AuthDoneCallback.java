/*
 * Final step of the token refresh chain: once the store update succeeds, clears the pending-sync
 * flag and hands the Auth held by the originating TokenUpdateCallback to the caller's callback;
 * failures pass straight through.
 */
package com.vellavel.diutransport;

import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.Logger;
import com.vellavel.diutransport.util.Preferences;

public class AuthDoneCallback implements Callback<Void> {
    public final TokenUpdateCallback source;

    public AuthDoneCallback(TokenUpdateCallback tokenUpdateCallback) {
        this.source = tokenUpdateCallback;
    }

    @Override
    public void onSuccess(Void result) {
        Logger.DEFAULT.logDebug("Auth DONE");

        Preferences.getInstance().setHasToSync(source.authCallback.context, false);
        source.authCallback.callback.onSuccess(source.auth);

    }

    @Override
    public void onFailure(DiuError error) {
        source.authCallback.callback.onFailure(error);
    }
}
