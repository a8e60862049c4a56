/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class NotificationTargetsRequest extends BaseRequest {
    public NotificationTargetsRequest(String aToken) {
        super(aToken);
    }
}
