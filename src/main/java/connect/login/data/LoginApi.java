/*
 * Declares the login server's POST endpoints as a Retrofit interface. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it.
 */
package connect.login.data;

import net.cyritro.libuniversiaconnect.LoginExtTokensRequest;
import net.cyritro.libuniversiaconnect.LoginTokensResponse;
import net.cyritro.libuniversiaconnect.UserInfoRequest;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the login server.
 */
public interface LoginApi {

    /** User and password login; answers the session token. */
    @POST("/api/v7/login")
    Call<LoginTokensResponse> doLogin(@Body Map<String, String> loginRequest);

    /** Login with the token of an external (university) login. */
    @POST("/api/v7/login_external")
    Call<LoginTokensResponse> doLoginWithExternalToken(@Body LoginExtTokensRequest loginExtTokensRequest);

    /**
     * The paths begin with a slash, so Retrofit resolves them from the host root and drops any
     * path in the base URL.
     */
    @POST("/api/v7/logout")
    Call<Void> doLogout(@Body Map<String, String> logoutRequest);

    @POST("/api/v7/user_info")
    Call<UserInfoResponse> getUserInfo(@Body UserInfoRequest userInfoRequest);
}
