/*
 * Holds the channel list from a JSON response, filled by Gson from the "items" key, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the list as a
 * typed list, and the Parcel constructor rebuilds it with YoutubeChannel.CREATOR, so the two must
 * stay in step.
 */
package com.caltemex.network.responses.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.YoutubeChannel;

import java.util.List;

public class YoutubeChannelsResponse implements Parcelable {

    @SerializedName("items")
    @Expose
    public List<YoutubeChannel> items;

    protected YoutubeChannelsResponse(Parcel in) {
        // If writeTypedList was given a null list, createTypedArrayList returns null, so a missing
        // "items" stays null after the round trip.
        items = in.createTypedArrayList(YoutubeChannel.CREATOR);
    }

    public static final Creator<YoutubeChannelsResponse> CREATOR = new Creator<YoutubeChannelsResponse>() {
        @Override
        public YoutubeChannelsResponse createFromParcel(Parcel in) {
            return new YoutubeChannelsResponse(in);
        }

        @Override
        public YoutubeChannelsResponse[] newArray(int size) {
            return new YoutubeChannelsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(items);
    }

}
