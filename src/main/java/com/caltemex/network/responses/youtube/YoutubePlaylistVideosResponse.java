/*
 * Holds one page of playlist videos plus the token for the next page, both filled by Gson from the
 * JSON response, and makes them Parcelable. The token is written first and the video list second,
 * and the Parcel constructor reads them back in that same order.
 */
package com.caltemex.network.responses.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.YoutubeVideo;

import java.util.List;

public class YoutubePlaylistVideosResponse implements Parcelable {


    /**
     * Absent from the YouTube response on the last page, leaving this null; writeString and
     * readString carry null through.
     */
    @SerializedName("nextPageToken")
    @Expose
    public String nextPageToken;
    @SerializedName("items")
    @Expose
    public List<YoutubeVideo> items;

    protected YoutubePlaylistVideosResponse(Parcel in) {
        // Read order must mirror writeToParcel, string first and then the list; swapping either
        // side would misread the parcel.
        nextPageToken = in.readString();
        items = in.createTypedArrayList(YoutubeVideo.CREATOR);
    }

    public static final Creator<YoutubePlaylistVideosResponse> CREATOR = new Creator<YoutubePlaylistVideosResponse>() {
        @Override
        public YoutubePlaylistVideosResponse createFromParcel(Parcel in) {
            return new YoutubePlaylistVideosResponse(in);
        }

        @Override
        public YoutubePlaylistVideosResponse[] newArray(int size) {
            return new YoutubePlaylistVideosResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nextPageToken);
        parcel.writeTypedList(items);
    }

}
