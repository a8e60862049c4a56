/*
 * Sends a promotion subscription and fetches one promotion by id through the app's network API,
 * reporting each outcome through a callback interface. A subscription counts as successful only on
 * HTTP 200 with a body; it then saves the returned access token and calls onResponse. Any other
 * status goes to onError with that code, and a failure with no response goes there with -1.
 * getPromoById reads the last stored token and issues its request only when that token is
 * non-empty. The constructor injects dependencies through the application component.
 */
package com.caltemex.features.promotions.activities.mvvm.repository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.responses.TokensResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public class PromotionsDetailRepository extends BaseRepository {

    //region PROMOS DATALISTENER
    public interface PromosDataListener {
        /**
         * Receives the result of getPromoById: the promotion on HTTP 200 with a body, otherwise
         * the status code, or -1 when the call failed without a response.
         */
        void onPromoReceived(Promotion promo);
        void onPromoError(Integer errorCode);
    }
    //endregion

    //region SUBSCRIPTIONS
    public void postPromoSubscription(Context context,
                               int promoId,
                               int universityId,
                               String gcmRegistrationId,
                               OnPromoSubscriptionResponse onPromoSubscriptionResponse) {
        // The promo id goes in the path and the pressed button's position (the caller's
        // universityId argument) in the subscribedButton field.
        Call<TokensResponse> promoSubscription =
                getAPICrueNetwork().postSubscribePromos(promoId,
                        String.valueOf(universityId),
                        gcmRegistrationId);
        // enqueue runs the request asynchronously, so this method returns before either callback
        // below has run.
        promoSubscription.enqueue(new retrofit2.Callback<TokensResponse>() {
            @Override
            public void onResponse(@NonNull Call<TokensResponse> call,
                                   @NonNull Response<TokensResponse> response) {
                // Only status 200 counts as success; another 2xx such as 204, or a 200 with no
                // body, goes to onError with its status code.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    TokensResponse tokensResponse = response.body();
                    // The token is stored before onResponse, so whatever the listener starts
                    // afterwards runs after the save.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(tokensResponse.accessToken);
                    onPromoSubscriptionResponse.onResponse();
                } else {
                    onPromoSubscriptionResponse.onError(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<TokensResponse> call, @NonNull Throwable t) {
                Log.e("PromotionsDetailRepo", "onFailure: " + t.getMessage());
                // -1 marks a failure with no HTTP response, kept apart from real status codes,
                // which are positive.
                onPromoSubscriptionResponse.onError(-1);
            }
        });
    }

    /**
     * Callback for postPromoSubscription: onResponse carries no data, and onError gets the status
     * code or -1.
     */
    public interface OnPromoSubscriptionResponse {
        void onResponse();
        void onError(Integer value);
    }
    //endregion

    //region Promos
    public void getPromoById(Context context,
                      int promoId,
                      @NonNull final PromosDataListener listener) {
        String lastToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // With a null or empty token no request is made and the listener is never called, so a
        // caller must not count on a callback arriving.
        if (!StringUtils.isEmptyOrNull(lastToken)) {
            final Call<Promotion> call = getAPICrueNetwork().getPromoById(promoId, lastToken);
            call.enqueue(new Callback<Promotion>() {
                @Override
                public void onResponse(@NonNull Call<Promotion> call,
                                       @NonNull Response<Promotion> response) {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        listener.onPromoReceived(response.body());
                    } else {
                        // As with the subscription, anything other than 200 with a body reports
                        // the raw status code.
                        listener.onPromoError(response.code());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Promotion> call,
                                      @NonNull Throwable t) {
                    Log.e("PromoDetailRepository", "onFailure: " + t.getMessage());
                    listener.onPromoError(-1);
                }
            });
        }
    }
    //endregion

    //region INSTANCE
    public static PromotionsDetailRepository newInstance() { return new PromotionsDetailRepository(); }

    //region Lifecycle
    public PromotionsDetailRepository() {

        // Injection needs both the application instance and its component. When either is missing,
        // the error is logged and an app restart is requested instead, so this instance gets no
        // injected dependencies.
        if (AppcrueApplication.getAppInstance() == null || AppcrueApplication.getAppInstance().getAppComponent() == null) {
            Log.e("DisclaimersViewModel",
                    "Error Appinstance is null? : "
                            + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        } else {

            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        }
    }
    //endregion
    //endregion
}
