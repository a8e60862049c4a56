/*
 * Carries enrolment data: a required user and password, plus an optional phone and mail.
 */
package com.vellavel.diutransport.model.request;

import java.security.InvalidParameterException;

public final class EnrollRequest {

    public String user;
    public String pwd;
    public String phone;
    public String mail;

    public EnrollRequest() {
    }

    /**
     * Only this constructor enforces the rule: a null user or pwd throws
     * InvalidParameterException, while phone and mail may be null. The no-arg constructor and the
     * setters accept null without any check.
     */
    public EnrollRequest(String user, String pwd, String phone, String mail) {
        if (user == null) {
            throw new InvalidParameterException("'user' cannot be NULL");
        }

        if (pwd == null) {
            throw new InvalidParameterException("'pwd' cannot be NULL");
        }
        this.user = user;
        this.pwd = pwd;
        this.phone = phone;
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUser() {
        return user;
    }


    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
