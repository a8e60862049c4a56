/*
 * Decides whether enrollment may go ahead from the Auth read out of the store: no stored Auth
 * reports success, while an existing one becomes the old-card warning through buildOldPanError,
 * which also records the PAN and error in EnrollState for finishEnroll.
 */
package com.vellavel.diutransport;

import android.content.Context;

import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.util.DiuError;

public class EnrollAuthCallback implements Callback<Auth> {

    public final EnrollState state;
    public final Context context;
    public final Callback<Void> callback;

    public EnrollAuthCallback(EnrollState state, Callback<Void> callback, Context context) {
        this.state = state;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Auth result) {
        if (result == null) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                // tmpPan comes from the stored Auth because no server response exists here; a
                // stored PAN becomes both state.pan and the message of the warning's exception.
                callback.onFailure(state.buildOldPanError(context, null, result.getPan()));
            }
        }
    }

    @Override
    public void onFailure(DiuError error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
