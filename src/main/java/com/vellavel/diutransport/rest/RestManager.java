/*
 * Declares the REST operations for authentication, balance lookup, recharge, token-card retrieval,
 * transaction upload and card enrollment or management. Each method returns void and reports its
 * outcome through a callback typed by the matching response model. Apart from callAuth, every
 * method that takes a session token also takes a masked card number to name the card.
 */
package com.vellavel.diutransport.rest;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.CustomCallback;
import com.vellavel.diutransport.rest.model.request.AuthRestRequest;
import com.vellavel.diutransport.rest.model.request.BalanceRestRequest;
import com.vellavel.diutransport.rest.model.request.EnrollRestRequest;
import com.vellavel.diutransport.rest.model.request.ManageRestRequest;
import com.vellavel.diutransport.rest.model.request.RechargeRestRequest;
import com.vellavel.diutransport.rest.model.request.TokenCardRestRequest;
import com.vellavel.diutransport.rest.model.request.TransactionRestRequest;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.vellavel.diutransport.rest.model.response.EnrollRestResponse;
import com.vellavel.diutransport.rest.model.response.LoginRestResponse;
import com.vellavel.diutransport.rest.model.response.RechargeRestResponse;
import com.vellavel.diutransport.rest.model.response.RestResponse;
import com.vellavel.diutransport.rest.model.response.TokenCardRestResponse;
import com.vellavel.diutransport.rest.model.response.TransactionRestResponse;
import com.vellavel.diutransport.util.DiuErrorResponse;

public interface RestManager {
    void callAuth(String token, AuthRestRequest dataObject, Callback<LoginRestResponse> callback);

    /**
     * Balance lookups use CustomCallback, so a failure arrives as a DiuErrorResponse rather than
     * through the plain Callback used by auth, recharge and token-card calls.
     */
    void callGetBalance(String token, String maskedCardNumber, BalanceRestRequest credential, CustomCallback<BalanceRestResponse, DiuErrorResponse> callback);

    void callRecharge(String token, String maskedCardNumber, RechargeRestRequest dataObject, Callback<RechargeRestResponse> callback);

    void getTokenCards(String token, String maskedCardNumber, TokenCardRestRequest dataObject, Callback<TokenCardRestResponse> callback);

    /**
     * Transaction upload also reports failures as DiuErrorResponse.
     */
    void sendTransactions(String token, String maskedCardNumber, TransactionRestRequest dataObject, CustomCallback<TransactionRestResponse, DiuErrorResponse> callback);

    /**
     * Neither enrollment call takes a token or masked card number; the request objects carry
     * everything sent.
     */
    void callEnroll(EnrollRestRequest enrollRestRequest, CustomCallback<EnrollRestResponse, DiuErrorResponse> callback);

    void callEnrollManageCard(ManageRestRequest manageRestRequest, Callback<RestResponse> callback);

}
