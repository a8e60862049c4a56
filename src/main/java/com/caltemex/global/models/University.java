/*
 * Holds a university's name and its twinpushAppId and twinpushToken strings. Gson fills them from
 * JSON keys of the same names, or the setters fill them. The class is Parcelable, so the three
 * strings travel between Android components and are rebuilt through CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class University implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("twinpushAppId")
    public String twinpushAppId;
    @SerializedName("twinpushToken")
    public String twinpushToken;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTwinpushAppId() {
        return twinpushAppId;
    }

    public void setTwinpushAppId(String twinpushAppId) {
        this.twinpushAppId = twinpushAppId;
    }

    public String getTwinpushToken() {
        return twinpushToken;
    }

    public void setTwinpushToken(String twinpushToken) {
        this.twinpushToken = twinpushToken;
    }

    /**
     * Leaves all three fields null until Gson or the setters fill them.
     */
    public University() {
        super();
    }

    /**
     * Reads name, twinpushAppId and twinpushToken in the exact order writeToParcel writes them.
     * Reordering either side would swap values between fields. A null string round-trips as null.
     */
    protected University(Parcel in) {
        name = in.readString();
        twinpushAppId = in.readString();
        twinpushToken = in.readString();
    }

    public static final Creator<University> CREATOR = new Creator<University>() {
        @Override
        public University createFromParcel(Parcel in) {
            return new University(in);
        }

        @Override
        public University[] newArray(int size) {
            return new University[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(twinpushAppId);
        parcel.writeString(twinpushToken);
    }

    /**
     * Builds the text by plain concatenation, so a null field appears as the word null. For
     * example, name "A" with the rest unset gives University{name='A', twinpushAppId='null',
     * twinpushToken='null'}.
     */
    @Override
    public String toString() {
        return "University{" +
                "name='" + name + '\'' +
                ", twinpushAppId='" + twinpushAppId + '\'' +
                ", twinpushToken='" + twinpushToken + '\'' +
                '}';
    }
}
