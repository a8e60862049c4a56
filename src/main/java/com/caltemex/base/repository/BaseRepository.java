/*
 * Fetches a named content item from the API and hands the raw string result to a
 * ContentInfoListener, and also turns a Retrofit call into a cache key. The constructor injects
 * two API interfaces and a Context through the application component, and it keeps the secured
 * interface as the one getContentInfo uses. If injection cannot happen, that interface stays null
 * and every request fails at once with -1. getContentInfo sends a token-carrying POST when a
 * stored token exists and a GET without one otherwise, and both routes report through the same
 * listener callbacks. getCacheRequestPrimaryKey relies on bodyToString: the key is the request URL
 * followed by the MD5 sum of the serialized body.
 */
package com.caltemex.base.repository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.caltemex.AppcrueApplication;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.requests.ContentInfoRequest;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;
import net.cyritro.libuniversiacore.StringUtils;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base Repository
 */

public class BaseRepository {
    /**
     * Simple name of the runtime subclass, so log lines name the concrete repository rather than
     * BaseRepository.
     */
    private String logTag = getClass().getSimpleName();

    /**
     * Filled by BaseRepository_MembersInjector; the constructor copies it into apiNetwork only
     * after injection has run.
     */
    @Inject
    @Named("ApiServicesSecured")
    AppCrueInterface securedApi;

    @Inject
    @Named("ApiServicesNotSecured")
    AppCrueInterface unsecuredApi;

    /**
     * Injected Context that getContentInfo uses to look up the current language through
     * LocaleHelper; getContext also returns it.
     */
    @Inject
    Context context;

    /**
     * Interface that every getContentInfo request goes through. It stays null when the constructor
     * could not inject, which is why getContentInfo checks it before anything else.
     */
    private AppCrueInterface apiNetwork;

    /**
     * Holds the most recent call built by getContentInfo; each request replaces it, so only the
     * latest one is held.
     */
    private Call<String> contentInfoCall;

    /**
     * Callbacks for getContentInfo. An HTTP 200 delivers the body string, any other HTTP status
     * delivers that code, and local or transport failures deliver -1. getContentInfo itself never
     * calls onContentInfoCacheReceived.
     */
    public interface ContentInfoListener {
        void onContentInfoReceived(String response);
        void onContentInfoError(Integer responseCode);
        void onContentInfoCacheReceived(String response);
    }

    /**
     * Injection needs both the application instance and its component. When either is missing the
     * fields stay null, and if only the component is missing the app is restarted.
     */
    public BaseRepository() {
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
            apiNetwork = securedApi;
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            if (AppcrueApplication.getAppInstance() != null)
                AppcrueApplication.getAppInstance().restartApp();
        }
    }

    /**
     * Only the first pagination controller is read; any further ones are ignored. Validation
     * failures reach the listener before this method returns, while network results arrive later
     * through Retrofit's callbacks.
     */
    public void getContentInfo(ContentInfoListener listener, String keyName, String destinyType, PaginationController... paginationControllers) {
        if (apiNetwork == null) {
            Log.e(logTag, "getContentInfo: Error injecting API Network Interface (NULL)");
            listener.onContentInfoError(-1);
            return;
        }

        if (StringUtils.isEmptyOrNull(keyName) || StringUtils.isEmptyOrNull(destinyType)) {
            Log.e(logTag, "KeyName or DestinyType are NULL or Empty");
            listener.onContentInfoError(-1);
            return;
        }

        // Whether a stored token exists decides the request shape: with a token, a POST body
        // carrying it; without one, a GET with each value passed as a separate argument.
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        if (!StringUtils.isEmptyOrNull(token)) {
            ContentInfoRequest contentInfoRequest = new ContentInfoRequest(token, LocaleHelper.getInstance(context).getLanguage(),
                    destinyType, keyName);

            // Pagination is optional here; without a controller, setPaginationParams is not called
            // at all.
            if (paginationControllers != null && paginationControllers.length > 0)
                contentInfoRequest.setPaginationParams(paginationControllers[0].getPagination());

            contentInfoCall = apiNetwork.postContentInfoSerializedItem(contentInfoRequest);

            // enqueue is asynchronous, so this catch only covers exceptions thrown while
            // scheduling, such as Retrofit rejecting a call that was already executed. Those are
            // mapped to -1.
            try {
                contentInfoCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // Only exactly 200 counts as success; other 2xx codes such as 201 or 204
                        // reach onContentInfoError with that code.
                        if (response.code() == HttpURLConnection.HTTP_OK)
                            listener.onContentInfoReceived(response.body());
                        else
                            listener.onContentInfoError(response.code());
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        // Network or processing failures carry no HTTP status, so -1 stands in as
                        // the error code.
                        Log.e(logTag, "onResponse: " + t.getMessage());
                        listener.onContentInfoError(-1);
                    }
                });
            } catch (Exception ex) {
                Log.e(logTag, "onResponse: " + ex.getMessage());
                listener.onContentInfoError(-1);
            }

        } else {
            // Block and rows come from the first controller when one is given; with none, both
            // arguments are passed as null.
            PaginationParams paginationObj = paginationControllers != null &&
                    paginationControllers.length > 0 ? paginationControllers[0].getPagination() : null;
            // Tokenless route: the fixed app id and version strings travel together with the
            // language, destiny type and key name.
            contentInfoCall = apiNetwork.getContentInfoSerializedItem(LocaleHelper.getInstance(context).getLanguage(), destinyType, keyName,
                    "YOUR_APP_ID", "7.10.1",
                    (paginationObj != null ?
                            Integer.valueOf(paginationObj.getBlock()) : null),
                    (paginationObj != null ? Integer.valueOf(paginationObj.getRows()) : null));

            try {
                // Same result mapping as the token route: 200 gives the body, other codes give the
                // code, and failures give -1.
                contentInfoCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (response.code() == HttpURLConnection.HTTP_OK)
                            listener.onContentInfoReceived(response.body());
                        else
                            listener.onContentInfoError(response.code());
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        Log.e(logTag, "onResponse: " + t.getMessage());
                        listener.onContentInfoError(-1);
                    }
                });
            } catch (Exception ex) {
                Log.e(logTag, "onResponse: " + ex.getMessage());
                listener.onContentInfoError(-1);
            }
        }
    }

    //region Getters / Setters

    /**
     * Returns the API network interface
     *
     * @return AppCrueInterface
     */
    public AppCrueInterface getAPICrueNetwork() {
        return this.apiNetwork;
    }

    public Context getContext() {
        return this.context;
    }

    //endregion

    //region DB Methods

    protected void clearPendingNotifications() {
        // Delegates to the application's DB manager. Unlike the constructor, this does not check
        // whether the application instance is null.
        AppcrueApplication.getAppInstance().getDBManager().clearPendingNotification();
    }

    //endregion

    //region Cache methods

    public String bodyToString(final okhttp3.Request request){
        // Serializes the body of a rebuilt copy of the request into an okio Buffer and decodes it
        // as UTF-8. A request without a body yields an empty string, and an IOException yields a
        // fixed message string instead of the body.
        try {
            final okhttp3.Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if(copy.body()!=null) {
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } else
                return "";
        } catch (final IOException e) {
            return "Exception converting request body into String";
        }
    }

    /**
     * Builds the key as the URL string plus the MD5 of the body text. A bodyless GET gets its URL
     * followed by the MD5 of an empty string, and two POSTs to the same URL differ only through
     * their bodies' hashes. Returns null if MD5 is not available.
     */
    public String getCacheRequestPrimaryKey(Call<?> call) {
        String primaryKey = null;
        String urlRequest = call.request().url().toString();
        String bodyRequest = bodyToString(call.request()) != null ? bodyToString(call.request()) : "";
        try {
            primaryKey = urlRequest + Global.getMD5SumFromString(bodyRequest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return primaryKey;
    }

    //endregion



}
