/*
 * A YouTube video record made of an id, snippet and content details, filled by Gson from the
 * matching JSON keys and marked @Expose. The class is Parcelable, so a video can be passed between
 * Android components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeVideo implements Parcelable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("snippet")
    public Snippet snippet;
    @Expose
    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

    /**
     * Reads in write order: id, then snippet, then contentDetails. Changing one side without the
     * other breaks decoding.
     */
    protected YoutubeVideo(Parcel in) {
        id = in.readString();
        snippet = in.readParcelable(Snippet.class.getClassLoader());
        contentDetails = in.readParcelable(ContentDetails.class.getClassLoader());
    }

    /**
     * writeParcelable records each nested object's class name before its data, which lets
     * readParcelable rebuild the right type. Null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(snippet, flags);
        dest.writeParcelable(contentDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild videos and video arrays from a Parcel.
     */
    public static final Creator<YoutubeVideo> CREATOR = new Creator<YoutubeVideo>() {
        @Override
        public YoutubeVideo createFromParcel(Parcel in) {
            return new YoutubeVideo(in);
        }

        @Override
        public YoutubeVideo[] newArray(int size) {
            return new YoutubeVideo[size];
        }
    };
}
