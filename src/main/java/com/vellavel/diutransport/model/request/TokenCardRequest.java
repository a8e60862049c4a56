/*
 * Credential-only request that adds nothing to AuthRequest's user and password.
 */
package com.vellavel.diutransport.model.request;

public final class TokenCardRequest extends AuthRequest {
    public TokenCardRequest() {
        super();
    }

    public TokenCardRequest(String user, String pwd) {
        super(user, pwd);
    }

}
