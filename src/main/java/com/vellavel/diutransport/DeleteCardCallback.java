/*
 * Runs after the backend accepts the card management request sent by finishEnroll: wipes local
 * state and lets the card deletion result drive the wrapped callback, which in that flow is an
 * EnrollAfterDeleteCallback that enrolls again.
 */
package com.vellavel.diutransport;

import android.content.Context;

import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.rest.model.response.RestResponse;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.Preferences;

public class DeleteCardCallback implements Callback<RestResponse> {

    public final Context context;
    public final StoreManager storeManager;
    public final CardManager cardManager;
    public final Callback<Void> callback;

    public DeleteCardCallback(EnrollState state, Context context, StoreManager storeManager, CardManager cardManager, Callback<Void> callback) {
        this.context = context;
        this.storeManager = storeManager;
        this.cardManager = cardManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RestResponse result) {
        // Preferences are reset and the store deleted without waiting for a result (null
        // callback); only cardManager.delete reports back, so a store deletion failure does not
        // stop the chain.
        Preferences.getInstance().reset(context);
        storeManager.delete(null);
        cardManager.delete(callback);
    }

    @Override
    public void onFailure(DiuError error) {
        // The callback is invoked without a null check, so it must be non-null.
        callback.onFailure(error);
    }
}
