/*
 * Sends one nullable Boolean under "teachers" with the access token; it stays null until
 * setTeachers is called.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class UserNotificationsRequest extends BaseRequest {

    @SerializedName("teachers")
    private Boolean mTeachers;

    public UserNotificationsRequest(String accessToken) {
        super(accessToken);
    }

    public Boolean getTeachers() {
        return mTeachers;
    }

    public void setTeachers(Boolean teachers) {
        this.mTeachers = teachers;
    }

    /**
     * Prints only mTeachers; the access token from the base request is not part of the text.
     */
    @Override
    public String toString() {
        return "UserNotificationsRequest{" +
                ", mTeachers='" + mTeachers + "'" +
                '}';
    }
}
