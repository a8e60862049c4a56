/*
 * Holds the URL of one medium-sized thumbnail, filled by Gson from "url". It parcels that single
 * string, which the protected constructor reads back for the CREATOR; a null URL stays null.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A thumbnail image of the medium size.
 */
public class ChannelMedium implements Parcelable {

    @SerializedName("url")
    public String url;

    public ChannelMedium() {
    }

    protected ChannelMedium(Parcel in) {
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

    public static final Creator<ChannelMedium> CREATOR = new Creator<ChannelMedium>() {
        @Override
        public ChannelMedium createFromParcel(Parcel source) {
            return new ChannelMedium(source);
        }

        @Override
        public ChannelMedium[] newArray(int size) {
            return new ChannelMedium[size];
        }
    };
}
