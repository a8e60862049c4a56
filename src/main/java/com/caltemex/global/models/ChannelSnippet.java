/*
 * Holds a channel's title and thumbnails, filled by Gson. It parcels the title string and then the
 * Thumbnails object as a nested Parcelable. The constructor reads them in the same order using
 * Thumbnails' class loader, so Thumbnails must be Parcelable too.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Snippet of a channel resource: its title and thumbnails.
 */
public class ChannelSnippet implements Parcelable {

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * A null thumbnails object survives the parcel as null, so readers must check it before
     * reaching the images.
     */
    @Expose
    @SerializedName("thumbnails")
    public Thumbnails thumbnails;

    protected ChannelSnippet(Parcel in) {
        title = in.readString();
        thumbnails = in.readParcelable(Thumbnails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(thumbnails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelSnippet> CREATOR = new Creator<ChannelSnippet>() {
        @Override
        public ChannelSnippet createFromParcel(Parcel in) {
            return new ChannelSnippet(in);
        }

        @Override
        public ChannelSnippet[] newArray(int size) {
            return new ChannelSnippet[size];
        }
    };
}
