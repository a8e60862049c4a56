/*
 * Carries the optional login inputs as plain mutable fields with getters and setters: user,
 * password, app version, device id, login token, university id and Firebase token. The fields
 * carry no Gson annotations, so the JSON keys in the class comment are not bound to them here. The
 * five-argument constructor fills five of the seven fields. The Parcelable part writes all seven
 * strings in one fixed order, and the Parcel constructor reads them back in that same order.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {
 *     "deviceId": "string",
 *     "userId": "string",
 *     "password": "string",
 *     "appVersion": "string",
 *     "loginToken": "string",
 *     "universityId": "string",
 *     "firebaseToken": "string"
 * } *
 * <b>All params are optionals</b>
 */
public class LoginParameters implements Parcelable {

    //The user name
    public String mUser;

    //The user password
    public String mPassword;

    //The app version
    public String mAppVersion;

    //The user device ID
    public String mDeviceID;

    //The login token
    public String mToken;

    //The user university id
    public String mUniversityId;

    //The user firebase token
    public String mFbaseToken;

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public String getFbaseToken() {
        return mFbaseToken;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getToken() {
        return mToken;
    }

    public String getUniversityId() {
        return mUniversityId;
    }

    public String getUser() {
        return mUser;
    }

    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    public void setDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    public void setFbaseToken(String mFbaseToken) {
        this.mFbaseToken = mFbaseToken;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUniversityId(String mUniversityId) {
        this.mUniversityId = mUniversityId;
    }

    public void setUser(String mUser) {
        this.mUser = mUser;
    }

    /**
     * App version and university id are not parameters and stay null, so code that needs them must
     * call setAppVersion and setUniversityId after construction.
     */
    public LoginParameters(String user, String password, String deviceID, String token, String fbaseToken) {
        this.mUser = user;
        this.mPassword = password;
        this.mDeviceID = deviceID;
        this.mToken = token;
        this.mFbaseToken = fbaseToken;
    }

    @Override
    public String toString() {
        return "LoginParameters{" +
                "mUser='" + mUser + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mAppVersion='" + mAppVersion + '\'' +
                ", mDeviceID='" + mDeviceID + '\'' +
                ", mToken='" + mToken + '\'' +
                ", mFbaseToken='" + mFbaseToken + '\'' +
                ", mUniversityId='" + mUniversityId + '\'' +
                '}';
    }

    //region <<PARCELABLE>>
    public LoginParameters(Parcel in) {
        // The order must match writeToParcel exactly: user, password, app version, device id,
        // token, Firebase token, university id. Since all seven are strings, swapping two lines
        // would raise no error and would silently put one value into another's field.
        mUser = in.readString();
        mPassword = in.readString();
        mAppVersion = in.readString();
        mDeviceID = in.readString();
        mToken = in.readString();
        mFbaseToken = in.readString();
        mUniversityId = in.readString();
    }

    /**
     * Lets Android rebuild a LoginParameters from a Parcel, for example when it is passed inside
     * an Intent or Bundle.
     */
    public static final Creator<LoginParameters> CREATOR = new Creator<LoginParameters>() {
        @Override
        public LoginParameters createFromParcel(Parcel in) {
            return new LoginParameters(in);
        }

        @Override
        public LoginParameters[] newArray(int size) {
            return new LoginParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in the Parcel constructor.
        dest.writeString(mUser);
        dest.writeString(mPassword);
        dest.writeString(mAppVersion);
        dest.writeString(mDeviceID);
        dest.writeString(mToken);
        dest.writeString(mFbaseToken);
        dest.writeString(mUniversityId);
    }

}
