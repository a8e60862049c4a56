/*
 * Holds the access token returned after a disclaimers update, filled by Gson through "accessToken"
 * or by either constructor. The token is its only state, so the Parcelable part writes and reads
 * just that one string. getCREATOR hands out the same static CREATOR for code that wants it
 * through a method.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Disclaimers info
 * <p>
 * An example response:
 * <pre>
 *{
 *    "accessToken": ""
 *}
 * </pre>
 */

public class LibConnectDisclaimersUpdateResponse implements Parcelable {
    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public LibConnectDisclaimersUpdateResponse() {
    }

    public LibConnectDisclaimersUpdateResponse(String accessToken) {
        this.mAccessToken = accessToken;
    }

    // The accessToken
    @SerializedName("accessToken")
    public String mAccessToken;

    //region <<PARCELABLE>>

    public LibConnectDisclaimersUpdateResponse(Parcel in) {
        // Reads the single string written by writeToParcel; a null token round-trips as null.
        mAccessToken = in.readString();
    }

    public static final Creator<LibConnectDisclaimersUpdateResponse> CREATOR = new Creator<LibConnectDisclaimersUpdateResponse>() {
        @Override
        public LibConnectDisclaimersUpdateResponse createFromParcel(Parcel in) {
            return new LibConnectDisclaimersUpdateResponse(in);
        }

        @Override
        public LibConnectDisclaimersUpdateResponse[] newArray(int size) {
            return new LibConnectDisclaimersUpdateResponse[size];
        }
    };

    public static Creator<LibConnectDisclaimersUpdateResponse> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccessToken);
    }
    //endregion
}
