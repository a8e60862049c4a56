/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class MarksRequest extends BaseRequest {

    public MarksRequest(String aToken)
    {
        super(aToken);
    }
}
