package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Token cards list queried.
 */
public final class TokenCardRestRequest {

    /** Hardware id. */
    @SerializedName("HW_ID")
    public String hwId;
    /** Phone id. */
    @SerializedName("Phone_ID")
    public String phoneId;
    /** User id. */
    @SerializedName("User_ID")
    public String userId;
    /**
     * @return the hwId
     */
    public String getHwId() {
        // Serialized as "HW_ID", the same key used in the enroll, recharge and transaction
        // requests.
        return hwId;
    }
    /**
     * @return the phoneId
     */
    public String getPhoneId() {
        return phoneId;
    }
    /**
     * @return the userId
     */
    public String getUserId() {
        // The value comes from the caller; nothing here validates or fills in the user id.
        return userId;
    }
    /**
     * @param hwId the hwId to set
     */
    public void setHwId(final String hwId) {
        this.hwId = hwId;
    }
    /**
     * @param phoneId the phoneId to set
     */
    public void setPhoneId(final String phoneId) {
        this.phoneId = phoneId;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
