/*
 * Finishes the discard of a pending recharge confirmation, which RechargeFlow requests when no fee
 * dialog was built. A successful discard still ends the flow with a fatal invalid-resources error,
 * and a failed discard ends it with the discard error.
 */
package com.vellavel.diutransport.recharge.flow;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.recharge.flow.RechargeFlow.CardRechargeCallback;
import com.vellavel.diutransport.util.DiuError;

/**
 * Listener for when discarding fee.
*/
public class FeeDiscardCallback implements Callback<Void>{
	public final CardRechargeCallback responseCallback;

	public FeeDiscardCallback(CardRechargeCallback responseCallback){
        this.responseCallback = responseCallback;
    }

    @Override
    public void onSuccess(Void object) {
        responseCallback.flow.failWithFatalError();
    }

    @Override
    public void onFailure(DiuError err) {
        RechargeFlow.reportError(responseCallback.flow, err);
    }
}
