/*
 * Adds to ContentInfoResponse a list of NavTextContent entries, read from the JSON key content,
 * and carries that list through a Parcel. It uses the same key name that FormItemResponse maps to
 * Content entries, only with a different element type.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.NavTextContent;

import java.util.List;

public class NavTextItemResponse extends ContentInfoResponse {

    @SerializedName("content")
    public List<NavTextContent> content;
    public static final Parcelable.Creator<NavTextItemResponse> CREATOR = new Parcelable.Creator<NavTextItemResponse>() {
        @Override
        public NavTextItemResponse createFromParcel(Parcel source) {
            return new NavTextItemResponse(source);
        }

        @Override
        public NavTextItemResponse[] newArray(int size) {
            return new NavTextItemResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come before the content list here, matching super(in) followed by
        // createTypedArrayList in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.content);
    }

    protected NavTextItemResponse(Parcel in) {
        super(in);
        this.content = in.createTypedArrayList(NavTextContent.CREATOR);
    }
}
