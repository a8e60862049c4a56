/*
 * Retrofit declaration of the transport backend's HTTP calls. Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller runs synchronously or
 * asynchronously. Every method sends a POST carrying the session in a Cookie header. login posts
 * credentials to a fixed auth path. The other methods share one path template under
 * integrationm/action and differ only in the body type wrapped in RestRequest and in the response
 * type they deserialize.
 */
package com.vellavel.diutransport.internal;

import com.vellavel.diutransport.rest.model.request.AuthRestRequest;
import com.vellavel.diutransport.rest.model.request.BalanceRestRequest;
import com.vellavel.diutransport.rest.model.request.EnrollRestRequest;
import com.vellavel.diutransport.rest.model.request.ManageRestRequest;
import com.vellavel.diutransport.rest.model.request.RechargeRestRequest;
import com.vellavel.diutransport.rest.model.request.RestRequest;
import com.vellavel.diutransport.rest.model.request.TokenCardRestRequest;
import com.vellavel.diutransport.rest.model.request.TransactionRestRequest;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.vellavel.diutransport.rest.model.response.EnrollRestResponse;
import com.vellavel.diutransport.rest.model.response.LoginRestResponse;
import com.vellavel.diutransport.rest.model.response.RechargeRestResponse;
import com.vellavel.diutransport.rest.model.response.RestResponse;
import com.vellavel.diutransport.rest.model.response.TokenCardRestResponse;
import com.vellavel.diutransport.rest.model.response.TransactionRestResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TransportApi {

    /**
     * The path is relative, with no leading slash, so it is resolved against the base URL and
     * keeps that URL's path when the base URL ends in a slash.
     */
    @POST("recordm/security/auth")
    public Call<LoginRestResponse> login(
            @Header("Cookie") String cookie,
            @Body AuthRestRequest req
    );

    /**
     * The endpoint string replaces {endpoint} in the path, and Retrofit URL-encodes it because
     * encoded is not set. The same template serves all six action calls, so the endpoint argument
     * alone selects the server action.
     */
    @POST("integrationm/action/{endpoint}")
    public Call<TransactionRestResponse> transaction(
            @Path("endpoint") String endpoint,
            @Header("Cookie") String cookie,
            @Body RestRequest<TransactionRestRequest> transactionRestRequestRestRequest
    );


    @POST("integrationm/action/{endpoint}")
    public Call<BalanceRestResponse> balance(
            @Path("endpoint") String endpoint,
            @Header("Cookie") String cookie,
            @Body RestRequest<BalanceRestRequest> balanceRestRequestRestRequest
    );

    /**
     * Unlike the others, manage deserializes into the base RestResponse, so callers get no
     * operation-specific fields.
     */
    @POST("integrationm/action/{endpoint}")
    public Call<RestResponse> manage(
            @Path("endpoint") String endpoint,
            @Header("Cookie") String cookie,
            @Body RestRequest<ManageRestRequest> manageRestRequestRestRequest
    );

    @POST("integrationm/action/{endpoint}")
    public Call<EnrollRestResponse> enroll(
            @Path("endpoint") String endpoint,
            @Header("Cookie") String cookie,
            @Body RestRequest<EnrollRestRequest> enrollRestRequestRestRequest
    );

    @POST("integrationm/action/{endpoint}")
    public Call<TokenCardRestResponse> tokenCard(
            @Path("endpoint") String endpoint,
            @Header("Cookie") String cookie,
            @Body RestRequest<TokenCardRestRequest> tokenCardRestRequestRestRequest
    );

    @POST("integrationm/action/{endpoint}")
    public Call<RechargeRestResponse> recharge(
            @Path("endpoint") String endpoint,
            @Header("Cookie") String cookie,
            @Body RestRequest<RechargeRestRequest> rechargeRestRequest
    );

}
