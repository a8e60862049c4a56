/*
 * Holds one picture URL filled by Gson from "url". It parcels that single string so it can travel
 * inside a challenge's typed attachment list, rebuilt by the CREATOR through the protected Parcel
 * constructor.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One picture attached to a challenge (shown in its detail carousel and answer screens).
 */
public class Attachments implements Parcelable {

    @SerializedName("url")
    private String url;

    public Attachments() {}

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected Attachments(Parcel in) {
        // A null URL survives the trip, because Parcel's writeString and readString keep null.
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
        @Override
        public Attachments createFromParcel(Parcel source) {
            return new Attachments(source);
        }

        @Override
        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };
}
