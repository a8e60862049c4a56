/*
 * Handles the result of sending the gateway form in the recharge flow. On success it stores a
 * fatal cannot-confirm error on the flow. It then shows a RechargeGatewayFragment wired to the
 * flow's gateway and bad-resources listeners, replacing the activity content. Without a
 * bad-resources listener it fails the flow with a fatal error instead. On failure it reports the
 * error through RechargeFlow.
 */
package com.vellavel.diutransport.recharge.flow;

import android.os.Bundle;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.recharge.ui.RechargeActivityController;
import com.vellavel.diutransport.recharge.ui.RechargeGatewayFragment;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;

public class RechargeGatewayCallback implements Callback<Void> {

    public final RechargeFlow screen;
    public final Bundle arguments;

    public RechargeGatewayCallback(RechargeFlow screen, Bundle arguments) {
        this.screen = screen;
        this.arguments = arguments;
    }

    @Override
    public void onSuccess(Void response) {
        Logger.DEFAULT.logDebug("POST_Send GateWayForm");
        // The error is only stored on the flow here. Setting it does not fail the flow by itself.
        screen.confirmRechargeError = ErrorFactory.getFatalError(screen.context, DiuError.RECHARGE_CANNOT_CONFIRM);
        RechargeActivityController.BadResourcesListener badResourcesListener = screen.badResourcesListener;
        RechargeGatewayFragment.OnGatewayEventListener gatewayEventListener = screen.gatewayListener;
        // The gateway fragment can only be shown when a bad-resources listener is set
        RechargeGatewayFragment fragment;
        if (badResourcesListener == null) {
            fragment = null;
        } else {
            fragment = new RechargeGatewayFragment();
            fragment.gatewayEventListener = gatewayEventListener;
            fragment.badResourcesListener = badResourcesListener;
        }
        if (fragment == null) {
            screen.failWithFatalError();
        } else {
            // Arguments given at construction are forwarded to the fragment. When they are null,
            // the fragment keeps none.
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            // addToBackStack lets back navigation pop the gateway fragment and bring back the
            // previous content.
            screen.fragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onFailure(DiuError error) {
        // A failure skips fragment creation entirely and goes to the flow's shared error
        // reporting.
        RechargeFlow.reportError(screen, error);
    }
}
