/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class LessonsInfoRequest extends BaseRequest {

    public LessonsInfoRequest(String aToken)
    {
        super(aToken);
    }
}
