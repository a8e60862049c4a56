/*
 * Request body that carries only the inherited fields, with the access token set.
 */
package com.caltemex.network.requests;

public class SynchroTagsRequest extends BaseRequest {

    public SynchroTagsRequest(String aToken)
    {
        super(aToken);
    }
}
