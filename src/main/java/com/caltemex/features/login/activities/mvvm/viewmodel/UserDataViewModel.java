/*
 * Exposes two asynchronous account requests to the login screen as LiveData: updating the
 * promotion-privacy disclaimer and fetching a university token. Each request raises the shared
 * loading flag and hands a callback to the UserInfoDataModel singleton. That callback lowers the
 * flag and posts either a result or an integer error code. LiveData.setValue requires the main
 * thread, so these callbacks must be delivered on it.
 */
package com.caltemex.features.login.activities.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.datamodels.UserInfoRepository;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;

public class UserDataViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private MutableLiveData<String> disclaimerToken = new MutableLiveData<>();
    private MutableLiveData<Integer> disclaimerError = new MutableLiveData<>();

    private MutableLiveData<String> universityToken = new MutableLiveData<>();
    private MutableLiveData<Integer> universityTokenError = new MutableLiveData<>();

    private UserInfoDataModel userInfoModel = UserInfoDataModel.getInstance();

    /**
     * Returns the same disclaimerToken instance on every call, so an observer attached once keeps
     * receiving later tokens; errors go to the separate getDisclaimerError() stream.
     */
    public MutableLiveData<String> updateDisclaimerPromo(boolean acceptedPrivacy) {
        loading.setValue(true);

        if (userInfoModel != null) {
            userInfoModel.updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
                @Override
                public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                    loading.setValue(false);
                    disclaimerToken.setValue(response.getAccessToken());
                }

                @Override
                public void onDisclaimerError(Integer error, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                    Log.e("loginViewModel", "onDisclaimerError: " + disclaimerType.getValue() + "Error: " + error);
                    loading.setValue(false);
                    disclaimerError.setValue(error);
                }
            }, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY, acceptedPrivacy);
        } else {
            // Without a data model no request is made, and the error stream receives code 1
            // straight away.
            loading.setValue(false);
            disclaimerError.setValue(1);
        }

        return disclaimerToken;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getDisclaimerError() {
        return disclaimerError;
    }

    public MutableLiveData<String> getUniversityToken() {
        loading.setValue(true);
        // Each call replaces both university LiveData objects, so getUniversityTokenError() must
        // be called after this method to observe the instance this request writes to; observers of
        // earlier instances receive nothing more.
        universityToken = new MutableLiveData<>();
        universityTokenError = new MutableLiveData<>();
        userInfoModel.getUniversityToken(new UserInfoRepository.UserUnivTokenListener() {

            @Override
            public void onUnivTokenReceived(final String accessToken) {
                loading.setValue(false);
                universityToken.setValue(accessToken);
            }

            @Override
            public void onUnivTokenError(final Integer errorCod, final String errorDesc) {
                loading.setValue(false);
                universityTokenError.setValue(errorCod);
            }
        });
        return universityToken;
    }

    public MutableLiveData<Integer> getUniversityTokenError() {
        return universityTokenError;
    }
}
