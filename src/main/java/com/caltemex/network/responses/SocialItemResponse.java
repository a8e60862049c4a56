/*
 * Extends ContentInfoResponse with a list of SocialNetwork entries. The list is written after the
 * parent's data and read back in the same order, through super(in) followed by
 * createTypedArrayList.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.SocialNetwork;

import java.util.List;

public class SocialItemResponse extends ContentInfoResponse {

    /**
     * Expose takes effect only when the Gson instance is built to exclude fields without it;
     * otherwise the key binds either way.
     */
    @Expose
    @SerializedName("socialNetworks")
    public List<SocialNetwork> socialNetworks;


    public static final Parcelable.Creator<SocialItemResponse> CREATOR = new Parcelable.Creator<SocialItemResponse>() {
        @Override
        public SocialItemResponse createFromParcel(Parcel source) {return new SocialItemResponse(source);}

        @Override
        public SocialItemResponse[] newArray(int size) {return new SocialItemResponse[size];}
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(socialNetworks);
    }

    protected SocialItemResponse(Parcel in) {
        super(in);
        // A null list written by writeTypedList reads back as null.
        this.socialNetworks = in.createTypedArrayList(SocialNetwork.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
