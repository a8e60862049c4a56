/*
 * Holds a course list with an access token, a total and a lang value, filled by Gson from JSON and
 * parceled for passing between components. Only accessToken, courses, total and lang go into the
 * Parcel, in that order. degrees is neither written nor read, so it is null on an object rebuilt
 * from a Parcel.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Course;

import java.util.List;

public class CoursesResponse implements Parcelable {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("cursos")
    public List<Course> courses;

    /**
     * total is kept as the text the JSON gives.
     */
    @SerializedName("total")
    public String total;

    @SerializedName("lang")
    public String lang;

    /**
     * Filled only from the JSON key grados.
     */
    @SerializedName("grados")
    public List<DegreesResponse> degrees;

    public static final Creator<CoursesResponse> CREATOR = new Creator<CoursesResponse>() {
        @Override
        public CoursesResponse createFromParcel(Parcel source) {
            return new CoursesResponse(source);
        }

        @Override
        public CoursesResponse[] newArray(int size) {
            return new CoursesResponse[size];
        }
    };

    protected CoursesResponse(Parcel in) {
        this.accessToken = in.readString();
        // Pairs with writeTypedList through Course.CREATOR.
        this.courses = in.createTypedArrayList(Course.CREATOR);
        this.total = in.readString();
        this.lang = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeTypedList(this.courses);
        dest.writeString(this.total);
        dest.writeString(this.lang);
    }
}
