/*
 * Receives the stored pending recharge, or null, and calls callGetBalance with the device ids and
 * the pending recharge's refund id. A successful answer is written to the card through
 * cardManager.setBalance. Only after that write succeeds is the pending recharge marked done, so a
 * failed write leaves it pending for the next attempt. When the host answers with a bad refund id
 * error, the stored reference status decides between dropping the recharge and keeping it.
 */
package com.vellavel.diutransport.rechargeflow;

import android.content.Context;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.CustomCallback;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.rest.model.request.BalanceRestRequest;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.store.model.Recharge;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.DiuErrorResponse;
import com.vellavel.diutransport.util.ErrorFactory;

/**
 * Confirms the pending recharge, if any: asks the host for the card's signed balance naming the recharge, writes
 * it to the card and marks the recharge done. A recharge that the host does not know as paid stays pending
 * (1314), unless the gateway rejected it: then it is dropped (1309).
 */
public class PendingRechargeCallback implements Callback<Recharge> {

    public final Context context;
    public final StoreManager storeManager;
    public final CardManager cardManager;
    public final RestManager restManager;
    public final Callback<Void> callback;
    public final Auth auth;

    public PendingRechargeCallback(Context context, StoreManager storeManager, CardManager cardManager,
                                   RestManager restManager, Callback<Void> callback, Auth auth) {
        this.context = context;
        this.storeManager = storeManager;
        this.cardManager = cardManager;
        this.restManager = restManager;
        this.callback = callback;
        this.auth = auth;
    }

    @Override
    public void onSuccess(final Recharge pending) {
        BalanceRestRequest request = new BalanceRestRequest();
        request.hwId = SecurityHelper.getInstance().getHardwareIdentifier(context);
        request.phoneId = auth.getPhoneId();
        // With no pending recharge the refund id is null, and the call only refreshes the balance.
        request.refundId = pending == null ? null : pending.getRefId();
        restManager.callGetBalance(auth.getToken(), auth.getUser(), request,
                new CustomCallback<BalanceRestResponse, DiuErrorResponse>() {
                    @Override
                    public void onSuccess(BalanceRestResponse balance) {
                        cardManager.setBalance(balance, new Callback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                if (pending == null) {
                                    callback.onSuccess(null);
                                } else {
                                    // The outer callback is handed straight to the store, so the
                                    // store's result ends the chain.
                                    storeManager.updateDonePendingRecharge(callback);
                                }
                            }

                            @Override
                            public void onFailure(DiuError error) {
                                callback.onFailure(error);
                            }
                        });
                    }

                    @Override
                    public void onFailure(DiuError error) {
                        // The cast holds for RetrofitRestManager, which delivers every failure as
                        // a DiuErrorResponse. Any error other than a bad refund id, and any error
                        // without a pending recharge, is passed on unchanged.
                        if (pending == null || !ErrorFactory.isBadRefundIdError((DiuErrorResponse) error)) {
                            callback.onFailure(error);
                        } else if (Recharge.REF_STATUS_NOK.equals(pending.getRefStatus())) {
                            storeManager.deletePendingRecharge(new Callback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    callback.onFailure(ErrorFactory.getWarnError(context, DiuError.RECHARGE_REJECTED, error));
                                }

                                @Override
                                public void onFailure(DiuError deleteError) {
                                    callback.onFailure(deleteError);
                                }
                            });
                        } else {
                            // Not known as rejected, so the recharge is left stored and the
                            // failure is fatal.
                            callback.onFailure(ErrorFactory.getFatalError(context, DiuError.RECHARGE_CANNOT_CONFIRM, error));
                        }
                    }
                });
    }

    @Override
    public void onFailure(DiuError error) {
        // A failure to read the pending recharge ends the chain without calling the host.
        callback.onFailure(error);
    }
}
