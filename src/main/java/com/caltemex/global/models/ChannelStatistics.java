/*
 * Holds a channel's subscriber and video counts exactly as received, written and read as two
 * strings in the same order.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Counters of a channel, as the data API sends them (strings).
 */
public class ChannelStatistics implements Parcelable {

    /**
     * Kept as text, so it must be parsed before any arithmetic or number formatting. It is null
     * when the key is missing.
     */
    @SerializedName("subscriberCount")
    public String subscriberCount;

    @SerializedName("videoCount")
    public String videoCount;

    public ChannelStatistics() {
    }

    protected ChannelStatistics(Parcel in) {
        this.subscriberCount = in.readString();
        this.videoCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subscriberCount);
        dest.writeString(this.videoCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelStatistics> CREATOR = new Creator<ChannelStatistics>() {
        @Override
        public ChannelStatistics createFromParcel(Parcel source) {
            return new ChannelStatistics(source);
        }

        @Override
        public ChannelStatistics[] newArray(int size) {
            return new ChannelStatistics[size];
        }
    };
}
