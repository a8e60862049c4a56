/*
 * Holds the list of onboarding flavors parsed from JSON and lets a caller pick one by its idName;
 * the list is copied through a Parcel with OnBoardingFlavor's own CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implementation of the Pojo class
 */
public class OnBoarding implements Parcelable {
    @SerializedName("flavors")
    public List<OnBoardingFlavor> mflavors;

    protected OnBoarding(Parcel in) {
        mflavors = in.createTypedArrayList(OnBoardingFlavor.CREATOR);
    }

    public static final Creator<OnBoarding> CREATOR = new Creator<OnBoarding>() {
        @Override
        public OnBoarding createFromParcel(Parcel in) {
            return new OnBoarding(in);
        }

        @Override
        public OnBoarding[] newArray(int size) {
            return new OnBoarding[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mflavors);
    }

    /**
     * Find a flavor by idName.
     * @param idName the flavor idName
     * @return a OnBoardingFlavor
     */
    public OnBoardingFlavor findFlavorByIdName(String idName){
        // Linear scan that returns the first flavor whose idName equals the argument, or null when
        // none does; the argument must be non-null, and mflavors must be set, or the loop throws.
        for (int i = 0; i < mflavors.size(); i++) {
            if (idName.equals(mflavors.get(i).idName)) {
                return mflavors.get(i);
            }
        }
        return null;
    }
}
