/*
 * Holds the video id of a playlist item and its publication time, both as strings filled by Gson.
 * It parcels them in that order, and the protected constructor reads them back the same way for
 * the CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Content details of a playlist item: the video it points to and when that video was published.
 */
public class ContentDetails implements Parcelable {

    @SerializedName("videoId")
    public String videoId;

    /**
     * The time is kept as the text received, so it must be parsed before sorting or formatting. It
     * is null when the key is missing.
     */
    @SerializedName("videoPublishedAt")
    public String videoPublishedAt;

    public ContentDetails() {
    }

    protected ContentDetails(Parcel in) {
        this.videoId = in.readString();
        this.videoPublishedAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.videoPublishedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentDetails> CREATOR = new Creator<ContentDetails>() {
        @Override
        public ContentDetails createFromParcel(Parcel source) {
            return new ContentDetails(source);
        }

        @Override
        public ContentDetails[] newArray(int size) {
            return new ContentDetails[size];
        }
    };
}
