/*
 * Holds one contact entry filled by Gson, made of four strings and a location flag. The parcel
 * writes name, address, email and phone, then the flag as a byte. The protected constructor reads
 * them back in that same order for the CREATOR, so a new field must be added at the same place on
 * both sides. Null strings survive the round trip.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One contact entry of the contact page: name, address, mail and phone, and whether it has a place to show.
 */
public class ContactLocations implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    /**
     * Primitive, so a contact without the key reads as false; in the parcel, 0 means false.
     */
    @SerializedName("hasLocation")
    public boolean hasLocation;

    public ContactLocations() {
    }

    protected ContactLocations(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.hasLocation = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeByte(this.hasLocation ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactLocations> CREATOR = new Creator<ContactLocations>() {
        @Override
        public ContactLocations createFromParcel(Parcel source) {
            return new ContactLocations(source);
        }

        @Override
        public ContactLocations[] newArray(int size) {
            return new ContactLocations[size];
        }
    };
}
