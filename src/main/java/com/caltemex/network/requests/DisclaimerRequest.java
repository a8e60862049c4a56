/*
 * Request body with the access token only; toString prints an empty brace pair and leaves out the
 * inherited fields.
 */
package com.caltemex.network.requests;

public class DisclaimerRequest extends BaseRequest {

    public DisclaimerRequest(String aToken)
    {
        super(aToken);
    }

    @Override
    public String toString() {
        return "DisclaimerRequest{" +
                '}';
    }
}
