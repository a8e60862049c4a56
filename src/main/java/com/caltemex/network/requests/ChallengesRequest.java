/*
 * Request body that carries only the inherited fields plus the given access token.
 */
package com.caltemex.network.requests;

public class ChallengesRequest extends BaseRequest {

    public ChallengesRequest(String aToken)
    {
        super(aToken);
    }
}
