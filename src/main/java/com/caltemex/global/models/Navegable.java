/*
 * Describes one node of a navigation tree: a name, a description, a url and a list of child nodes
 * of the same type. Gson fills it from JSON, and it is passed between components as a Parcelable.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the Pojo class
 */
public class Navegable implements Parcelable {
    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("url")
    public String url;

    @SerializedName("navegable")
    public List<Navegable> navegable = new ArrayList<>();

    protected Navegable(Parcel in) {
        name = in.readString();
        description = in.readString();
        url = in.readString();
        // Children are read back with this class's own CREATOR, so the whole subtree is rebuilt
        // recursively, mirroring writeTypedList in writeToParcel.
        navegable = in.createTypedArrayList(Navegable.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeTypedList(navegable);
    }

    public static final Creator<Navegable> CREATOR = new Creator<Navegable>() {
        @Override
        public Navegable createFromParcel(Parcel in) {
            return new Navegable(in);
        }

        @Override
        public Navegable[] newArray(int size) {
            return new Navegable[size];
        }
    };
}
