/*
 * Wraps the single FormMessage object the server returns after a form is submitted, under the JSON
 * key forms_message, and parcels it as one nested Parcelable.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.FormMessage;

public class PostFormResponse implements Parcelable {

    @SerializedName("forms_message")
    public FormMessage forms_message;


    public static final Creator<PostFormResponse> CREATOR = new Creator<PostFormResponse>() {
        @Override
        public PostFormResponse createFromParcel(Parcel source) {
            return new PostFormResponse(source);
        }

        @Override
        public PostFormResponse[] newArray(int size) {
            return new PostFormResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object is written with its class name, so a null message comes back as null, and
        // reading it requires FormMessage's class loader.
        dest.writeParcelable(this.forms_message, flags);
    }

    protected PostFormResponse(Parcel in) {
        this.forms_message = in.readParcelable(FormMessage.class.getClassLoader());
    }
}
