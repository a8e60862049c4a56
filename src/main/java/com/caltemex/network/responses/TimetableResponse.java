/*
 * Carries a list of TimetableDay entries and an access token, which Gson fills and which are
 * parceled with the list first and the token second.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.TimetableDay;

import java.util.List;

public class TimetableResponse implements Parcelable {

    @SerializedName("timetables")
    public List<TimetableDay> timetables;

    @SerializedName("accessToken")
    public String accessToken;


    protected TimetableResponse(Parcel in) {
        // The list is rebuilt through TimetableDay.CREATOR and comes back null when null was
        // written. The token must be read after the list, matching writeToParcel.
        timetables = in.createTypedArrayList(TimetableDay.CREATOR);
        accessToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(timetables);
        dest.writeString(accessToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimetableResponse> CREATOR = new Creator<TimetableResponse>() {
        @Override
        public TimetableResponse createFromParcel(Parcel in) {
            return new TimetableResponse(in);
        }

        @Override
        public TimetableResponse[] newArray(int size) {
            return new TimetableResponse[size];
        }
    };
}
