/*
 * Request body with the token only; RequestManager.getRequest has no branch for it.
 */
package com.caltemex.network.requests;

public class LogoutRequest extends BaseRequest {

    public LogoutRequest(String token) {
        super(token);
    }

}
