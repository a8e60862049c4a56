/*
 * Holds one subscription category as a key, a title and a nullable acceptance flag. Gson fills it,
 * and it is parceled in key, title, acceptation order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionCategory implements Parcelable {

    @SerializedName("key")
    public String key;

    @SerializedName("title")
    public String title;

    @SerializedName("acceptation")
    public Boolean acceptation;

    protected SubscriptionCategory(Parcel in) {
        key = in.readString();
        title = in.readString();
        // readValue returns the Boolean that writeValue stored, or null when null was written, so
        // an unset acceptation stays null rather than becoming false.
        acceptation = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeValue(acceptation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubscriptionCategory> CREATOR = new Parcelable.Creator<SubscriptionCategory>() {
        @Override
        public SubscriptionCategory createFromParcel(Parcel in) {
            return new SubscriptionCategory(in);
        }

        @Override
        public SubscriptionCategory[] newArray(int size) {
            return new SubscriptionCategory[size];
        }
    };
}
