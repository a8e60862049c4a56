/*
 * Completion callback for a sync step: success completes the sync, and a failure whose code
 * ErrorFactory matches to the RECHARGE_REJECTED base code is also treated as completion. Any other
 * error ends the sync via failSync.
 */
package com.vellavel.diutransport.pendingsync;

import android.content.Context;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;

public class SyncCompleteCallback implements Callback {

  public final Context context;
  public final SyncController controller;
  public final Callback callback;

  public SyncCompleteCallback(SyncController controller, Context context, Callback callback) {
    this.controller = controller;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onFailure(DiuError diuError) {
    // The incoming error is used as given here, with no stored cause chained onto it.
    if (ErrorFactory.checkBaseErrorCode(diuError.getCode(), DiuError.RECHARGE_REJECTED)) {
      SyncController.completeSync(controller, context, callback);
    } else {
      SyncController.failSync(controller, context, diuError, callback);
    }
  }

  @Override
  public void onSuccess(Object object) {
    SyncController.completeSync(controller, context, callback);
  }
}
