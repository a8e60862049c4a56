package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Enroll a new user in our services.
 */
public final class EnrollRestRequest {
    
    /** Hardware id. */
    @SerializedName("HW_ID")
    public String hwId;
    /** Mail address. */
    @SerializedName("Email")
    public String mail;
    /** Phone number. */
    @SerializedName("Phone_Number")
    public String phone;
    /** Password. */
    @SerializedName("Password")
    public String pwd;
    /** User id. */
    @SerializedName("User_ID")
    public String userId;
    /**
     * @return the hwId
     */
    public String getHwId() {
        // The JSON keys in this class are capitalised with underscores, for example "HW_ID" and
        // "User_ID", and must match what the back end expects.
        return hwId;
    }
    /**
     * @return the mail
     */
    public String getMail() {
        return mail;
    }
    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }
    /**
     * @return the pwd
     */
    public String getPwd() {
        // The password is kept and serialized as plain text in the "Password" field.
        return pwd;
    }
    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @param hwId the hwId to set
     */
    public void setHwId(String hwId) {
        // The setter only stores the value; there is no check, so null leaves the key out when
        // Gson drops nulls.
        this.hwId = hwId;
    }
    /**
     * @param mail the mail to set
     */
    public void setMail(String mail) {
        this.mail = mail;
    }
    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * @param pwd the pwd to set
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        // The same user id field appears under "User_ID" in the recharge and token card requests.
        this.userId = userId;
    }
}
