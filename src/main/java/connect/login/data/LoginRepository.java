/*
 * Separates callers from the Retrofit interface: requests come in as library types and go out as
 * Calls through the LoginApi supplied beforehand.
 */
package connect.login.data;

import net.cyritro.libuniversiaconnect.LoginExtTokensRequest;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.UserInfoRequest;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import retrofit2.Call;

/**
 * Requests of the login server, built from the library's parameters.
 */
public interface LoginRepository {

    /**
     * Must be called before any request, since every request is sent through this API.
     */
    void setLoginApi(LoginApi loginApi);

    Call<LoginTokensResponse> login(LoginParameters parameters, String locale);

    Call<LoginTokensResponse> loginWithExternalToken(LoginExtTokensRequest request);

    Call<Void> logout(String accessToken);

    Call<UserInfoResponse> userInfo(UserInfoRequest request);
}
