/*
 * Each call to getRefreshTokenResponse starts a new renewal and returns the same LiveData, so the
 * loading, error and response values are shared by all calls. On success the new expiry time is
 * copied into the current user info before the response is published.
 */
package com.caltemex.features.webview.fragments.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.webview.fragments.mvvm.repository.WebviewRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.RefreshUserTokenResponse;

/**
 * Renews the session token for the web view: asking for the response starts the renewal.
 */
public class WebviewBaseFragmentViewModel extends ViewModel {
    private final MutableLiveData<RefreshUserTokenResponse> refreshTokenResponse = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public WebviewBaseFragmentViewModel() {
    }

    /**
     * Calling this twice, for example on each observe after a view is recreated, sends two
     * requests. A new observer also gets the last stored response at once.
     */
    public LiveData<RefreshUserTokenResponse> getRefreshTokenResponse() {
        loading.setValue(true);
        WebviewRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(WebviewRepository.class);
        repository.refreshToken(new WebviewRepository.RefreshTokenListener() {
            @Override
            public void onRefreshTokenUpdated(RefreshUserTokenResponse response) {
                // The new expiry is kept, as the home screen does after its own renewal.
                if (UserInfoDataModel.getInstance().getUserInfo() != null)
                    UserInfoDataModel.getInstance().getUserInfo().setExpirationTokenTime(response.getExpirationTokenTime());
                // loading and error are set before the response, so an observer of the response
                // sees them already updated.
                loading.setValue(false);
                error.setValue(false);
                refreshTokenResponse.setValue(response);
            }

            @Override
            public void onRefreshTokenError(Integer errorCode) {
                // The response LiveData is not touched on error, so it keeps any earlier
                // successful value.
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return refreshTokenResponse;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
