/*
 * Resumes enrollment once the old card has been deleted: on success it runs EnrollState.enrollCard
 * with the same managers and the caller's callback, so the forced re-enrollment reports through
 * that callback; a deletion failure goes straight to the caller.
 */
package com.vellavel.diutransport;

import android.content.Context;

import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.util.DiuError;

public class EnrollAfterDeleteCallback implements Callback<Void> {
    /**
     * Its enrollRequest supplies the user, password, phone and mail for the new enroll call, so
     * enroll must have run on this instance before.
     */
    public final EnrollState state;
    public final Context context;
    public final StoreManager storeManager;
    public final CardManager cardManager;
    public final RestManager restManager;
    public final Callback<Void> callback;

    public EnrollAfterDeleteCallback(EnrollState state, Context context, StoreManager storeManager, CardManager cardManager, RestManager restManager, Callback<Void> callback) {
        this.state = state;
        this.context = context;
        this.storeManager = storeManager;
        this.cardManager = cardManager;
        this.restManager = restManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void result) {
        state.enrollCard(context, storeManager, cardManager, restManager, callback);
    }

    @Override
    public void onFailure(DiuError error) {
        // Called without a null check, so the callback must be set.
        callback.onFailure(error);
    }
}
