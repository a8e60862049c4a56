/*
 * Sends the two subscription requests through Retrofit and turns their replies into listener
 * calls. Each method takes a prepared request from RequestManager and enqueues it. Success is
 * reported only for a 200 reply with a body; any other status goes to the error callback as that
 * code, and a failed call as -1. Calls are stored on the singleton kept by newInstance, so that
 * method must have run first. Loading categories also stores the access token from the reply.
 */
package com.caltemex.features.settings.activities.subscribe.activities.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.UserSubscriptionsRequest;
import com.caltemex.network.requests.UserUpdateSubscriptionRequest;
import com.caltemex.network.responses.UserSubcriptionsResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

/**
 * Repository for the User Subscriptions
 *
 * @see BaseRepository
 */
public class UserSubscriptionsRepository extends BaseRepository {

    /**
     * Created lazily by newInstance; both request methods keep their calls on it.
     */
    private static UserSubscriptionsRepository instance;
    private Call<UserSubcriptionsResponse> categoriesCall;
    private Call<String> updateCall;

    public static UserSubscriptionsRepository newInstance() {
        // Checked again inside the lock so that concurrent first calls create only one instance.
        if (instance == null) {
            synchronized (UserSubscriptionsRepository.class) {
                if (instance == null) {
                    instance = new UserSubscriptionsRepository();
                }
            }
        }

        return instance;
    }

    public UserSubscriptionsRepository() {
        super();
        // Dependencies are injected from the app component; when the application or its component
        // is missing, the error is logged and the app is restarted.
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    public void getSubscriptionCategories(SubscriptionCategoriesListener listener) {
        UserSubscriptionsRequest request = RequestManager.getInstance().getRequest(UserSubscriptionsRequest.class);
        instance.categoriesCall = getAPICrueNetwork().getSubscriptionCategories(request);
        instance.categoriesCall.enqueue(new Callback<UserSubcriptionsResponse>() {
            @Override
            public void onResponse(Call<UserSubcriptionsResponse> call, Response<UserSubcriptionsResponse> response) {
                UserSubcriptionsResponse userSubcriptionsResponse;
                // Any other status, even another 2xx such as 204, or a 200 with no body, goes to
                // the error callback with that status.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    userSubcriptionsResponse = response.body();
                    // Stores the access token the reply carries before handing the body on.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(response.body().getAccessToken());
                    listener.onSubscriptionCategoriesReceived(userSubcriptionsResponse);
                } else {
                    listener.onSubscriptionCategoriesError(response.code());
                }

            }

            @Override
            public void onFailure(Call<UserSubcriptionsResponse> call, Throwable t) {
                Log.e("EditSubscriptionsRepo", "onFailure: " + t.getMessage());
                // -1 stands for no HTTP reply at all, e.g. no network or a timeout.
                listener.onSubscriptionCategoriesError(-1);
            }
        });
    }

    public void updateCategory(String categoryKey, boolean acceptation, SubscribeCategoryListener listener) {
        UserUpdateSubscriptionRequest request = RequestManager.getInstance().getRequest(UserUpdateSubscriptionRequest.class);
        // The template from RequestManager gets this category key and the wanted state before it
        // is sent.
        request.setUserSubscription(new UserUpdateSubscriptionRequest.UserSubscription(categoryKey, acceptation));
        instance.updateCall = getAPICrueNetwork().postSubscriptionCategories(request);
        instance.updateCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    // Passes the status, which here is always 200.
                    listener.onUpdateSubscriptionSuccess(response.code());
                } else {
                    listener.onUpdateSubscriptionError(response.code());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("EditSubscriptionsRepo", "onFailure: " + t.getMessage());
                // Same -1 convention as the categories request, so callers handle both failures
                // alike.
                listener.onUpdateSubscriptionError(-1);
            }
        });
    }

    public interface SubscriptionCategoriesListener {
        void onSubscriptionCategoriesReceived(UserSubcriptionsResponse data);

        void onSubscriptionCategoriesError(Integer error);
    }

    public interface SubscribeCategoryListener {
        void onUpdateSubscriptionSuccess(Integer status);
        void onUpdateSubscriptionError(Integer code);
    }
}
