/*
 * Contract between the recharge screen and its flow: the screen calls startProcess once and
 * receives the end through RechargeActivityControllerListener, while UI parts that cannot be built
 * report it through BadResourcesListener.
 */
package com.vellavel.diutransport.recharge.ui;

import com.vellavel.diutransport.util.DiuError;

/**
 * The recharge process that the recharge screen runs.
 */
public interface RechargeActivityController {

    DiuError getConfirmRechargeError();

    boolean isFinishedOK();

    void startProcess();

    /**
     * A screen part could not be built (a resource or the host is missing).
     */
    interface BadResourcesListener {
        void onBadResources();
    }

    /**
     * End of the process.
     */
    interface RechargeActivityControllerListener {
        void onFinishKO(DiuError error);

        void onFinishOK();
    }
}
