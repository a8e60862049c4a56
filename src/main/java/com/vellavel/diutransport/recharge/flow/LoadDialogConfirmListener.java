/*
 * Links the load dialog's confirmation to the recharge flow. When the dialog reports a confirm, it
 * finishes the process using the listener held by the ConfirmRechargeCallback it was built with.
 */
package com.vellavel.diutransport.recharge.flow;

import androidx.fragment.app.DialogFragment;

import com.vellavel.diutransport.recharge.ui.LoadDialogFragment;

public class LoadDialogConfirmListener implements LoadDialogFragment.MyListener {

    public final RechargeFlow.GatewayEventListener.ConfirmRechargeCallback owner;

    public LoadDialogConfirmListener(RechargeFlow.GatewayEventListener.ConfirmRechargeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogFragment dialog) {
        RechargeFlow.GatewayEventListener.finishProcess(owner.listener);
    }
}
