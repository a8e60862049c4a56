/*
 * Holds one subject's marks as strings read from Spanish JSON keys, plus a nullable info flag, and
 * parcels them in a fixed order. The Boolean is stored as one byte using a three-value code that
 * the constructor and writeToParcel share, so a null flag survives the round trip.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectMarks implements Parcelable {

    /**
     * Gson binds by these Spanish keys, so name, credits, type, qualification and note keep their
     * English names only on the Java side.
     */
    @SerializedName("nombre")
    public String name;

    @SerializedName("v")
    public String v;

    @SerializedName("creditos")
    public String credits;

    @SerializedName("tipo")
    public String type;

    @SerializedName("calificacion")
    public String qualification;

    @SerializedName("nota")
    public String note;

    @SerializedName("info")
    public Boolean info;

    protected SubjectMarks(Parcel in) {
        name = in.readString();
        v = in.readString();
        credits = in.readString();
        type = in.readString();
        qualification = in.readString();
        note = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte infoVal = in.readByte();
        info = infoVal == 0x00 ? null : infoVal == 0x01;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(v);
        dest.writeString(credits);
        dest.writeString(type);
        dest.writeString(qualification);
        dest.writeString(note);
        // Writes 0x00 for null, 0x01 for true and 0x02 for false. The reader maps 0x02 back to
        // false because it is neither 0x00 nor 0x01.
        if (info == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) (info ? 0x01 : 0x02));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubjectMarks> CREATOR = new Parcelable.Creator<SubjectMarks>() {
        @Override
        public SubjectMarks createFromParcel(Parcel in) {
            return new SubjectMarks(in);
        }

        @Override
        public SubjectMarks[] newArray(int size) {
            return new SubjectMarks[size];
        }
    };
}
