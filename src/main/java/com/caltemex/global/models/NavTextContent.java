/*
 * Holds a title and a body text that Gson reads from JSON through the @SerializedName keys, and
 * passes them between Android components as a Parcelable.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementation of the Pojo class
 */
public class NavTextContent implements Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

    /**
     * Reads title and then text, the same order writeToParcel writes them; swapping either side
     * would put each string into the other field.
     */
    protected NavTextContent(Parcel in) {
        title = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
    }

    public static final Creator<NavTextContent> CREATOR = new Creator<NavTextContent>() {
        @Override
        public NavTextContent createFromParcel(Parcel in) {
            return new NavTextContent(in);
        }

        @Override
        public NavTextContent[] newArray(int size) {
            return new NavTextContent[size];
        }
    };
}
