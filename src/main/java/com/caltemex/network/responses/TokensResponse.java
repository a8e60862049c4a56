/*
 * Wraps a single access token string so that Gson can read it from JSON and Android components can
 * pass it as a Parcelable.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TokensResponse implements Parcelable {

    @SerializedName("accessToken")
    public String accessToken;

    protected TokensResponse(Parcel in) {
        // Only one string is parceled, so this single readString consumes everything writeToParcel
        // wrote.
        accessToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TokensResponse> CREATOR = new Parcelable.Creator<TokensResponse>() {
        @Override
        public TokensResponse createFromParcel(Parcel in) {
            return new TokensResponse(in);
        }

        @Override
        public TokensResponse[] newArray(int size) {
            return new TokensResponse[size];
        }
    };
}
