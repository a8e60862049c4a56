/*
 * Wraps a single key string that Gson binds and that is parceled as one string. A public
 * no-argument constructor allows direct creation, and toString prints the key.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TokensUnivResponse implements Parcelable {

    @SerializedName("key")
    public String key;

    /**
     * The empty constructor leaves key null until Gson or a caller sets it.
     */
    public TokensUnivResponse() {
    }

    protected TokensUnivResponse(Parcel in) {
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    public static final Parcelable.Creator<TokensUnivResponse> CREATOR = new Parcelable.Creator<TokensUnivResponse>() {
        @Override
        public TokensUnivResponse createFromParcel(Parcel in) {
            return new TokensUnivResponse(in);
        }

        @Override
        public TokensUnivResponse[] newArray(int size) {
            return new TokensUnivResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null key prints as key='null'.
        return "TokensUnivResponse{" +
                "key='" + key + '\'' +
                '}';
    }
}
