package com.caltemex.network.requests;

/**
 * Adds nothing to the base request; the appId alone identifies the call.
 */
public class UserSubscriptionsRequest extends BaseRequest {

    public UserSubscriptionsRequest(String appId) {
        super(appId);
    }
}
