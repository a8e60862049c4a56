package com.vellavel.diutransport;

import com.vellavel.diutransport.rest.model.response.LoginRestResponse;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.util.DiuError;

/**
 * This callback runs after the login response. It stores the new token through the StoreManager
 * before auth completes.
 */
public class TokenUpdateCallback implements Callback<LoginRestResponse> {
    public final AuthController.AuthRequestCallback authCallback;
    public final Auth auth;

    public TokenUpdateCallback(AuthController.AuthRequestCallback authCallback, Auth auth) {
        this.authCallback = authCallback;
        this.auth = auth;
    }

    @Override
    public void onSuccess(LoginRestResponse result) {
        // The chain only continues on success. AuthDoneCallback reaches back through this object
        // for the context, the callback and the Auth.
        authCallback.storeManager.updateToken(result.getToken(), new AuthDoneCallback(this));
    }

    @Override
    public void onFailure(DiuError error) {
        authCallback.callback.onFailure(error);
    }
}
