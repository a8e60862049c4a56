/*
 * Holds an event category's name and color as Gson reads them from JSON and passes them through a
 * Parcel as two strings, name first, then color.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventCategory implements Parcelable {

    @SerializedName("name")
    private String name;

    /**
     * color stays as the string from the JSON; nothing here parses it.
     */
    @SerializedName("color")
    private String color;

    /**
     * Empty constructor for Gson and for callers that use the setters.
     */
    public EventCategory() {

    }

    public String getName() {
        return name;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String mColor) {
        this.color = mColor;
    }


    public static final Creator<EventCategory> CREATOR = new Creator<EventCategory>() {
        @Override
        public EventCategory createFromParcel(Parcel source) {
            return new EventCategory(source);
        }

        @Override
        public EventCategory[] newArray(int size) {
            return new EventCategory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    /**
     * Must read name then color, matching writeToParcel.
     */
    protected EventCategory(Parcel in) {
        this.name = in.readString();
        this.color = in.readString();
    }

    /**
     * Prints name and color under the labels mName and mColor.
     */
    @Override
    public String toString() {
        return "EventCategory{" +
                "mName='" + name + '\'' +
                ", mColor='" + color + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
