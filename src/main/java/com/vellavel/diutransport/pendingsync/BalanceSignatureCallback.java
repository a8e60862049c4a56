/*
 * Second step of the pending-trip upload: it receives the card's BalanceSignature and builds a
 * TransactionRestRequest from the device hardware identifier, the Auth's phone id, the balance
 * signature and the parent's pending trips mapped to REST form. It sends that with the Auth token
 * and user, and passes every collaborator from the parent AuthCallback into a new
 * TransactionSyncCallback that handles the server reply. Failures and a null signature end the
 * sync via failSync.
 */
package com.vellavel.diutransport.pendingsync;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.card.BalanceSignature;
import com.vellavel.diutransport.mapper.TripMapper;
import com.vellavel.diutransport.base.EntityMapper;
import com.vellavel.diutransport.rest.model.request.TransactionRestRequest;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;

public class BalanceSignatureCallback implements Callback {

  public final Auth auth;
  public final AuthCallback parent;

  public BalanceSignatureCallback(AuthCallback parent, Auth auth) {
    this.parent = parent;
    this.auth = auth;
  }

  @Override
  public void onFailure(DiuError diuError) {
    if (diuError != null) diuError.addBottomCause(parent.error);
    else diuError = parent.error;
    SyncController.failSync(parent.controller, parent.context, diuError, parent.callback);
  }

  @Override
  public void onSuccess(Object object) {
    BalanceSignature keys = (BalanceSignature) object;
    if (keys != null) {
      TransactionRestRequest request = new TransactionRestRequest();
      request.setHwId(SecurityHelper.getInstance().getHardwareIdentifier(parent.context));
      request.setPhoneId(auth.getPhoneId());
      request.setSignature(keys.getBalanceSignature());
      request.setData(((EntityMapper) TripMapper.getInstance()).storeToRest(parent.pendingTrips));
      parent.restManager.sendTransactions(auth.getToken(), auth.getUser(), request,
          new TransactionSyncCallback(parent.controller, parent.context, parent.storeManager, parent.cardManager,
              parent.restManager, parent.callback, parent.error));
    } else {
      // A null signature result counts as a failure, but unlike onFailure it passes only the
      // parent's stored error, with no incoming error to chain.
      SyncController.failSync(parent.controller, parent.context, parent.error, parent.callback);
    }
  }
}
