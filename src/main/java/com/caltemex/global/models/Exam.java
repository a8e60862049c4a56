/*
 * Holds one exam row that Gson reads into seven string fields and moves between components as a
 * Parcelable. Every field, including date and dateHour, stays the text the JSON carries, with no
 * parsing or formatting; the getters only return the fields. The Parcel constructor and
 * writeToParcel must list the seven strings in the same order. A Parcel is read by position, so a
 * swap would silently mix values such as group and observations.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of the exams list.
 */
public class Exam implements Parcelable {

    @SerializedName("subjectTit")
    public String subjectTit;

    @SerializedName("date")
    public String date;

    @SerializedName("dateHour")
    public String dateHour;

    @SerializedName("group")
    public String group;

    @SerializedName("observations")
    public String observations;

    @SerializedName("examType")
    public String examType;

    @SerializedName("classRooms")
    public String classRooms;

    /**
     * Gson fills the fields after this constructor; any key missing from the JSON stays null.
     */
    public Exam() {
    }

    public String getSubjectTit() {
        return subjectTit;
    }

    public String getDate() {
        return date;
    }

    public String getDateHour() {
        return dateHour;
    }

    public String getGroup() {
        return group;
    }

    public String getObservations() {
        return observations;
    }

    public String getExamType() {
        return examType;
    }

    public String getClassRooms() {
        return classRooms;
    }

    /**
     * Reads subjectTit, date, dateHour, group, observations, examType and classRooms in that
     * order; null strings come back as null because Parcel.writeString records nulls.
     */
    protected Exam(Parcel in) {
        this.subjectTit = in.readString();
        this.date = in.readString();
        this.dateHour = in.readString();
        this.group = in.readString();
        this.observations = in.readString();
        this.examType = in.readString();
        this.classRooms = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subjectTit);
        dest.writeString(this.date);
        dest.writeString(this.dateHour);
        dest.writeString(this.group);
        dest.writeString(this.observations);
        dest.writeString(this.examType);
        dest.writeString(this.classRooms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds exams and exam arrays through CREATOR, which delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel source) {
            return new Exam(source);
        }

        @Override
        public Exam[] newArray(int size) {
            return new Exam[size];
        }
    };
}
