/*
 * Runs after pending trips were marked sent following a successful upload. On success it hands the
 * parent's collaborators back to continueSync so the sync proceeds. On failure it chains the
 * parent's stored error under the incoming one and ends the sync via failSync.
 */
package com.vellavel.diutransport.pendingsync;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;

public class SentUpdateCallback implements Callback {

  public final TransactionSyncCallback parent;

  public SentUpdateCallback(TransactionSyncCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onFailure(DiuError diuError) {
    if (diuError != null) diuError.addBottomCause(parent.error);
    else diuError = parent.error;
    SyncController.failSync(parent.controller, parent.context, diuError, parent.callback);
  }

  @Override
  public void onSuccess(Object object) {
    parent.controller.continueSync(parent.context, parent.storeManager, parent.cardManager, parent.restManager,
        parent.callback, parent.error);
  }
}
