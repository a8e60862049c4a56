/*
 * Holds one option of a multiple-answer challenge, filled by Gson. It parcels as id then name, and
 * the protected constructor reads them back in that order for the CREATOR, which Challenge uses to
 * rebuild its typed option list.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a multiple-answer challenge; its id is sent back as the chosen answer.
 */
public class ChallengeOptions implements Parcelable {

    /**
     * Public and boxed, so it can be read directly and stays null when the JSON lacks it;
     * writeValue keeps that null across the parcel.
     */
    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    private String name;

    public ChallengeOptions() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected ChallengeOptions(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChallengeOptions> CREATOR = new Creator<ChallengeOptions>() {
        @Override
        public ChallengeOptions createFromParcel(Parcel source) {
            return new ChallengeOptions(source);
        }

        @Override
        public ChallengeOptions[] newArray(int size) {
            return new ChallengeOptions[size];
        }
    };
}
