/*
 * Extends ContentInfoResponse with a name, a description and a list of Navegable entries. The base
 * fields are parcelled first, followed by name, description and the list. The Parcel constructor
 * reads them in that same order after super(in).
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Navegable;

import java.util.ArrayList;
import java.util.List;

public class NavListResponse extends ContentInfoResponse {

    /**
     * The initializer yields an empty list when Gson builds the object through the public no-arg
     * constructor and the JSON lacks the key. Unparcelling replaces it with whatever list was
     * written, null included.
     */
    @Expose
    @SerializedName("navegable")
    public List<Navegable> navegable = new ArrayList<>();
    @Expose
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    public static final Parcelable.Creator<NavListResponse> CREATOR = new Parcelable.Creator<NavListResponse>() {
        @Override
        public NavListResponse createFromParcel(Parcel source) {
            return new NavListResponse(source);
        }

        @Override
        public NavListResponse[] newArray(int size) {
            return new NavListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeTypedList(this.navegable);
    }

    public NavListResponse() {
    }

    protected NavListResponse(Parcel in) {
        super(in);
        this.name = in.readString();
        this.description = in.readString();
        this.navegable = in.createTypedArrayList(Navegable.CREATOR);
    }
}
