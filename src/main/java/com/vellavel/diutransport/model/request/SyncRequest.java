/*
 * Credential-only request that adds nothing to AuthRequest's user and password.
 */
package com.vellavel.diutransport.model.request;

public final class SyncRequest extends AuthRequest {

    public SyncRequest() {
        super();
    }

    public SyncRequest(String user, String pwd){
        super(user,pwd);
    }

}
