/*
 * Second step of a card recharge: onSuccess receives the Auth, builds a RechargeRestRequest from
 * it and from the request's payment, and calls callRecharge. The host's answer becomes a
 * CardRechargeResponse holding the gateway URLs, the form, the fee in cents and a Recharge record.
 * That record's refId is the host's refund id, which later identifies the recharge when it is
 * confirmed. Any failure, of the Auth step or of the call, goes to callback unchanged.
 */
package com.vellavel.diutransport.rechargeflow;

import android.content.Context;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.model.CardPayment;
import com.vellavel.diutransport.model.Payment;
import com.vellavel.diutransport.model.TokenCardPayment;
import com.vellavel.diutransport.model.request.RechargeRequest;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.rest.model.request.RechargeRestRequest;
import com.vellavel.diutransport.rest.model.response.RechargeRestResponse;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.store.model.Recharge;
import com.vellavel.diutransport.util.AmountConverter;
import com.vellavel.diutransport.util.DiuError;

import java.math.BigDecimal;

/**
 * With the stored Auth (after the sync that precedes a recharge), asks the host for a recharge of the card and
 * hands on its payment gateway form and the recharge to keep pending until it is confirmed.
 */
public class CardRechargeAuthCallback implements Callback<Auth> {

    public final Context context;
    public final RechargeRequest<?> request;
    public final RestManager restManager;
    public final Callback<RechargeController.CardRechargeResponse> callback;

    public CardRechargeAuthCallback(Context context, RechargeRequest<?> request, RestManager restManager,
                                    Callback<RechargeController.CardRechargeResponse> callback) {
        this.context = context;
        this.request = request;
        this.restManager = restManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Auth auth) {
        final Payment payment = request.getPayment();
        // Taken once, so that the request sent to the host and the stored Recharge carry the same
        // date.
        final long date = System.currentTimeMillis();
        RechargeRestRequest restRequest = new RechargeRestRequest();
        restRequest.setHwId(SecurityHelper.getInstance().getHardwareIdentifier(context));
        restRequest.setPhoneId(auth.getPhoneId());
        restRequest.setUserId(auth.getUserId());
        restRequest.setAmount(AmountConverter.getRechargeConverter().getDecimalAmountString(payment.getAmount()));
        restRequest.setDate(date);
        // Card digits are sent only for a plain card with a PAN; a tokenized card sends its token
        // card id instead, and any other payment sends neither.
        if (payment instanceof CardPayment && ((CardPayment) payment).getPan() != null) {
            String pan = ((CardPayment) payment).getPan().trim();
            // Only the first six digits (the BIN) and the last four of the trimmed PAN are sent,
            // e.g. a 16-digit PAN sends digits 1 to 6 and 13 to 16.
            restRequest.setBin(pan.substring(0, 6));
            restRequest.setLastDig(pan.substring(pan.length() - 4));
        } else if (payment instanceof TokenCardPayment) {
            restRequest.setCardId(((TokenCardPayment) payment).getTokenCardId());
        }
        restManager.callRecharge(auth.getToken(), auth.getUser(), restRequest, new Callback<RechargeRestResponse>() {
            @Override
            public void onSuccess(RechargeRestResponse result) {
                RechargeController.CardRechargeResponse response = new RechargeController.CardRechargeResponse();
                response.urlForm = result.getUrlForm();
                response.urlOk = result.getUrlOk();
                response.urlNok = result.getUrlKO();
                response.form = result.getForm();
                // The fee arrives as a decimal string and is turned into hundredths: "1.25" gives
                // 125, "0.005" gives 0 because intValue truncates, and a missing or empty fee
                // gives 0.
                response.fee = result.getFee() == null || result.getFee().isEmpty()
                        ? 0 : new BigDecimal(result.getFee()).movePointRight(2).intValue();
                Recharge recharge = new Recharge();
                recharge.setType(payment instanceof TokenCardPayment ? Recharge.TYPE_TOKEN_CARD : Recharge.TYPE_CARD);
                recharge.setAmount(payment.getAmount());
                recharge.setDate(date);
                recharge.setRefType(Recharge.REF_TYPE_FINANCIAL);
                // This refund id is what PendingRechargeCallback later sends as Refund_id to
                // confirm this recharge.
                recharge.setRefId(result.getRefundId());
                response.recharge = recharge;
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(DiuError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void onFailure(DiuError error) {
        callback.onFailure(error);
    }
}
