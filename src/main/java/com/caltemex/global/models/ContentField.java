/*
 * Holds one form field as Gson reads it from JSON and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle title, type and required in the
 * same order, with required packed into a single byte.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One field of a custom form: its label, its type (a FieldType value) and whether it must be filled.
 */
public class ContentField implements Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    @SerializedName("required")
    public boolean required;

    /**
     * Gson fills the public fields after this constructor runs, so a key missing from the JSON
     * leaves title or type null and required false.
     */
    public ContentField() {
    }

    public ContentField(String title, String type, boolean required) {
        this.title = title;
        this.type = type;
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    protected ContentField(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.required = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel; it hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<ContentField> CREATOR = new Creator<ContentField>() {
        @Override
        public ContentField createFromParcel(Parcel source) {
            return new ContentField(source);
        }

        @Override
        public ContentField[] newArray(int size) {
            return new ContentField[size];
        }
    };
}
