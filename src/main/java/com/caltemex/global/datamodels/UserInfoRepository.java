/*
 * Wraps the backend calls about the current user: fetching a university token and sending
 * disclaimer or commercial-consent choices. Each method builds a request, enqueues it through
 * Retrofit and reports asynchronously through one of the two listener interfaces declared here.
 * Both disclaimer methods store the access token from any response body in AppCrueCryptedPrefs
 * before telling the listener, so later backend calls pick up the refreshed token. Errors carry
 * the HTTP status, or -1 when the call itself fails. The token method also uses -1 when a 200
 * reply has no body. One shared instance is obtained through getInstance.
 */
package com.caltemex.global.datamodels;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.TokensUnivRequest;
import com.caltemex.network.requests.UserDisclaimerRequest;
import com.caltemex.network.requests.UserUpdateRequest;
import com.caltemex.network.responses.TokensUnivResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoRepository extends BaseRepository {

    //******************************************************************************************************************
    // Attributes
    //******************************************************************************************************************
    private static UserInfoRepository instance;

    //******************************************************************************************************************
    // Constructors
    //******************************************************************************************************************
    public static UserInfoRepository getInstance() {
        if (instance == null) {
            synchronized (UserInfoRepository.class) {
                if (instance == null) {
                    instance = new UserInfoRepository();
                }
            }
        }
        return instance;
    }


    //******************************************************************************************************************
    // Public methods
    //******************************************************************************************************************

    public void getUserUniversityToken(String idUniversity, UserUnivTokenListener listener) {

        TokensUnivRequest univRequest = RequestManager.getInstance().getRequest(TokensUnivRequest.class);
        univRequest.setId(idUniversity);

        Call<TokensUnivResponse> call = getAPICrueNetwork().getTokenUniversity(univRequest);
        call.enqueue(new Callback<TokensUnivResponse>() {
            @Override
            public void onResponse(Call<TokensUnivResponse> call, Response<TokensUnivResponse> response) {
                if (listener != null) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        TokensUnivResponse tokenUnivResponse = response.body();
                        if (tokenUnivResponse != null) {
                            listener.onUnivTokenReceived(tokenUnivResponse.key);
                        } else {
                            listener.onUnivTokenError(-1, "getTokenUniversity Response is null");

                        }

                    } else {
                        listener.onUnivTokenError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<TokensUnivResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onUnivTokenError(-1, t.getMessage());
                }
            }
        });
    }

    /**
     * Sends the accepted flag for one disclaimer type, and the listener hears back with that same
     * type on error. The listener must not be null, because the callbacks call it without a check.
     */
    public void updatedDisclaimerByUser(UserRepositoryDisclaimerListener listener, LibConnectDisclaimersInfoResponse.DisclaimerType type, boolean acepted) {

        UserDisclaimerRequest request = RequestManager.getInstance().getRequest(UserDisclaimerRequest.class);
        request.setAccepted(acepted);
        // The request carries the enum's getValue() result, not the constant itself.
        request.setType(type.getValue());

        Call<LibConnectDisclaimersUpdateResponse> call = getAPICrueNetwork().updateUserDisclaimers(request);

        call.enqueue(new Callback<LibConnectDisclaimersUpdateResponse>() {
            @Override
            public void onResponse(Call<LibConnectDisclaimersUpdateResponse> call, Response<LibConnectDisclaimersUpdateResponse> response) {

            }

            @Override
            public void onFailure(Call<LibConnectDisclaimersUpdateResponse> call, Throwable t) {

            }
        });


        // The update is sent a second time; only this call reports back to the listener
        getAPICrueNetwork().updateUserDisclaimers(request).enqueue(new Callback<LibConnectDisclaimersUpdateResponse>() {
            @Override
            public void onResponse(Call<LibConnectDisclaimersUpdateResponse> call, Response<LibConnectDisclaimersUpdateResponse> response) {
                LibConnectDisclaimersUpdateResponse userDisclaimer = response.body();
                // With a null body the error callback is called with the HTTP status, so a caller
                // waiting on this request always gets an answer.
                if (userDisclaimer != null) {
                    // The token is saved before the status is checked, so a non-200 reply that
                    // still has a body replaces the stored backend token.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(userDisclaimer.getAccessToken());
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        listener.onDisclaimerUpdated(userDisclaimer);
                    } else {
                        listener.onDisclaimerError(response.code(), type);
                    }
                } else {
                    listener.onDisclaimerError(response.code(), type);
                }
            }

            @Override
            public void onFailure(Call<LibConnectDisclaimersUpdateResponse> call, Throwable t) {
                // Failures that bring no HTTP response, such as no connection or a timeout, reach
                // the listener as -1.
                listener.onDisclaimerError(-1, type);
            }
        });
    }

    /**
     * Sends only the commercial-message flag for the user of accessToken; errors are always
     * reported as COMMERCIAL_PUSH_PRIVACY.
     */
    public void updateUserDisclaimers(UserRepositoryDisclaimerListener listener, String accessToken, boolean acepted) {

        // The token goes into the call as a separate argument next to a request body that holds
        // only the commercial-message flag. Unlike updatedDisclaimerByUser, this path takes no
        // RequestManager request.
        Call<LibConnectDisclaimersUpdateResponse> call = getAPICrueNetwork().putUpdateUserDisclaimers(accessToken, buildAcceptCommercialRequest(acepted));

        call.enqueue(new Callback<LibConnectDisclaimersUpdateResponse>() {
            @Override
            public void onResponse(Call<LibConnectDisclaimersUpdateResponse> call, Response<LibConnectDisclaimersUpdateResponse> response) {
                LibConnectDisclaimersUpdateResponse userDisclaimer = response.body();
                if (userDisclaimer != null) {
                    // As in updatedDisclaimerByUser, any body's token is persisted even when the
                    // status is not 200.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(userDisclaimer.getAccessToken());
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        listener.onDisclaimerUpdated(userDisclaimer);
                    } else {
                        listener.onDisclaimerError(response.code(), LibConnectDisclaimersInfoResponse.DisclaimerType.COMMERCIAL_PUSH_PRIVACY);
                    }
                } else {
                    // A reply without a body, such as a 204 for which Retrofit gives a null body,
                    // ends as onDisclaimerError(204, COMMERCIAL_PUSH_PRIVACY).
                    listener.onDisclaimerError(response.code(), LibConnectDisclaimersInfoResponse.DisclaimerType.COMMERCIAL_PUSH_PRIVACY);
                }
            }

            @Override
            public void onFailure(Call<LibConnectDisclaimersUpdateResponse> call, Throwable t) {
                // No HTTP status exists on transport failure, so -1 marks it apart from every real
                // status code.
                listener.onDisclaimerError(-1, LibConnectDisclaimersInfoResponse.DisclaimerType.COMMERCIAL_PUSH_PRIVACY);
            }
        });

    }

    //******************************************************************************************************************
    // Inner and Anonymous Classes
    //******************************************************************************************************************

    public interface UserUnivTokenListener {
        void onUnivTokenReceived(String token);

        /**
         * errorCode is the HTTP status, or -1 for a missing body or a failed call.
         */
        void onUnivTokenError(Integer errorCode, String message);
    }

    public interface UserRepositoryDisclaimerListener {
        void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse userDisclaimer);

        /**
         * errorCode is the HTTP status, or -1 when the call failed with no response. type names
         * the disclaimer the failed update was about.
         */
        void onDisclaimerError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType type);
    }

    //******************************************************************************************************************
    // Private methods
    //******************************************************************************************************************

    private UserUpdateRequest buildAcceptCommercialRequest(boolean accepted) {
        // Built directly rather than through RequestManager, and only the commercial-message flag
        // is set on it.
        UserUpdateRequest userCommercialPrivacyRequest = new UserUpdateRequest();

        userCommercialPrivacyRequest.setAcceptCommercialMessage(accepted);

        return userCommercialPrivacyRequest;
    }
}
