/*
 * Holds a title, description, thumbnail set, channel title, playlist id and publish time as
 * decoded by Gson. It passes them between components as a Parcelable, with the thumbnails nested
 * as a Parcelable of their own.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet implements Parcelable {

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("thumbnails")
    public Thumbnails thumbnails;

    @Expose
    @SerializedName("channelTitle")
    public String channelTitle;

    @Expose
    @SerializedName("playlistId")
    public String playlistId;

    @Expose
    @SerializedName("publishedAt")
    public String publishedAt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        // writeParcelable records the object's class name before its contents, or a null marker,
        // so a missing thumbnails value survives the trip. The caller's flags are passed through
        // to the nested write.
        dest.writeParcelable(this.thumbnails, flags);
        dest.writeString(this.channelTitle);
        dest.writeString(this.playlistId);
        dest.writeString(this.publishedAt);
    }

    protected Snippet(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        // The Thumbnails class loader lets the recorded class name be resolved. This read sits
        // between description and channelTitle to mirror the write order.
        this.thumbnails = in.readParcelable(Thumbnails.class.getClassLoader());
        this.channelTitle = in.readString();
        this.playlistId = in.readString();
        this.publishedAt = in.readString();
    }

    /**
     * Builds instances through the Parcel constructor and sizes arrays for Android's typed-list
     * reads.
     */
    public static final Creator<Snippet> CREATOR = new Creator<Snippet>() {
        @Override
        public Snippet createFromParcel(Parcel source) {
            return new Snippet(source);
        }

        @Override
        public Snippet[] newArray(int size) {
            return new Snippet[size];
        }
    };
}
