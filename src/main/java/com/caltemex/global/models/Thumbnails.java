/*
 * Holds the medium-size thumbnail, filled by Gson from the "medium" key. As a Parcelable it can be
 * passed between Android components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails implements Parcelable {

    @Expose
    @SerializedName("medium")
    public ChannelMedium medium;

    /**
     * Reads the single field in the order writeToParcel wrote it. The ChannelMedium class loader
     * lets the parcel resolve the stored class.
     */
    protected Thumbnails(Parcel in) {
        medium = in.readParcelable(ChannelMedium.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(medium, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Thumbnails> CREATOR = new Creator<Thumbnails>() {
        @Override
        public Thumbnails createFromParcel(Parcel in) {
            return new Thumbnails(in);
        }

        @Override
        public Thumbnails[] newArray(int size) {
            return new Thumbnails[size];
        }
    };
}
