/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class HomeInfoRequest extends BaseRequest {

    public HomeInfoRequest(String aToken)
    {
        super(aToken);
    }
}
