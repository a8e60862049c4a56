/*
 * One sync is a chain of callbacks. sync takes the process flag, reads the pending trips and logs
 * in through AuthController with an AuthCallback. Once the trips are uploaded, continueSync
 * confirms a pending recharge through SyncCompleteCallback. failSync and completeSync release the
 * flag, so every path of the chain has to end in one of them, or later syncs are refused as
 * already running. handleCardLockedError is the end used when the host has locked the card.
 */
package com.vellavel.diutransport.sync;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.vellavel.diutransport.AuthController;
import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.ProcessController;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.model.request.AuthRequest;
import com.vellavel.diutransport.pendingsync.AuthCallback;
import com.vellavel.diutransport.pendingsync.SyncCompleteCallback;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Trip;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;
import com.vellavel.diutransport.util.Preferences;

import java.util.List;

/**
 * Synchronizes the card with the transport host: logs in, uploads the pending trips with the signed balance
 * (pendingsync callbacks), then confirms a pending recharge and refreshes the balance. One sync runs at a time.
 */
public final class SyncController {

    /**
     * Identifies the sync job in JobScheduler, so getPendingJob can find it and a new schedule
     * with the same id takes the place of the old one.
     */
    public static final int JOB_ID = 0x44495553;

    /**
     * Created on the first getInstance call and then reused.
     */
    public static SyncController instance;

    public static SyncController getInstance() {
        if (instance == null) {
            instance = new SyncController();
        }
        return instance;
    }

    /**
     * @param request user and password of the login; null (background job) logs in as the stored user
     */
    public void sync(final Context context, final AuthRequest request, final StoreManager storeManager,
                     final CardManager cardManager, final RestManager restManager, final Callback callback) {
        // A false result is taken to mean another sync holds the flag; this call then fails with a
        // warning and leaves the flag as it is.
        if (!ProcessController.setStIsRunning(true)) {
            callback.onFailure(ErrorFactory.getWarnError(context, DiuError.GENERAL_PROCESS_IS_RUNNING));
            return;
        }
        Logger.DEFAULT.logDebug("Sync starting");
        // the base error of the chain: the card still has to be synchronized
        final DiuError error = ErrorFactory.getWarnError(context, DiuError.GENERAL_HAS_TO_SYNC);
        // Trips are read before logging in, so AuthCallback uploads the list that was stored when
        // the sync started.
        storeManager.getPendingTrips(new Callback<List<Trip>>() {
            @Override
            public void onSuccess(List<Trip> pendingTrips) {
                AuthController.getInstance().auth(context, request, storeManager, restManager,
                        new AuthCallback(SyncController.this, cardManager, context, storeManager, restManager,
                                pendingTrips, callback, error));
            }

            @Override
            public void onFailure(DiuError diuError) {
                // A failed read releases the flag at once; nothing has been sent to the host yet.
                failSync(SyncController.this, context, diuError, callback);
            }
        });
    }

    /**
     * After the trips are uploaded: confirms the pending recharge, if any, and refreshes the card balance.
     */
    public void continueSync(Context context, StoreManager storeManager, CardManager cardManager, RestManager restManager,
                             Callback callback, DiuError error) {
        // The outer callback travels on inside SyncCompleteCallback.
        RechargeController.getInstance().doConfirmRecharge(context, storeManager, cardManager, restManager,
                new SyncCompleteCallback(this, context, callback));
    }

    /**
     * Schedules the background sync (DiuSyncJobService) for when the network is available.
     *
     * @param replace whether a sync already scheduled is scheduled anew
     */
    public static void scheduleJob(Context context, boolean replace) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler nothing is scheduled; with replace false an already pending job is
        // kept, e.g. a second call while offline does not reschedule it.
        if (scheduler == null || (!replace && scheduler.getPendingJob(JOB_ID) != null)) {
            return;
        }
        // Scheduling with an id already in use replaces that job, which is how replace true takes
        // effect.
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, DiuSyncJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build());
    }

    public static void failSync(SyncController controller, Context context, DiuError error, Callback callback) {
        Logger.DEFAULT.logError(error, "Sync failed.");
        // The flag is released before the callback runs, so the callback can start a new sync at
        // once.
        ProcessController.setStIsRunning(false);
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    public static void completeSync(SyncController controller, Context context, Callback callback) {
        Logger.DEFAULT.logDebug("Sync done");
        ProcessController.setStIsRunning(false);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * The host locked or unsubscribed the card: the card is locked on this device (no more trips) and the sync
     * fails with 1012 or 1013.
     */
    public static void handleCardLockedError(SyncController controller, Context context, StoreManager storeManager,
                                             Callback callback, DiuError error) {
        // The lock is stored first, so it is already in place when the caller hears of the
        // failure.
        Preferences.getInstance().setLockedCard(context, true);
        failSync(controller, context, ErrorFactory.getCardLockedUnsubscribedError(context, error), callback);
    }
}
