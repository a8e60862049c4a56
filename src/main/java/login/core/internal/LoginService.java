/*
 * Declares the session operations: login by credentials or by external token, logout, and a
 * user-info query. Results are reported through ServicesCallbacks, and the last user info can also
 * be read synchronously.
 */
package login.core.internal;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * Session operations of the connection library.
 */
public interface LoginService {

    /**
     * In LoginServiceImpl, universityId is written into the caller's parameters before the request
     * is sent.
     */
    void doLogin(LoginParameters parameters, String locale, String universityId, ServicesCallbacks.Login callback);

    void doLoginWithExternalToken(LoginParameters parameters, ServicesCallbacks.Login callback);

    /**
     * In LoginServiceImpl the callback may be null here; the login and user-info callbacks are
     * invoked without a null check.
     */
    void doLogout(String accessToken, ServicesCallbacks.Logout callback);

    /** The user info of the last successful request, or null. */
    UserInfoResponse getUserInfo();

    /** Asks the login server for the user info of the given session token. */
    void getUserInfo(LibConnect.Data data, String accessToken, ServicesCallbacks.UserInfo callback);
}
