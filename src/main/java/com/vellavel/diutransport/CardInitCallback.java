/*
 * Bridges card initialization to store initialization: after the card data is set up, the Auth is
 * persisted through StoreManager.initialize and InitializeDoneCallback reports the result to the
 * wrapped callback; a card failure skips the store step entirely.
 */
package com.vellavel.diutransport;

import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.util.DiuError;

public class CardInitCallback implements Callback<Void> {
    public final StoreManager storeManager;
    public final Callback<Void> callback;
    public final Auth auth;

    public CardInitCallback(StoreManager storeManager, Callback<Void> callback, Auth auth) {
        this.storeManager = storeManager;
        this.callback = callback;
        this.auth = auth;
    }

    @Override
    public void onSuccess(Void result) {
        // Passing this lets InitializeDoneCallback reach the same caller callback when the store
        // step ends.
        storeManager.initialize(auth, new InitializeDoneCallback(this));
    }

    @Override
    public void onFailure(DiuError error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
