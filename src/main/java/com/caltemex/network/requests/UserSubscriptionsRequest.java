package com.caltemex.network.requests;

/**
 * Adds nothing to the base request; the access token alone identifies the call.
 */
public class UserSubscriptionsRequest extends BaseRequest {

    public UserSubscriptionsRequest(String accessToken) {
        super(accessToken);
    }
}
