/*
 * Describes one onboarding flavor by its idName and an array of Integer resources, parsed from
 * JSON by Gson; OnBoarding lists these and finds one by idName.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementation of the Pojo class
 */
public class OnBoardingFlavor implements Parcelable {
    @SerializedName("idName")
    public String idName;

    @SerializedName("resources")
    public Integer[] resources;

    /**
     * Reads the single string that writeToParcel writes, so the two methods must stay in step if
     * another field is added to the Parcel.
     */
    protected OnBoardingFlavor(Parcel in) {
        idName = in.readString();
    }

    public static final Creator<OnBoardingFlavor> CREATOR = new Creator<OnBoardingFlavor>() {
        @Override
        public OnBoardingFlavor createFromParcel(Parcel in) {
            return new OnBoardingFlavor(in);
        }

        @Override
        public OnBoardingFlavor[] newArray(int size) {
            return new OnBoardingFlavor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idName);
    }
}
