/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class TimetableRequest extends BaseRequest {

    public TimetableRequest(String aToken)
    {
        super(aToken);
    }
}
