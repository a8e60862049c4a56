/*
 * Runs one recharge flow per screen. onCreate marks the recharge process as running and builds a
 * RechargeFlow that calls back onFinishOK or onFinishKO. end then clears that mark, delivers the
 * outcome once to the stored recharge callback and closes the screen.
 */
package com.vellavel.diutransport.recharge.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.ProcessController;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.recharge.flow.RechargeFlow;
import com.vellavel.diutransport.util.DiuError;

/**
 * Recharge screen started by DiuTransport.doRecharge (extra BUNDLE_EXTRA_REQUEST): runs the recharge flow (its
 * dialogs and the payment page) and reports the end to the caller's callback (RechargeController.rechargeCallback).
 * No card emulation while it runs.
 */
public class DiuRechargeActivity extends AppCompatActivity
        implements RechargeActivityController.RechargeActivityControllerListener {

    /** Each recharge screen is a recharge session. */
    private static int sessions;

    /**
     * Built anew in every onCreate, so a recreated screen gets a fresh flow with the next session
     * number.
     */
    private RechargeActivityController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProcessController.setRpIsRunning(true);
        Object request = getIntent().getParcelableExtra("BUNDLE_EXTRA_REQUEST");
        controller = new RechargeFlow(this, getSupportFragmentManager(), ++sessions, request, this);
        // After recreation, when saved state is present, the process is not started again; only
        // the first creation starts it.
        if (savedInstanceState == null) {
            controller.startProcess();
        }
    }

    @Override
    public void onFinishOK() {
        end(null);
    }

    @Override
    public void onFinishKO(DiuError error) {
        end(error);
    }

    private void end(DiuError error) {
        ProcessController.setRpIsRunning(false);
        Callback<Void> callback = RechargeController.rechargeCallback;
        // The static callback is cleared before it is invoked, so a second end call finds null and
        // the caller hears the outcome only once.
        RechargeController.rechargeCallback = null;
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(error);
            }
        }
        // The screen closes whether or not a callback was waiting.
        finish();
    }
}
