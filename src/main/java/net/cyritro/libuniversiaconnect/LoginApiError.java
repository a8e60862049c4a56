/*
 * Gson maps the JSON keys code, message and error onto the public fields. It uses the no-argument
 * constructor, so any field missing from the body stays null. toString prints the three values
 * with the two strings quoted, for example LoginApiError{code=401, message='x', error='y'}.
 */
package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the login server: HTTP code, a message for the user and the error key.
 */
public class LoginApiError {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("error")
    public String error;

    public LoginApiError() {
    }

    public LoginApiError(Integer code, String message, String error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "LoginApiError{code=" + code + ", message='" + message + "', error='" + error + "'}";
    }
}
