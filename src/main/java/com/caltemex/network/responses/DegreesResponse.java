/*
 * Holds one degree's code, name, earned and pending credits and its subject marks as Gson reads
 * them from JSON. Only the four strings are parceled, in the order code, name, creditsEarned,
 * creditsPending. subjects is not written, so a copy rebuilt from a Parcel has it null.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DegreesResponse implements Parcelable {

    @SerializedName("codigo")
    public String code;

    @SerializedName("nombre")
    public String name;

    /**
     * Credit counts stay as strings exactly as the JSON gives them.
     */
    @SerializedName("creditosConseguidos")
    public String creditsEarned;

    @SerializedName("creditosPendientes")
    public String creditsPending;

    /**
     * SubjectMarks entries come only from JSON.
     */
    @SerializedName("asignaturas")
    public List<SubjectMarks> subjects;

    public static final Creator<DegreesResponse> CREATOR = new Creator<DegreesResponse>() {
        @Override
        public DegreesResponse createFromParcel(Parcel source) {
            return new DegreesResponse(source);
        }

        @Override
        public DegreesResponse[] newArray(int size) {
            return new DegreesResponse[size];
        }
    };

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected DegreesResponse(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.creditsEarned = in.readString();
        this.creditsPending = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.creditsEarned);
        dest.writeString(this.creditsPending);
    }
}
