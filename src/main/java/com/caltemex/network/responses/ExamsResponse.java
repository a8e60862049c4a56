/*
 * Wraps the list of exams and an access token that Gson reads from a server response, and lets the
 * result pass between components as a Parcelable. Unlike the sibling responses, the token here
 * comes from the JSON key access_token. writeToParcel handles exams first and the token second,
 * and the Parcel constructor must keep that same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Exam;

import java.util.List;

public class ExamsResponse implements Parcelable {

    @SerializedName("exams")
    private List<Exam> exams;

    @SerializedName("access_token")
    private String accessToken;

    public List<Exam> getListExams() {
        return exams;
    }

    public void setListExams(List<Exam> exams) {
        this.exams = exams;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public static final Parcelable.Creator<ExamsResponse> CREATOR = new Parcelable.Creator<ExamsResponse>() {
        @Override
        public ExamsResponse createFromParcel(Parcel source) {
            return new ExamsResponse(source);
        }

        @Override
        public ExamsResponse[] newArray(int size) {
            return new ExamsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.exams);
        dest.writeString(this.accessToken);
    }

    protected ExamsResponse(Parcel in) {
        // createTypedArrayList gives back null when a null list was written, so exams can be null
        // after unparcelling.
        this.exams = in.createTypedArrayList(Exam.CREATOR);
        this.accessToken = in.readString();
    }
}
