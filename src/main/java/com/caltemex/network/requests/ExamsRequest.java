/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class ExamsRequest extends BaseRequest {

    public ExamsRequest(String aToken)
    {
        super(aToken);
    }
}
