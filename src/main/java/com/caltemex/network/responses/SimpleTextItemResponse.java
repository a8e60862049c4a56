/*
 * Extends ContentInfoResponse with one text string that is appended after the parent's parceled
 * data.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimpleTextItemResponse extends ContentInfoResponse {

    @SerializedName("text")
    public String text;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data is written first and the text last, matching the constructor, which
        // calls super(in) before it reads text.
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    protected SimpleTextItemResponse(Parcel in) {
        // super(in) must consume exactly what the parent's writeToParcel wrote, or text is read
        // from the wrong position.
        super(in);
        text = in.readString();
    }

    public static final Parcelable.Creator<SimpleTextItemResponse> CREATOR = new Parcelable.Creator<SimpleTextItemResponse>() {
        @Override
        public SimpleTextItemResponse createFromParcel(Parcel in) {
            return new SimpleTextItemResponse(in);
        }

        @Override
        public SimpleTextItemResponse[] newArray(int size) {
            return new SimpleTextItemResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
