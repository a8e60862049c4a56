/*
 * Turns login parameters into the key-value maps the server expects and passes library request
 * objects through unchanged, all via the LoginApi injected with setLoginApi.
 */
package connect.login.data;

import net.cyritro.libuniversiaconnect.LoginExtTokensRequest;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.UserInfoRequest;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LoginRepositoryImpl implements LoginRepository {

    /**
     * Null until setLoginApi is called; any request before that throws NullPointerException.
     */
    private LoginApi loginApi;

    public LoginRepositoryImpl() {
    }

    @Override
    public void setLoginApi(LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    @Override
    public Call<LoginTokensResponse> login(LoginParameters parameters, String locale) {
        // The university id travels as appIdentifier; values missing from the parameters stay in
        // the map as null entries, and the converter decides how they are written.
        Map<String, String> body = new HashMap<>();
        body.put("username", parameters.getUser());
        body.put("password", parameters.getPassword());
        body.put("appIdentifier", parameters.getUniversityId());
        body.put("appVersion", parameters.getAppVersion());
        body.put("deviceId", parameters.getDeviceID());
        body.put("firebaseToken", parameters.getFbaseToken());
        body.put("locale", locale);
        return loginApi.doLogin(body);
    }

    @Override
    public Call<LoginTokensResponse> loginWithExternalToken(LoginExtTokensRequest request) {
        return loginApi.doLoginWithExternalToken(request);
    }

    @Override
    public Call<Void> logout(String accessToken) {
        Map<String, String> body = new HashMap<>();
        // The logout body holds a single field, the access token.
        body.put("accessToken", accessToken);
        return loginApi.doLogout(body);
    }

    @Override
    public Call<UserInfoResponse> userInfo(UserInfoRequest request) {
        return loginApi.getUserInfo(request);
    }
}
