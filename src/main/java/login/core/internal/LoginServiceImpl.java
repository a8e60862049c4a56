/*
 * Sends the session requests through LoginRepository as asynchronous Retrofit calls and translates
 * each response into ServicesCallbacks. It also mirrors session state into shared places. A
 * successful login or user-info call copies the returned token into NetworkManager.instance, where
 * the secured client's interceptor reads it on each request, and user info is cached in a field. A
 * successful logout clears both. Both login variants share enqueueLogin, which decides between
 * success, API error and plain failure.
 */
package login.core.internal;

import com.google.gson.Gson;

import connect.login.data.LoginRepository;

import java.net.HttpURLConnection;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginExtTokensRequest;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoRequest;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the session requests through the login repository and keeps the session token (for the secured
 * client) and the last user info.
 */
public class LoginServiceImpl implements LoginService {

    private final LoginRepository repository;

    /**
     * Written from response callbacks. It stays null until a user-info request returns 200 and is
     * reset by a successful logout.
     */
    private UserInfoResponse userInfo;

    public LoginServiceImpl(LoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public void doLogin(LoginParameters parameters, String locale, String universityId, ServicesCallbacks.Login callback) {
        // This changes the caller's LoginParameters object, not a copy.
        parameters.setUniversityId(universityId);
        enqueueLogin(repository.login(parameters, locale), callback);
    }

    @Override
    public void doLoginWithExternalToken(LoginParameters parameters, ServicesCallbacks.Login callback) {
        // The external-token request takes its app identifier from the universityId carried in the
        // parameters.
        LoginExtTokensRequest request = new LoginExtTokensRequest(parameters.getFbaseToken());
        request.setUniversityToken(parameters.getToken());
        request.setDeviceId(parameters.getDeviceID());
        request.setAppIdentifier(parameters.getUniversityId());
        request.setAppVersion(parameters.getAppVersion());
        enqueueLogin(repository.loginWithExternalToken(request), callback);
    }

    @Override
    public void doLogout(String accessToken, final ServicesCallbacks.Logout callback) {
        repository.logout(accessToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only a successful HTTP status clears the session; a transport failure in
                // onFailure leaves the token and the cached user info in place.
                if (response.isSuccessful()) {
                    setAccessToken(null);
                    userInfo = null;
                    if (callback != null) callback.onSuccess(response.code());
                } else if (callback != null) {
                    // The failure text is just the status code, for example "500".
                    callback.onFailed(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (callback != null) callback.onFailed(t.getMessage());
            }
        });
    }

    @Override
    public UserInfoResponse getUserInfo() {
        return userInfo;
    }

    @Override
    public void getUserInfo(LibConnect.Data data, String accessToken, final ServicesCallbacks.UserInfo callback) {
        UserInfoRequest request = new UserInfoRequest(accessToken, data.getAppLocale());
        request.setAppIdentifier(data.getUniversityId());
        repository.userInfo(request).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                UserInfoResponse body = response.body();
                // Success requires exactly 200 and a parsed body; a 204 or any other 2xx goes to
                // onError.
                if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                    userInfo = body;
                    // The token returned with the user info replaces the session token used by the
                    // secured client.
                    setAccessToken(body.accessToken);
                    callback.onSuccess(body);
                } else {
                    LoginApiError error = readError(response);
                    // The message from the JSON error body is preferred, then the HTTP reason
                    // phrase.
                    callback.onError(error != null && error.getMessage() != null ? error.getMessage() : response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                // -1 marks a failure with no HTTP status, such as a timeout or an unreachable
                // host.
                callback.onError(t.getMessage(), -1);
            }
        });
    }

    private void enqueueLogin(Call<LoginTokensResponse> call, final ServicesCallbacks.Login callback) {
        call.enqueue(new Callback<LoginTokensResponse>() {
            @Override
            public void onResponse(Call<LoginTokensResponse> call, Response<LoginTokensResponse> response) {
                LoginTokensResponse body = response.body();
                if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                    setAccessToken(body.accessToken);
                    callback.onSuccess(body.accessToken);
                    return;
                }
                // 401 (credentials) and 409 (blocked) are plain failures; other errors with a message
                // for the user come as API errors
                LoginApiError error = readError(response);
                // The 401 and 409 exclusions apply even when the body has a message. For example,
                // a 400 with {"message": ...} goes to onApiError, but a 401 with the same body
                // goes to onFailed.
                if (error != null && error.getMessage() != null && response.code() != HttpURLConnection.HTTP_UNAUTHORIZED && response.code() != HttpURLConnection.HTTP_CONFLICT) {
                    if (error.code == null) {
                        // Fills in the HTTP status when the error JSON carried no code of its own.
                        error.code = response.code();
                    }
                    callback.onApiError(error);
                } else {
                    callback.onFailed(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<LoginTokensResponse> call, Throwable t) {
                callback.onFailed(t.getMessage(), -1);
            }
        });
    }

    private static LoginApiError readError(Response<?> response) {
        try {
            // string() consumes the error body, so this is read once per response. A missing body
            // gives null, and unparseable content or a read error is turned into null by the
            // catch.
            return response.errorBody() != null ? new Gson().fromJson(response.errorBody().string(), LoginApiError.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void setAccessToken(String token) {
        // Does nothing when NetworkManager has not been created, so the token is then kept
        // nowhere.
        if (NetworkManager.instance != null) {
            NetworkManager.instance.accessToken = token;
        }
    }
}
