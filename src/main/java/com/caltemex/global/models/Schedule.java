/*
 * Holds six strings decoded by Gson (subject title, degree title, start, end, description and
 * location) and passes them between components as a Parcelable. The start and end strings are kept
 * exactly as received, with no conversion.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Schedule implements Parcelable{

    @SerializedName("subjectTitle")
    public String subjectTitle;

    @SerializedName("degreeTitle")
    public String degreeTitle;

    @SerializedName("starts")
    public String starts;

    @SerializedName("ends")
    public String ends;

    @SerializedName("description")
    public String description;

    @SerializedName("location")
    public String location;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in declaration order. The Parcel constructor reads them back in that
     * order, so reordering either side shifts every following field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.subjectTitle);
        parcel.writeString(this.degreeTitle);
        parcel.writeString(this.starts);
        parcel.writeString(this.ends);
        parcel.writeString(this.description);
        parcel.writeString(this.location);
    }

    /**
     * Used only by CREATOR. Each readString here pairs with the writeString at the same position
     * in writeToParcel.
     */
    protected Schedule(Parcel in) {
        this.subjectTitle = in.readString();
        this.degreeTitle = in.readString();
        this.starts = in.readString();
        this.ends = in.readString();
        this.description = in.readString();
        this.location = in.readString();
    }

    /**
     * Delegates to fromParcel and newScheduleArray, which do the actual construction.
     */
    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        public Schedule fromParcel(Parcel parcel) {
            return new Schedule(parcel);
        }
        public Schedule[] newScheduleArray(int size) {
            return new Schedule[size];
        }
        @Override
        public Schedule createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Schedule[] newArray(int size) {
            return newScheduleArray(size);
        }
    };
}
