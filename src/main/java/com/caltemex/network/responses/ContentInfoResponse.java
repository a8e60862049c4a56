/*
 * Holds an image and a title read by Gson from JSON and parceled as two strings, image first.
 * ContactItemResponse extends it and relies on this order coming before its own fields.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentInfoResponse implements Parcelable {
    @SerializedName("image")
    public String image;


    @SerializedName("title")
    public String title;

    public static final Creator<ContentInfoResponse> CREATOR = new Creator<ContentInfoResponse>() {
        @Override
        public ContentInfoResponse createFromParcel(Parcel source) {
            return new ContentInfoResponse(source);
        }

        @Override
        public ContentInfoResponse[] newArray(int size) {
            return new ContentInfoResponse[size];
        }
    };

    /**
     * Public empty constructor for Gson and direct construction.
     */
    public ContentInfoResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.title);
    }

    protected ContentInfoResponse(Parcel in) {
        this.image = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
