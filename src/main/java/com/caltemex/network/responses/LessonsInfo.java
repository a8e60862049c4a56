/*
 * Holds the lessons screen payload: an access token, a header image string, a list of BaseItem
 * widgets, and two subject lists, one under subjects and one under subjectsTeacher. Gson fills it
 * from JSON. writeToParcel writes the two strings and then the three lists, and the Parcel
 * constructor reads them back in the same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LessonsInfo implements Parcelable {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("headerImage")
    public String headerImage;

    @SerializedName("widgets")
    public List<BaseItem> widgets;

    @SerializedName("subjects")
    public List<Subject> subjects;

    @SerializedName("subjectsTeacher")
    public List<Subject> subjectsTeacher;

    public static final Creator<LessonsInfo> CREATOR = new Creator<LessonsInfo>() {
        @Override
        public LessonsInfo createFromParcel(Parcel source) {
            return new LessonsInfo(source);
        }

        @Override
        public LessonsInfo[] newArray(int size) {
            return new LessonsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.headerImage);
        dest.writeTypedList(this.widgets);
        dest.writeTypedList(this.subjects);
        dest.writeTypedList(this.subjectsTeacher);
    }

    protected LessonsInfo(Parcel in) {
        this.accessToken = in.readString();
        this.headerImage = in.readString();
        // Both subject lists are read with the same Subject.CREATOR, so only their position in the
        // parcel tells them apart. Swapping the writes or the reads would exchange the two lists
        // silently.
        this.widgets = in.createTypedArrayList(BaseItem.CREATOR);
        this.subjects = in.createTypedArrayList(Subject.CREATOR);
        this.subjectsTeacher = in.createTypedArrayList(Subject.CREATOR);
    }

    @Override
    public String toString() {
        // Lists are printed through their own toString, so an unset list prints as null.
        return "LessonsInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", headerImage='" + headerImage + '\'' +
                ", widgets=" + widgets +
                ", subjects=" + subjects +
                ", subjectsTeacher=" + subjectsTeacher +
                '}';
    }
}
