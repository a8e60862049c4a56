/*
 * A YouTube channel record made of an id, snippet, content details and statistics, filled by Gson
 * from the matching JSON keys. Every field carries @Expose. The class is Parcelable, so a channel
 * can be passed between Android components: writeToParcel flattens it and the CREATOR-driven
 * constructor rebuilds it.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeChannel implements Parcelable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("snippet")
    public ChannelSnippet snippet;
    @Expose
    @SerializedName("contentDetails")
    public ChannelContentDetails contentDetails;
    @Expose
    @SerializedName("statistics")
    public ChannelStatistics statistics;

    /**
     * Reads id first, then the three nested parcelables, in the same order writeToParcel writes
     * them. Each readParcelable call gets a class loader for resolving the class name stored with
     * the object.
     */
    protected YoutubeChannel(Parcel in) {
        id = in.readString();
        snippet = in.readParcelable(Snippet.class.getClassLoader());
        contentDetails = in.readParcelable(ContentDetails.class.getClassLoader());
        statistics = in.readParcelable(ChannelStatistics.class.getClassLoader());
    }

    /**
     * writeParcelable stores each object's class name ahead of its contents, and a null field is
     * written so that it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(snippet, flags);
        dest.writeParcelable(contentDetails, flags);
        dest.writeParcelable(statistics, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild channels and channel arrays from a Parcel.
     */
    public static final Creator<YoutubeChannel> CREATOR = new Creator<YoutubeChannel>() {
        @Override
        public YoutubeChannel createFromParcel(Parcel in) {
            return new YoutubeChannel(in);
        }

        @Override
        public YoutubeChannel[] newArray(int size) {
            return new YoutubeChannel[size];
        }
    };
}
