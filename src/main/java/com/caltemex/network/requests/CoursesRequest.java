/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class CoursesRequest extends BaseRequest {

    public CoursesRequest(String aToken)
    {
        super(aToken);
    }
}
