/*
 * Card-emulation service that decides whether the phone may act as the card, builds the MIFARE
 * applet that answers readers, and relays each stage of a tap to CardEventLiveData. One
 * CardManagerImpl, created in onCreate, serves the applet as listener and file loader and reports
 * trips and failures back through this service as its CardEventListener. Every callback publishes
 * a CardEvent with postValue, so it can run off the main thread. LiveData keeps only the latest
 * pending value, so events posted in quick succession may reach observers merged.
 */
package com.vellavel.diutransport.card;

import com.vellavel.diucard.Applet;
import com.vellavel.diucard.AppletService;
import com.vellavel.diucard.mifare.MFApplet;
import com.vellavel.diutransport.ProcessController;
import com.vellavel.diutransport.emulation.CardEventListener;
import com.vellavel.diutransport.emulation.CardManagerImpl;
import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.security.LockedStore;
import com.vellavel.diutransport.store.DiuStoreProvider;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Preferences;

public final class DiuCardService extends AppletService implements CardEventListener {

    public CardManagerImpl cardManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing this as listener routes trips and store failures from the manager into the UI
        // event stream.
        cardManager = new CardManagerImpl(this, this);
    }

    @Override
    public final Applet getApplet(byte[] lastSelectedAid) {
        MFApplet applet = null;
        try {
            // The manager fills both applet roles: it receives command and selection callbacks,
            // and it loads and saves the card image.
            applet = new MFApplet("646975734d6966617265456d753130", cardManager, cardManager);
        } catch (Exception e) {
            // On failure the error is posted and null is returned to the base service.
            onFailure(ErrorFactory.getFatalError(this, DiuError.STORE_CORRUPTED, e));
        }
        return applet;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets observers to idle so that a stale tap state does not stay visible after the
        // service stops.
        CardEventLiveData.getInstance().postValue(CardEvent.idle());
    }

    @Override
    public final boolean isEnabled() {
        // Checks run from device-wide conditions down to card data; the first one that fails posts
        // its error and refuses emulation, so each attempt reports only one reason.
        DiuError securityError = ProcessController.checkDeviceSecurity(this);
        if (securityError != null) {
            onFailure(securityError);
            return false;
        }
        DiuError dateError = ProcessController.checkDeviceDate(this);
        if (dateError != null) {
            onFailure(dateError);
            return false;
        }
        boolean mainLock = Preferences.getInstance().isLockedCard(this);
        if (mainLock) {
            onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED_MANUALLY));
            return false;
        }
        if (ProcessController.isRpIsRunning()) {
            onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED, new IllegalStateException("Processing recharge.")));
            return false;
        }
        StoreManager storeManager = DiuStoreProvider.getFileStoreManager(this);
        // Refuses when the stored card image cannot be read, including read errors that
        // readMasterFile logs and turns into null. The check is skipped if onCreate has not yet
        // set the manager.
        if (cardManager != null && !(cardManager.readMasterFile(null) != null)) {
            onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED_NO_DATA));
            return false;
        }
        if (storeManager.exists()) {
            // Both sync-related refusals schedule a sync job first, so the blocking condition can
            // clear before the next tap.
            if (storeManager.hasPendingRechargeConfirmRequest()) {
                SyncController.scheduleJob(this, false);
                onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED_NEED_CONFIRM_RECHARGE));
                return false;
            }
            if (!storeManager.canAddPendingTransaction()) {
                SyncController.scheduleJob(this, false);
                onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED_NEED_SYNC));
                return false;
            }
            if (LockedStore.isRkIsRunning()) {
                onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED));
            }
            return true;
        }
        onFailure(ErrorFactory.getWarnError(this, DiuError.CARD_LOCKED_NO_DATA));
        return false;
    }

    @Override
    public void onFieldDetected() {
        // The flag stays set from field detection until field loss, so other code can tell that a
        // tap is in progress.
        ProcessController.setCoIsRunning(true);
        CardEventLiveData.getInstance().postValue(new CardEvent(CardEvent.STATUS_FIELD_DETECTED, CardEvent.NO_TRIP, CardEvent.NO_REASON, CardEvent.NO_ERROR));
    }

    @Override
    public void onFieldLost(int reason) {
        ProcessController.setCoIsRunning(false);
        CardEventLiveData.getInstance().postValue(new CardEvent(CardEvent.STATUS_FIELD_LOST, CardEvent.NO_TRIP, reason, CardEvent.NO_ERROR));
    }

    @Override
    public void onSelected() {
        CardEventLiveData.getInstance().postValue(new CardEvent(CardEvent.STATUS_SELECTED, CardEvent.NO_TRIP, CardEvent.NO_REASON, CardEvent.NO_ERROR));
    }

    @Override
    public void onTrip(Trip trip) {
        CardEventLiveData.getInstance().postValue(new CardEvent(CardEvent.STATUS_TRIP, trip, CardEvent.NO_REASON, CardEvent.NO_ERROR));
    }

    @Override
    public void onFailure(DiuError error) {
        CardEventLiveData.getInstance().postValue(CardEvent.onFailure(error));

    }

}
