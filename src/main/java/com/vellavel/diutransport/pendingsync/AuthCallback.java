/*
 * Starts the pending-trip upload once an Auth has been read: on success it asks the card manager
 * for the balance signature and hands itself and the Auth to a BalanceSignatureCallback, which
 * reads this object's public fields to build and send the request. On failure the sync is ended
 * through SyncController.failSync.
 */
package com.vellavel.diutransport.pendingsync;

import android.content.Context;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;

import java.util.List;

public class AuthCallback implements Callback {

  public final Context context;
  public final CardManager cardManager;
  public final SyncController controller;
  public final StoreManager storeManager;
  public final RestManager restManager;
  public final List pendingTrips;
  public final Callback callback;
  public final DiuError error;

  public AuthCallback(SyncController controller, CardManager cardManager, Context context, StoreManager storeManager,
               RestManager restManager, List pendingTrips, Callback callback, DiuError error) {
    this.controller = controller;
    this.cardManager = cardManager;
    this.context = context;
    this.storeManager = storeManager;
    this.restManager = restManager;
    this.pendingTrips = pendingTrips;
    this.callback = callback;
    this.error = error;
  }

  @Override
  public void onFailure(DiuError diuError) {
    // A null incoming error is replaced by the stored one, so this sync's stored error reaches
    // failSync whether or not the caller supplied an error.
    if (diuError != null) diuError.addBottomCause(error);
    else diuError = error;
    SyncController.failSync(controller, context, diuError, callback);
  }

  @Override
  public void onSuccess(Object object) {
    Auth auth = (Auth) object;
    cardManager.getBalanceAndSignature(new BalanceSignatureCallback(this, auth));
  }
}
