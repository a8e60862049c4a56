/*
 * Holds one form entry filled by Gson: its id, title, description and field list. The parcel
 * writes the id as an int, then the two strings, then the fields as a typed list rebuilt with
 * ContentField.CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One form of the forms list: a fixed contact form when it has no fields, a custom form otherwise.
 */
public class Content implements Parcelable {

    /**
     * Primitive, so JSON without "id" gives 0.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("fields")
    public List<ContentField> fields;

    public Content() {
    }

    protected Content(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        // A null field list comes back as null and an empty one as empty, so the difference
        // between the two is kept across the parcel.
        this.fields = in.createTypedArrayList(ContentField.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeTypedList(this.fields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
