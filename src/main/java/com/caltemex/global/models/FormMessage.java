/*
 * Holds one stored form message as Gson reads it from id, content, author and name, and carries it
 * as a Parcelable. The int id is written first with writeInt and read first with readInt. The
 * three strings then follow in the same order on both sides, and any change to that order breaks
 * reading messages back from a Parcel.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The message stored by the backend for a form reply.
 */
public class FormMessage implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("content")
    public String content;

    @SerializedName("author")
    public String author;

    @SerializedName("name")
    public String name;

    /**
     * With this constructor, id stays 0 and the strings stay null when the JSON lacks those keys.
     */
    public FormMessage() {
    }

    protected FormMessage(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.author = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.author);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FormMessage> CREATOR = new Creator<FormMessage>() {
        @Override
        public FormMessage createFromParcel(Parcel source) {
            return new FormMessage(source);
        }

        @Override
        public FormMessage[] newArray(int size) {
            return new FormMessage[size];
        }
    };
}
