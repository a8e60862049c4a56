/*
 * Extends ContentInfoResponse with a list of Content entries taken from the JSON key content, and
 * keeps that list across parcelling.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Content;

import java.util.List;

public class FormItemResponse extends ContentInfoResponse {

    @SerializedName("content")
    public List<Content> content;
    public static final Parcelable.Creator<FormItemResponse> CREATOR = new Parcelable.Creator<FormItemResponse>() {
        @Override
        public FormItemResponse createFromParcel(Parcel source) {
            return new FormItemResponse(source);
        }

        @Override
        public FormItemResponse[] newArray(int size) {
            return new FormItemResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's fields are written first and are read first in the Parcel constructor
        // through super(in). The content list follows them, so reordering either side shifts every
        // later read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.content);
    }

    protected FormItemResponse(Parcel in) {
        super(in);
        this.content = in.createTypedArrayList(Content.CREATOR);
    }
}
