/*
 * Carries the message of a refused request's error body, filled by Gson from "message". As a
 * Parcelable it writes just that one string, and the protected Parcel constructor reads it back
 * for the CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a refused request; its message is shown to the user.
 */
public class ApiError implements Parcelable {

    @SerializedName("message")
    public String message;

    public ApiError() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the single string that writeToParcel writes; any new field must be added to both in
     * the same order.
     */
    protected ApiError(Parcel in) {
        this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApiError> CREATOR = new Creator<ApiError>() {
        @Override
        public ApiError createFromParcel(Parcel source) {
            return new ApiError(source);
        }

        @Override
        public ApiError[] newArray(int size) {
            return new ApiError[size];
        }
    };
}
