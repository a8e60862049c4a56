/*
 * Holds the access token from a login tokens reply, filled by Gson through "accessToken" or by the
 * String constructor. The token is its only state, so parceling writes and reads just that one
 * value.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Login tokens
 * <p>
 * An example response:
 * <pre>
 * {
 *   "accessToken": "string"
 * }
 * </pre>
 */

public class LoginTokensResponse implements Parcelable {

    //The accessToken
    @SerializedName("accessToken")
    public String accessToken;

    /**
     * No no-argument constructor is declared, so this and the Parcel constructor are the only ways
     * the class builds an instance itself.
     */
    public LoginTokensResponse(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "LoginTokensResponse{" +
                "accessToken='" + accessToken + '\'' +
                '}';
    }

    //region <<PARCELABLE>>
    public LoginTokensResponse(Parcel in) {
        // Reads the single string that writeToParcel writes; a null token comes back as null.
        accessToken = in.readString();
    }

    public static final Creator<LoginTokensResponse> CREATOR = new Creator<LoginTokensResponse>() {
        @Override
        public LoginTokensResponse createFromParcel(Parcel in) {
            return new LoginTokensResponse(in);
        }

        @Override
        public LoginTokensResponse[] newArray(int size) {
            return new LoginTokensResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
    }
    //endregion

}
