/*
 * Adds only a constructor that accepts a TokenCardRechargeRequest, so a tokenized card recharge
 * goes through the same steps as CardRechargeAuthCallback.
 */
package com.vellavel.diutransport.rechargeflow;

import android.content.Context;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.model.request.TokenCardRechargeRequest;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.rest.RestManager;

/**
 * The recharge request of a tokenized bank card (its token card id instead of card digits).
 */
public class TokenCardRechargeAuthCallback extends CardRechargeAuthCallback {

    /**
     * The request is stored as a plain RechargeRequest; the base class sends a token card id only
     * when the request's payment is a TokenCardPayment.
     */
    public TokenCardRechargeAuthCallback(Context context, TokenCardRechargeRequest request, RestManager restManager,
                                         Callback<RechargeController.CardRechargeResponse> callback) {
        super(context, request, restManager, callback);
    }
}
