/*
 * Holds a user name and password pair. The pair is exposed both as public fields and through final
 * accessors, which subclasses such as the recharge, sync and token card requests inherit
 * unchanged.
 */
package com.vellavel.diutransport.model.request;

public class AuthRequest {

    public String user;
    public String pwd;

    public AuthRequest() {
    }

    public AuthRequest(String user, String pwd) {
        this.user = user;
        this.pwd = pwd;
    }

    public final String getPwd() {
        return pwd;
    }

    public final String getUser() {
        return user;
    }


    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
