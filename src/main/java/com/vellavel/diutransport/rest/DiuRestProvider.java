/*
 * Builds the RestManager for the transport host. getDefaultHostRetrofitRestManager sets up
 * Retrofit with Gson and a new OkHttpClient, and RetrofitRestManager turns each RestManager call
 * into one TransportApi call. Every call goes through enqueue, which sorts the result into success
 * or a DiuErrorResponse built by ErrorFactory. Callers therefore see one failure type for HTTP
 * errors, refused answers and network faults.
 */
package com.vellavel.diutransport.rest;

import android.content.Context;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.CustomCallback;
import com.vellavel.diutransport.internal.TransportApi;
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
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.DiuErrorResponse;
import com.vellavel.diutransport.util.ErrorFactory;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The RestManager of the transport host (TransportApi over Retrofit and Gson).
 */
public final class DiuRestProvider {

    /**
     * Only static members are used; no instance is created.
     */
    private DiuRestProvider() {
    }

    /**
     * Each call builds its own Retrofit and OkHttpClient, so managers from separate calls share no
     * connection pool.
     */
    public static RestManager getDefaultHostRetrofitRestManager(Context context) {
        // The host address comes from the system property uja.diutransport.url when it is set,
        // otherwise from the fallback; Retrofit accepts a base URL only if it ends in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("uja.diutransport.url", "https://diutransport.invalid/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient())
                .build();
        return new RetrofitRestManager(retrofit.create(TransportApi.class));
    }

    /**
     * Each integration action posts a RestRequest for the user to integrationm/action/{endpoint}, with the
     * session token as a cookie. Every failure reaches the callback as a DiuErrorResponse, with the host's
     * answer when there is one.
     */
    static final class RetrofitRestManager implements RestManager {

        private final TransportApi api;

        RetrofitRestManager(TransportApi api) {
            this.api = api;
        }

        /**
         * Builds the session cookie value, e.g. token "abc" gives "session=abc"; no token gives
         * null.
         */
        private static String cookie(String token) {
            return token == null ? null : "session=" + token;
        }

        /**
         * In every call the action string equals the endpoint name given to the API method, so the
         * body and the path name the same action.
         */
        private static <T> RestRequest<T> request(String user, String action, T value) {
            RestRequest<T> request = new RestRequest<>(value);
            request.setUser(user);
            request.setAction(action);
            return request;
        }

        @Override
        public void callAuth(String token, AuthRestRequest dataObject, Callback<LoginRestResponse> callback) {
            enqueue(api.login(cookie(token), dataObject), callback);
        }

        @Override
        public void callGetBalance(String token, String maskedCardNumber, BalanceRestRequest credential,
                                   CustomCallback<BalanceRestResponse, DiuErrorResponse> callback) {
            enqueue(api.balance("balance", cookie(token), request(maskedCardNumber, "balance", credential)), callback);
        }

        @Override
        public void callRecharge(String token, String maskedCardNumber, RechargeRestRequest dataObject,
                                 Callback<RechargeRestResponse> callback) {
            enqueue(api.recharge("recharge", cookie(token), request(maskedCardNumber, "recharge", dataObject)), callback);
        }

        @Override
        public void getTokenCards(String token, String maskedCardNumber, TokenCardRestRequest dataObject,
                                  Callback<TokenCardRestResponse> callback) {
            enqueue(api.tokenCard("tokenCards", cookie(token), request(maskedCardNumber, "tokenCards", dataObject)),
                    callback);
        }

        @Override
        public void sendTransactions(String token, String maskedCardNumber, TransactionRestRequest dataObject,
                                     CustomCallback<TransactionRestResponse, DiuErrorResponse> callback) {
            enqueue(api.transaction("transaction", cookie(token), request(maskedCardNumber, "transaction", dataObject)),
                    callback);
        }

        @Override
        public void callEnroll(EnrollRestRequest enrollRestRequest,
                               CustomCallback<EnrollRestResponse, DiuErrorResponse> callback) {
            // Enrollment has no session yet: no cookie is sent, and the user is the user id being
            // enrolled.
            enqueue(api.enroll("enroll", null, request(enrollRestRequest.getUserId(), "enroll", enrollRestRequest)),
                    callback);
        }

        @Override
        public void callEnrollManageCard(ManageRestRequest manageRestRequest, Callback<RestResponse> callback) {
            // Card management sends neither a cookie nor a user.
            enqueue(api.manage("manageCard", null, request(null, "manageCard", manageRestRequest)), callback);
        }

        /**
         * On Android, Retrofit runs these callbacks on the main thread.
         */
        private static <R extends RestResponse> void enqueue(Call<R> call, final CustomCallback<R, ?> callback) {
            call.enqueue(new retrofit2.Callback<R>() {
                @Override
                public void onResponse(Call<R> call, Response<R> response) {
                    R body = response.body();
                    // An HTTP error status is checked before the body, because a failed response
                    // carries no parsed body.
                    if (!response.isSuccessful()) {
                        // 401 and 403 are reported as session errors; any other non-2xx code, e.g.
                        // 500, is reported as a server error.
                        DiuError error = response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN
                                ? ErrorFactory.getRestSessionError(response.code(), response.message())
                                : ErrorFactory.getRestServerError(response.code(), response.message());
                        callback.onFailure(new DiuErrorResponse(error));
                    } else if (body == null || !body.isOk()) {
                        // A 2xx answer can still be refused: a missing body, or one whose isOk is
                        // false, becomes a response error that keeps the body (possibly null) for
                        // the caller.
                        callback.onFailure(new DiuErrorResponse(ErrorFactory.getRestResponseError(body), body));
                    } else {
                        callback.onSuccess(body);
                    }
                }

                @Override
                public void onFailure(Call<R> call, Throwable t) {
                    // IOException covers network faults such as no connection or a timeout; any
                    // other throwable becomes a throwable error.
                    DiuError error = t instanceof IOException
                            ? ErrorFactory.getRestConnectionError(t) : ErrorFactory.getRestThrowableError(t);
                    callback.onFailure(new DiuErrorResponse(error));
                }
            });
        }
    }
}
