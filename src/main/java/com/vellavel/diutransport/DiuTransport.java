package com.vellavel.diutransport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.vellavel.diutransport.card.CardEvent;
import com.vellavel.diutransport.card.CardEventLiveData;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.card.DiuCardProvider;
import com.vellavel.diutransport.mapper.RechargeMapper;
import com.vellavel.diutransport.mapper.TripMapper;
import com.vellavel.diutransport.model.CardData;
import com.vellavel.diutransport.model.Recharge;
import com.vellavel.diutransport.model.SecurityCheck;
import com.vellavel.diutransport.model.TokenCard;
import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.model.request.EnrollRequest;
import com.vellavel.diutransport.model.request.FinishEnrollRequest;
import com.vellavel.diutransport.model.request.RechargeRequest;
import com.vellavel.diutransport.model.request.SyncRequest;
import com.vellavel.diutransport.model.request.TokenCardRequest;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.recharge.ui.DiuRechargeActivity;
import com.vellavel.diutransport.rest.DiuRestProvider;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.rest.model.request.TokenCardRestRequest;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.store.DiuStoreProvider;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;
import com.vellavel.diutransport.util.Preferences;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * This is the main SDK class. All of this methods should be called for using the SDK methods. The SDK should be
 * initialized before using the SDK methods.
 * <p>
 *     For doing this the {@link #initialize(Context)} method should be called.
 * </p>
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DiuTransport {
    /**
     * Log level value for {@link #initialize(Context, int)}
     */
    public static final int LOG_NONE = 0;
    /**
     * Log level value for {@link #initialize(Context, int)}
     */
    public static final int LOG_FULL = 1;
    /**
     * Used for Synchronization blocks
     */
    public static final Object LOCK = new Object();
    /**
     * Save the single instance of DiuTransport in order to make it singleton.
     */
    public static DiuTransport instance;
    /**
     * Application's context
     */
    public Context context;
    /**
     * Midleware Storage Manager
     */
    public StoreManager storeManager;
    /**
     * NFC CardManager
     */
    public CardManager cardManager;
    /**
     * Midleware Service Manager
     */
    public RestManager restManager;

    /**
     * Returns the SDK instance
     *
     * @return instance of DiuTransport (singleton)
     */
    public static DiuTransport getInstance() {
        // The instance is created lazily without holding LOCK, so two threads calling this at the
        // same time before the first assignment can each build their own instance.
        if (instance == null) {
            instance = new DiuTransport();
        }
        return instance;
    }

    /**
     * The SDK should be initialized before using the DiuTransport methods.
     * <p>
     * See {@link #LOG_NONE} and {@link #LOG_FULL} levels for more information.
     * <p>
     * This method is the simplified way to call {@link #initialize(Context, int)} with {@link #LOG_NONE} as
     * logType.
     *
     * @param context An execution context to perform a request
     */
    public void initialize(Context context) {
        initialize(context, LOG_NONE);
    }

    /**
     * The SDK should be initialized before using the DiuTransport methods, logType sets the logger level.
     * <p>
     * See {@link #LOG_NONE} and {@link #LOG_FULL} levels for more information.
     *
     * @param context An execution context to perform a request
     * @param logType An integer that sets the logger level.
     */
    public void initialize(Context context, int logType) {
        synchronized (LOCK) {
            // Initialization only succeeds when an application context exists. That context is
            // stored rather than the caller's, so an Activity passed in is not kept alive by the
            // singleton.
            if (context != null && context.getApplicationContext() != null) {
                // The flag is set before the managers are built. If one of the providers below
                // throws, validateAction will already treat the SDK as initialized.
                ProcessController.initialized = true;
                this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            } else {
                this.context = null;
            }
            if (this.context == null) {
                // This is reached only when the context or its application context is null. It
                // happens after this.context has been cleared, so a failed second call leaves the
                // SDK without a context.
                throw new InvalidParameterException("Context can't be NULL.");
            }
            Logger.DEFAULT.setLevel(logType);
            // The providers receive the caller's context, not this.context. Each one decides for
            // itself which context it keeps.
            storeManager = DiuStoreProvider.getFileStoreManager(context);
            cardManager = DiuCardProvider.getCardManager(context);
            restManager = DiuRestProvider.getDefaultHostRetrofitRestManager(context);

            Logger.DEFAULT.logDebug("DiuTransport initialized.");
        }
    }

    /**
     * This method is used for enrolling the card on this device.
     * <p>
     * If the card is already enrolled on another phone, the callback fails with a warning error and
     * {@link #doFinishEnroll(FinishEnrollRequest, Callback)} can be used to force the enrollment.
     *
     * @param enrollRequest {@link EnrollRequest}
     * @param enrollCallback {@link Callback}
     * @see #doFinishEnroll(FinishEnrollRequest, Callback)
     */
    public void doEnroll(EnrollRequest enrollRequest, Callback<Void> enrollCallback) {
        // Passing false skips the pending-sync warning (1017), so enrollment is still possible
        // when a sync is due.
        if (!ProcessController.validateOrFail(context, false, enrollCallback)) {
            return;
        }

        // A single EnrollState is shared across calls, so doFinishEnroll can see the request, old
        // PAN and error left by the last doEnroll.
        if (EnrollState.instance == null) {
            EnrollState.instance = new EnrollState();
        }
        EnrollState.instance.enroll(context, enrollRequest, storeManager, enrollCallback);
    }

    /**
     * This method is used for finishing the enrollment started with doEnroll. When doEnroll reported the card as
     * enrolled on another phone, the request can force the deletion of the old card before enrolling again.
     *
     * @param request to confirm oldToken deletion
     * @param finishEnrollCallback {@link Callback} response
     * @see #doEnroll(EnrollRequest, Callback)
     */
    public void doFinishEnroll(FinishEnrollRequest request, Callback<Void> finishEnrollCallback) {
        if (!ProcessController.validateOrFail(context, false, finishEnrollCallback)) {
            return;
        }
        if (EnrollState.instance == null) {
            EnrollState.instance = new EnrollState();
        }
        EnrollState.instance.finishEnroll(context, request, storeManager, cardManager, restManager, finishEnrollCallback);
    }

    /**
     * Do recharge call
     *
     * @param rechargeRequest {@link RechargeRequest}
     * @param rechargeCallback {@link Callback}
     */
    public void doRecharge(RechargeRequest rechargeRequest, Callback<Void> rechargeCallback) {
        if (!ProcessController.validateOrFail(context, false, rechargeCallback)) {
            return;
        }

        // The callback is handed over through a static field because the Activity starts in its
        // own task and cannot receive it in the Intent. A second recharge before the first ends
        // replaces the first callback.
        RechargeController.rechargeCallback = rechargeCallback;
        Intent intent = new Intent(context, DiuRechargeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context is the application
        // context, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_EXTRA_REQUEST", rechargeRequest);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * This method is used for synchronizing the card data with the backend.
     *
     * @param syncRequest  {@link SyncRequest}
     * @param syncCallback {@link Callback}
     * @see #getTrips(Callback)
     */
    public void doSync(SyncRequest syncRequest, Callback<Void> syncCallback) {
        if (!ProcessController.validateOrFail(context, false, syncCallback)) {
            return;
        }

        SyncController.getInstance().sync(context, syncRequest, storeManager, cardManager, restManager, syncCallback);
    }

    /**
     * This method is used for requesting the card data (PAN and balance).
     *
     * @param dataCallback {@link Callback}
     * @see #getCardEventObservable()
     */
    public void getCardData(final Callback<CardData> dataCallback) {
        // Passing true makes the call fail with warning 1017 when the preferences say a sync is
        // pending.
        if (!ProcessController.validateOrFail(this.context, true, dataCallback)) {
            return;
        }

        storeManager.getAuth(new Callback() {
            @Override
            public void onSuccess(Object result) {    // result == Auth
                // The PAN comes from the stored Auth and the balance comes from the card. Both are
                // combined in CardBalanceCallback.
                cardManager.getBalanceAsLong(new CardBalanceCallback(dataCallback, (Auth) result));
            }

            @Override
            public void onFailure(DiuError error) {
                if (dataCallback != null) {
                    dataCallback.onFailure(error);
                }
            }
        });
    }

    /**
     * Observable of card events
     *
     * @return {@link CardEvent}
     * @see #getCardData(Callback)
     */
    public LiveData<CardEvent> getCardEventObservable() {
        return CardEventLiveData.getInstance();
    }

    /**
     * Returns the quantity of pending offline trips stored on the device.
     *
     * @param countCallback {@link Callback}
     * @see #doSync(SyncRequest, Callback)
     */
    public void getOfflineTrips(Callback<Integer> countCallback) {
        if (!ProcessController.validateOrFail(context, true, countCallback)) {
            return;
        }

        storeManager.countPendingTransactions(countCallback);
    }

    /**
     * Returns the pending recharge stored on the device.
     *
     * @param pendingCallback {@link Callback}
     * @see #doRecharge(RechargeRequest, Callback)
     */
    public void getPendingRecharge(final Callback<Recharge> pendingCallback) {
        if (!ProcessController.validateOrFail(this.context, true, pendingCallback)) {
            return;
        }

        storeManager.getPendingRecharge(new Callback() {
            @Override
            public void onSuccess(Object result) {
                if (pendingCallback != null) {
                    // The stored recharge is mapped to the UI model. A null result is handed to
                    // the mapper unchanged.
                    pendingCallback.onSuccess(RechargeMapper.getInstance().storeToUi((com.vellavel.diutransport.store.model.Recharge) result));
                }
            }

            @Override
            public void onFailure(DiuError error) {
                if (pendingCallback != null) {
                    pendingCallback.onFailure(error);
                }
            }
        });
    }

    /**
     * Returns the stored recharges
     *
     * @param rechargesCallback {@link Callback}
     */
    public void getRecharges(final Callback<List<Recharge>> rechargesCallback) {
        if (!ProcessController.validateOrFail(this.context, true, rechargesCallback)) {
            return;
        }

        storeManager.getRecharges(new Callback() {
            @Override
            public void onSuccess(Object result) {
                if (rechargesCallback != null) {
                    //noinspection unchecked
                    rechargesCallback.onSuccess(RechargeMapper.getInstance().storeToUi(((List) result)));
                }
            }

            @Override
            public void onFailure(DiuError error) {
                if (rechargesCallback != null) {
                    rechargesCallback.onFailure(error);
                }
            }
        });
    }

    /**
     * This method is used for request all the cards related with certain user
     *
     * @param tokenCardRequest Information for requesting auth and cards
     * @param tokenCallback response containing all the cards
     */
    public void getTokenCards(final TokenCardRequest tokenCardRequest, final Callback<List<TokenCard>> tokenCallback) {
        // No sync check is made here because the Auth is obtained or refreshed through
        // AuthController before the card list is requested.
        if (!ProcessController.validateOrFail(this.context, false, tokenCallback)) {
            return;
        }
        AuthController.getInstance().auth(context, tokenCardRequest, storeManager, restManager, new Callback() {
            @Override
            public void onSuccess(Object result) {      // result == Auth
                Auth value = (Auth) result;
                final TokenCardRestRequest request = new TokenCardRestRequest();
                // The hardware id is computed on this device, while the phone and user ids come
                // from the Auth returned by AuthController.
                request.setHwId(SecurityHelper.getInstance().getHardwareIdentifier(context));
                request.setPhoneId(value.getPhoneId());
                request.setUserId(value.getUserId());
                restManager.getTokenCards(value.getToken(), value.getUser(), request, new TokenCardRestCallback(tokenCallback));
            }

            @Override
            public void onFailure(DiuError error) {
                if (tokenCallback != null) {
                    tokenCallback.onFailure(error);
                }
            }
        });
    }

    /**
     * This method is used for requesting the stored trips in order to show them to the final user.
     *
     * @param tripsCallback {@link Callback}
     * @see #doSync(SyncRequest, Callback)
     */
    public void getTrips(final Callback<List<Trip>> tripsCallback) {
        if (!ProcessController.validateOrFail(this.context, true, tripsCallback)) {
            return;
        }

        storeManager.getTrips(new Callback() {
            @Override
            public void onSuccess(Object result) {
                if (tripsCallback != null) {
                    //noinspection unchecked
                    tripsCallback.onSuccess(TripMapper.getInstance().storeToUi(((List) result)));
                }
            }

            @Override
            public void onFailure(DiuError error) {
                if (tripsCallback != null) {
                    tripsCallback.onFailure(error);
                }
            }
        });
    }

    /**
     * Checks if the device is already enrolled
     *
     * @param enrolledCallback {@link Callback}
     */
    public void isEnrolled(Callback<Boolean> enrolledCallback) {
        if (!ProcessController.validateOrFail(context, false, enrolledCallback)) {
            return;
        }
        storeManager.isEnrolled(enrolledCallback);
    }

    /**
     * Get the state saved on preferences
     * @return boolean
     */
    public boolean isLockedCard() {
        // This reads a local flag in the preferences. It does not query the card or the backend.
        return Preferences.getInstance().isLockedCard(context);
    }

    /**
     * Method that calls to verifyDevice
     * @param isSecureCallback {@link Callback} to manages the responses
     */
    public void isSecure(Callback<SecurityCheck> isSecureCallback){
        // Only initialization is checked here. Context, permission, date and device checks are
        // skipped because the security check result is itself what this method returns.
        DiuError error = ProcessController.initialized ? null : ErrorFactory.getFatalError(context, DiuError.GENERAL_NEED_INITIALIZE);

        if(error != null){
            if(isSecureCallback != null){
                isSecureCallback.onFailure(error);
            }
            return;
        }

        if(isSecureCallback != null){
            isSecureCallback.onSuccess(SecurityHelper.getInstance().verifyDevice(context));
        }
    }

    /**
     * Save the state on preferences
     * @param isLocked state
     */
    public void setLockedCard(boolean isLocked) {
        // No validation runs here, so this can be called before initialize as long as a context is
        // stored.
        Preferences.getInstance().setLockedCard(context, isLocked);
    }
}
