/*
 * Holds the related playlists of a channel resource, filled by Gson, and parcels them as one
 * nested Parcelable. The nested object is read back with RelatedPlaylist's class loader, so
 * RelatedPlaylist must itself be Parcelable with a CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Content details of a channel resource: the playlists tied to it (its uploads).
 */
public class ChannelContentDetails implements Parcelable {

    @Expose
    @SerializedName("relatedPlaylists")
    public RelatedPlaylist relatedPlaylists;

    protected ChannelContentDetails(Parcel in) {
        // A null playlists object written by writeParcelable comes back as null.
        relatedPlaylists = in.readParcelable(RelatedPlaylist.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(relatedPlaylists, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelContentDetails> CREATOR = new Creator<ChannelContentDetails>() {
        @Override
        public ChannelContentDetails createFromParcel(Parcel in) {
            return new ChannelContentDetails(in);
        }

        @Override
        public ChannelContentDetails[] newArray(int size) {
            return new ChannelContentDetails[size];
        }
    };
}
