/*
 * Handles the server reply to a pending-trip upload. A success body, or a DiuErrorResponse that
 * carries a TransactionRestResponse, leads to markTransactionsSent, which updates stored pending
 * trips up to the returned transaction number. It then calls SentUpdateCallback to continue the
 * sync, or SyncErrorCallback to report the upload error. Replies without a usable response end the
 * sync via failSync. The two child callbacks read this object's public fields, so those fields
 * must hold the current sync's collaborators.
 */
package com.vellavel.diutransport.pendingsync;

import android.content.Context;

import com.vellavel.diucard.util.ByteArray;
import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.CustomCallback;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.rest.model.response.TransactionRestResponse;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.DiuErrorResponse;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;

public class TransactionSyncCallback implements CustomCallback {

  public final Context context;
  public final StoreManager storeManager;
  public final CardManager cardManager;
  public final SyncController controller;
  public final RestManager restManager;
  public final Callback callback;
  public final DiuError error;

  public TransactionSyncCallback(SyncController controller, Context context, StoreManager storeManager,
                          CardManager cardManager, RestManager restManager, Callback callback, DiuError error) {
    this.controller = controller;
    this.context = context;
    this.storeManager = storeManager;
    this.cardManager = cardManager;
    this.restManager = restManager;
    this.callback = callback;
    this.error = error;
  }

  @Override
  public void onFailure(DiuError diuError) {
    // The cast requires every failure reaching this callback to be a DiuErrorResponse or null; any
    // other DiuError subtype would throw ClassCastException here.
    DiuErrorResponse errorResponse = (DiuErrorResponse) diuError;
    DiuError syncError;
    if (errorResponse != null) {
      errorResponse.addBottomCause(error);
      syncError = errorResponse;
    } else {
      syncError = error;
    }
    // A failed response may still carry the last transaction number to mark as sent
    if (errorResponse != null && errorResponse.getResponse() != null
        && errorResponse.getResponse() instanceof TransactionRestResponse) {
      byte[] lastNt = ((TransactionRestResponse) errorResponse.getResponse()).getTransaction();
      // SyncErrorCallback still reports syncError after marking, so the upload failure ends the
      // sync even when the sent flags are updated.
      markTransactionsSent(lastNt, new SyncErrorCallback(this, syncError));
    } else {
      SyncController.failSync(controller, context, syncError, callback);
    }
  }

  @Override
  public void onSuccess(Object response) {
    TransactionRestResponse transactionRestResponse = (TransactionRestResponse) response;
    if (transactionRestResponse != null) {
      markTransactionsSent(transactionRestResponse.getTransaction(), new SentUpdateCallback(this));
    } else {
      // A null success body leaves no transaction number to mark, so the sync fails with the
      // stored error.
      SyncController.failSync(controller, context, error, callback);
    }
  }

  /**
   * Requires a non-null, non-empty lastNt; otherwise the callback fails at once with a warn-level
   * REST_RESPONSE error and the store is not touched. Otherwise the store is asked to mark every
   * pending transaction with NT up to and including lastNt, as the log line states.
   */
  public final void markTransactionsSent(final byte[] lastNt, final Callback<Void> callback) {
    if (lastNt == null || lastNt.length == 0) {
      final DiuError error = ErrorFactory.getWarnError(context, DiuError.REST_RESPONSE,
          new Exception("Bad NT value: " + lastNt));
      callback.onFailure(error);
    } else {
      Logger.DEFAULT.logDebug("DB_Update Set SENT all PendingTransactions with NT <= " + ByteArray.byteArrayToHexString(lastNt));
      storeManager.updateSentPendingTrip(lastNt, new Callback() {

        @Override
        public void onFailure(DiuError diuError) {
          final CustomCallback customCallback = (CustomCallback) callback;
          if (customCallback != null) customCallback.onFailure(diuError);
        }

        @Override
        public void onSuccess(Object object) {
          // The store's result object is dropped: the caller learns only that marking succeeded,
          // through onSuccess(null).
          final CustomCallback customCallback = (CustomCallback) callback;
          if (customCallback != null) customCallback.onSuccess(null);
        }
      });
    }
  }
}
