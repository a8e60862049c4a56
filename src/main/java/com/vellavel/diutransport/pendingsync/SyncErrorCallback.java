/*
 * Runs after the transactions that a failed upload still acknowledged have been marked sent, and
 * carries the upload error. If that marking succeeds, a card-locked/unsubscribed error goes to
 * SyncController.handleCardLockedError and any other error ends the sync with failSync. If the
 * marking itself fails, the upload error is chained beneath the new one before failing.
 */
package com.vellavel.diutransport.pendingsync;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;

public class SyncErrorCallback implements Callback {

  public final DiuError error;
  public final TransactionSyncCallback parent;

  public SyncErrorCallback(TransactionSyncCallback parent, DiuError error) {
    this.parent = parent;
    this.error = error;
  }

  @Override
  public void onFailure(DiuError diuError) {
    if (diuError != null) diuError.addBottomCause(error);
    else diuError = error;
    SyncController.failSync(parent.controller, parent.context, diuError, parent.callback);
  }

  @Override
  public void onSuccess(Object object) {
    if (ErrorFactory.isCardLockedUnsubscribedError(error)) {
      SyncController.handleCardLockedError(parent.controller, parent.context, parent.storeManager, parent.callback, error);
    } else {
      SyncController.failSync(parent.controller, parent.context, error, parent.callback);
    }
  }
}
