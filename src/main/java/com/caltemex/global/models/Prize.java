/*
 * Holds a prize's photo url, description and title, parsed from JSON by Gson and passed between
 * Android components as a Parcelable, with plain getters and setters for each field.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Prize implements Parcelable{
    @SerializedName("fotoUrl")
    public String fotoUrl;

    @SerializedName("description")
    public String description;

    @SerializedName("title")
    public String title;

    /**
     * Reads fotoUrl, description and title in the order writeToParcel writes them; since all three
     * are Strings, a mismatch would not fail but would silently swap values.
     */
    protected Prize(Parcel in) {
        fotoUrl = in.readString();
        description = in.readString();
        title = in.readString();
    }

    /**
     *
     * @return The fotoUrl
     */
    public String getFotoUrl() {
        return fotoUrl;
    }

    /**
     *
     * @param fotoUrl The fotoUrl
     */
    public void setFotoUrl(String fotoUrl) {
        this.fotoUrl = fotoUrl;
    }

    /**
     *
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so a missing field reads back as null rather than as an
        // empty string.
        dest.writeString(fotoUrl);
        dest.writeString(description);
        dest.writeString(title);
    }

    public static final Creator<Prize> CREATOR = new Creator<Prize>() {
        @Override
        public Prize createFromParcel(Parcel in) {
            return new Prize(in);
        }

        @Override
        public Prize[] newArray(int size) {
            return new Prize[size];
        }
    };

}
