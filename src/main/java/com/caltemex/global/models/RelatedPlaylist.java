/*
 * Holds a single uploads string decoded from JSON and passes it between components as a Parcelable
 * by writing and reading that one string.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedPlaylist implements Parcelable {

    @Expose
    @SerializedName("uploads")
    public String uploads;

    protected RelatedPlaylist(Parcel in) {
        uploads = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uploads);
    }

    /**
     * createFromParcel and newArray delegate to the helpers fromParcel and
     * newRelatedPlaylistArray, which hold the actual construction.
     */
    public static final Parcelable.Creator<RelatedPlaylist> CREATOR = new Parcelable.Creator<RelatedPlaylist>() {
        public RelatedPlaylist fromParcel(Parcel parcel) {
            return new RelatedPlaylist(parcel);
        }
        public RelatedPlaylist[] newRelatedPlaylistArray(int size) {
            return new RelatedPlaylist[size];
        }
        @Override
        public RelatedPlaylist createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RelatedPlaylist[] newArray(int size) {
            return newRelatedPlaylistArray(size);
        }
    };
}
