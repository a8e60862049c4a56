/*
 * Builds a disclaimer acceptance record. The caller sets type and accepted, while the date and the
 * three device fields get their values when the object is created. Every value has a setter, so
 * any of these defaults can be replaced before the request is sent.
 */
package com.caltemex.network.requests;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class UserDisclaimerRequest extends BaseRequest {
    @SerializedName("type")
    private String mType;

    @SerializedName("date")
    private Long mDate = (System.currentTimeMillis()/ 1000L);

    @SerializedName("accepted")
    private Boolean mAccepted;

    @SerializedName("deviceOs")
    private String mDeviceOS = "Android";

    /**
     * Read from the running device's Build constants when the object is made, not when it is sent.
     */
    @SerializedName("deviceModel")
    private String mDeviceModel = Build.MODEL;

    @SerializedName("deviceVersion")
    private String mDeviceVersion = Build.VERSION.RELEASE;



    public UserDisclaimerRequest(String accessToken) {
        super(accessToken);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public Long getDate() {
        return mDate;
    }

    public void setDate(Long date) {
        mDate = date;
    }

    public Boolean getAccepted() {
        return mAccepted;
    }

    public void setAccepted(Boolean accepted) {
        mAccepted = accepted;
    }

    public String getDeviceOS() {
        return mDeviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        mDeviceOS = deviceOS;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        mDeviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return mDeviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        mDeviceVersion = deviceVersion;
    }
}
