/*
 * Holds one course entry that Gson reads from the keys id, descripcion and sel, and passes it
 * between screens as a Parcelable. The Parcel constructor reads the three strings in exactly the
 * order writeToParcel writes them, so a field added to one side must be added to the other at the
 * same position.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One academic year of the marks screen; sel is "S" for the year selected by default.
 */
public class Course implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("descripcion")
    public String descripcion;

    @SerializedName("sel")
    public String sel;

    /**
     * Gson fills the fields after this constructor, so a key absent from the JSON stays null.
     */
    public Course() {
    }

    protected Course(Parcel in) {
        this.id = in.readString();
        this.descripcion = in.readString();
        this.sel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.descripcion);
        dest.writeString(this.sel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
