/*
 * Carries a public-info payload of a video link, a subtitle and a list of BaseItem objects. The
 * payload is filled by Gson from the annotated JSON keys or by the three-argument constructor, and
 * is passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the three fields in one fixed order, and CREATOR is what Android calls to rebuild
 * instances from a Parcel.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicInfoResponse implements Parcelable {

    @SerializedName("videoLink")
    public String videoLink;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("publicItems")
    public List<BaseItem> publicItems;

    public PublicInfoResponse(String videoLink, String subtitle, List<BaseItem> publicItems) {
        this.videoLink = videoLink;
        this.subtitle = subtitle;
        this.publicItems = publicItems;
    }

    protected PublicInfoResponse(Parcel in) {
        videoLink = in.readString();
        subtitle = in.readString();
        // The list is rebuilt through BaseItem.CREATOR, and a null list written by writeTypedList
        // reads back as null rather than as an empty list.
        publicItems = in.createTypedArrayList(BaseItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoLink);
        dest.writeString(subtitle);
        dest.writeTypedList(publicItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublicInfoResponse> CREATOR = new Creator<PublicInfoResponse>() {
        @Override
        public PublicInfoResponse createFromParcel(Parcel in) {
            return new PublicInfoResponse(in);
        }

        @Override
        public PublicInfoResponse[] newArray(int size) {
            return new PublicInfoResponse[size];
        }
    };

    @Override
    public String toString() {
        return "PublicInfoResponse{" +
                "videoLink='" + videoLink + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", publicItems=" + publicItems +
                '}';
    }
}
