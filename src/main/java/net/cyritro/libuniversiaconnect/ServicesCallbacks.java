/*
 * Groups the callback contracts for login, logout and user-info calls. Each reports success with
 * its payload or failure with a message or code, and login can also report an API error.
 */
package net.cyritro.libuniversiaconnect;

public interface ServicesCallbacks {


    interface Login {
        void onSuccess(String accessToken);
        void onFailed(String failCode, Integer responseCode);
        void onApiError(LoginApiError error);
    }

    interface Logout {
        void onSuccess(Integer responseCode);
        void onFailed(String failCode);
    }

    interface UserInfo {
        void onSuccess(UserInfoResponse userInfo);
        void onError(String message, Integer code);
    }


}
