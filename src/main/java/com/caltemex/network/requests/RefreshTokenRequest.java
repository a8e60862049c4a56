/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class RefreshTokenRequest extends BaseRequest {

    public RefreshTokenRequest(String aToken)
    {
        super(aToken);
    }

}
