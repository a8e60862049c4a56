/*
 * Runs a login in two hops. auth asks the StoreManager for the stored Auth, whose result lands in
 * AuthRequestCallback. That callback checks the user, builds an AuthRestRequest and hands it with
 * the stored token to RestManager. The REST result goes to a TokenUpdateCallback built from this
 * callback and the stored Auth. The fields of AuthRequestCallback carry the context, request,
 * managers and caller's callback along the chain, while store failures and failed user checks go
 * straight to the caller.
 */
package com.vellavel.diutransport;

import android.content.Context;

import com.vellavel.diutransport.model.request.AuthRequest;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.rest.model.request.AuthRestRequest;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;

/**
 * Logs the enrolled user in to the transport host and stores the new session token before handing the stored
 * Auth on (TokenUpdateCallback, then AuthDoneCallback).
 */
public final class AuthController {

    public static AuthController instance;

    /**
     * Builds the instance on the first call and returns that same one afterwards.
     */
    public static AuthController getInstance() {
        if (instance == null) {
            instance = new AuthController();
        }
        return instance;
    }

    /**
     * @param request user and password; null (a background sync) logs in as the stored user
     * @param callback gets the stored {@link Auth}
     */
    public void auth(Context context, AuthRequest request, StoreManager storeManager, RestManager restManager, Callback callback) {
        storeManager.getAuth(new AuthRequestCallback(context, request, storeManager, restManager, callback));
    }

    /**
     * Receives the stored Auth and sends the login request.
     */
    public static final class AuthRequestCallback implements Callback<Auth> {
        public final Context context;
        public final AuthRequest request;
        public final StoreManager storeManager;
        public final RestManager restManager;
        public final Callback callback;

        public AuthRequestCallback(Context context, AuthRequest request, StoreManager storeManager, RestManager restManager,
                                   Callback callback) {
            this.context = context;
            this.request = request;
            this.storeManager = storeManager;
            this.restManager = restManager;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Auth auth) {
            // no card enrolled on this device: nobody to log in
            if (auth == null) {
                callback.onFailure(ErrorFactory.getWarnError(context, DiuError.GENERAL_USER_NOT_EXISTS));
                return;
            }
            // A given user must match the stored one; a null request or null user skips the check,
            // so a background sync logs in as whoever is stored.
            if (request != null && request.getUser() != null && !request.getUser().equals(auth.getUser())) {
                callback.onFailure(ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_USER));
                return;
            }
            AuthRestRequest login = new AuthRestRequest();
            // Always sends the stored user name; when the request named one, the check above has
            // already made the two equal.
            login.setUser(auth.getUser());
            // A null request sends a null password; the stored token goes with the call either
            // way.
            login.setPwd(request == null ? null : request.getPwd());
            // Passes this callback on so the next step can reach the caller's callback and the
            // managers, together with the stored Auth.
            restManager.callAuth(auth.getToken(), login, new TokenUpdateCallback(this, auth));
        }

        @Override
        public void onFailure(DiuError error) {
            // Store failures reach the caller unchanged.
            callback.onFailure(error);
        }
    }
}
