/*
 * One timetable day: a day label and its list of Schedule entries. Gson maps them from the "day"
 * and "schedule" keys, and the class is Parcelable so it can be passed between Android components.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimetableDay implements Parcelable {
    @SerializedName("day")
    public String day;
    @SerializedName("schedule")
    public List<Schedule> schedule;

    /**
     * The read order must match writeToParcel: the string first, then the typed list.
     * createTypedArrayList rebuilds each entry through Schedule.CREATOR, and a list written as
     * null comes back null.
     */
    protected TimetableDay(Parcel in) {
        day = in.readString();
        schedule = in.createTypedArrayList(Schedule.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeTypedList(schedule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimetableDay> CREATOR = new Creator<TimetableDay>() {
        @Override
        public TimetableDay createFromParcel(Parcel in) {
            return new TimetableDay(in);
        }

        @Override
        public TimetableDay[] newArray(int size) {
            return new TimetableDay[size];
        }
    };
}
