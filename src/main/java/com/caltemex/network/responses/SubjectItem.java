/*
 * Holds a subject entry of a title, a description and two time strings, which Gson fills and which
 * are parceled in a fixed four-field order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectItem implements Parcelable {

    @SerializedName("subjectTitle")
    public String subjectTitle;

    @SerializedName("subjectDesc")
    public String subjectDesc;

    /**
     * Gson binds by the annotation, so newAuthor receives the JSON startTime value and
     * newPublicDate receives endTime, whatever the Java names say.
     */
    @SerializedName("startTime")
    public String newAuthor;

    @SerializedName("endTime")
    public String newPublicDate;

    protected SubjectItem(Parcel in) {
        // The read order matches writeToParcel: title, description, newAuthor, newPublicDate. All
        // four are strings, so a swap would move values silently rather than fail.
        subjectTitle = in.readString();
        subjectDesc = in.readString();
        newAuthor = in.readString();
        newPublicDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectTitle);
        dest.writeString(subjectDesc);
        dest.writeString(newAuthor);
        dest.writeString(newPublicDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubjectItem> CREATOR = new Parcelable.Creator<SubjectItem>() {
        @Override
        public SubjectItem createFromParcel(Parcel in) {
            return new SubjectItem(in);
        }

        @Override
        public SubjectItem[] newArray(int size) {
            return new SubjectItem[size];
        }
    };
}
