/*
 * Holds one offered language, read by Gson from code and name and passed between components as a
 * Parcelable; the Parcel constructor reads code, then name, matching writeToParcel. The class name
 * shadows java.util.Locale, so a file that needs both must fully qualify one of them.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A language the app offers: its code ("es") and its name.
 */
public class Locale implements Parcelable {

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    public Locale() {
    }

    protected Locale(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Locale> CREATOR = new Creator<Locale>() {
        @Override
        public Locale createFromParcel(Parcel source) {
            return new Locale(source);
        }

        @Override
        public Locale[] newArray(int size) {
            return new Locale[size];
        }
    };
}
