/*
 * Runs a background sync when the Android job scheduler starts this job. It builds a file-backed
 * store manager, a REST manager for the default host and a card manager, then hands all three to
 * the shared SyncController. The sync callback ends the job through finish: a successful sync ends
 * it without a retry, and a failed one asks the scheduler to reschedule. If the system stops the
 * job early, ProcessController's running flag is cleared and a retry is requested.
 */
package com.vellavel.diutransport.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.ProcessController;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.card.DiuCardProvider;
import com.vellavel.diutransport.rest.DiuRestProvider;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.store.DiuStoreProvider;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.Logger;

public final class DiuSyncJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Logger logger = Logger.DEFAULT;
        logger.logDebug("Starting");


        final StoreManager storeManager = DiuStoreProvider.getFileStoreManager(this);
        final RestManager restManager = DiuRestProvider.getDefaultHostRetrofitRestManager(this);
        final CardManager cardManager = DiuCardProvider.getCardManager(this);
        final SyncController syncController = SyncController.getInstance();

        syncController.sync(this, null, storeManager, cardManager, restManager, new Callback<Void>() {
            @Override
            public void onSuccess(final Void result) {
                logger.logDebug("onSuccess");
                finish(DiuSyncJobService.this, params, false);
            }

            @Override
            public void onFailure(final DiuError e) {
                logger.logError("onFailure", e);
                finish(DiuSyncJobService.this, params, true);
            }
        });

        // Returning true tells the scheduler the work continues asynchronously, so the job stays
        // open until the callback calls jobFinished through finish.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        final Logger logger = Logger.DEFAULT;
        logger.logDebug("Stopping");
        ProcessController.setStIsRunning(false);
        // Returning true asks the scheduler to reschedule the interrupted job.
        return true;
    }

    public static void finish(final DiuSyncJobService service, final JobParameters params, final boolean needReschedule) {
        final Logger logger = Logger.DEFAULT;
        logger.logDebug("Finishing");
        service.jobFinished(params, needReschedule);
    }
}
