/*
 * Handles the user's answer to the recharge fee dialog. Accepting continues to the gateway step
 * with the same recharge response. Cancelling first discards the pending recharge confirmation,
 * then ends the flow with a RECHARGE_CANCELLED warning, or with the discard error if discarding
 * fails.
 */
package com.vellavel.diutransport.recharge.flow;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.recharge.flow.RechargeFlow.CardRechargeCallback;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.recharge.ui.ConfirmFeeDialogFragment;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;

/**
 * Listener for the Confirm Fee dialog.
 * <p/>
 * Discards the fee or proceeds.
*/
public class ConfirmFeeListener implements ConfirmFeeDialogFragment.MyListener{
	/**
	 * Gives access to the owning RechargeFlow, whose context and store manager the cancel path
	 * uses.
	 */
	public final CardRechargeCallback parentCallback;
	public final RechargeController.CardRechargeResponse response;

	public ConfirmFeeListener(CardRechargeCallback cb, RechargeController.CardRechargeResponse response){
        this.parentCallback = cb;
        this.response = response;
    }

    @Override
    public void onConfirm() {
        // The response whose fee was shown is passed on, so the gateway form comes from it.
        RechargeFlow.proceedToGateway(parentCallback.flow, response);
    }

    @Override
    public void onCancel() {
		RechargeController.getInstance().doDiscardRechargeConfirmRequest(parentCallback.flow.context, parentCallback.flow.storeManager, new Callback<Void>() {
			@Override
			public void onSuccess(Void object) {
				RechargeFlow.reportError(parentCallback.flow, ErrorFactory.getWarnError(parentCallback.flow.context, DiuError.RECHARGE_CANCELLED));
			}

			@Override
			public void onFailure(DiuError err) {
				parentCallback.flow.endWithError(err);
			}
		});
    }
}
