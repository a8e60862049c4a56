/*
 * Adds contact locations and a hasLocations flag to the image and title of ContentInfoResponse.
 * The parent writes and reads its two strings first, so the super calls must stay at the start of
 * both writeToParcel and the Parcel constructor.
 */
package com.caltemex.network.responses;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.ContactLocations;

import java.util.List;

public class ContactItemResponse extends ContentInfoResponse {

    @SerializedName("locations")
    public List<ContactLocations> locations;

    /**
     * Boxed Boolean parceled with writeValue, so a missing flag stays null rather than false.
     */
    @SerializedName("hasLocations")
    public Boolean hasLocations;

    /**
     * Hides the parent's CREATOR so unparceling builds a ContactItemResponse rather than a
     * ContentInfoResponse.
     */
    public static final Creator<ContactItemResponse> CREATOR = new Creator<ContactItemResponse>() {
        @Override
        public ContactItemResponse createFromParcel(Parcel source) {
            return new ContactItemResponse(source);
        }

        @Override
        public ContactItemResponse[] newArray(int size) {
            return new ContactItemResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.hasLocations);
        dest.writeTypedList(this.locations);
    }

    protected ContactItemResponse(Parcel in) {
        super(in);
        this.hasLocations = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.locations = in.createTypedArrayList(ContactLocations.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
