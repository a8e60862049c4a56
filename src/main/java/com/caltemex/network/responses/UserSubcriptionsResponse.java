/*
 * Holds a user's subscription categories and an access token, reached through getters and setters,
 * filled by Gson and parceled so it can be passed between components. writeToParcel writes the
 * token before the list, the reverse of the order the fields are declared in. The Parcel
 * constructor reads them in that same write order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSubcriptionsResponse implements Parcelable {

    /**
     * As a static field, TAG is not part of instance state, so neither Gson's default binding nor
     * parceling touches it.
     */
    public static transient String TAG = "UserSubcriptionsResponse";

    @SerializedName("userSubscription")
    private List<SubscriptionCategory> userSubscription;

    @SerializedName("accessToken")
    private String accessToken;

    public UserSubcriptionsResponse() {
    }

    public List<SubscriptionCategory> getUserSubscription() {
        return userSubscription;
    }

    public void setUserSubscription(List<SubscriptionCategory> userSubscription) {
        this.userSubscription = userSubscription;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "CategoriesResponse{" +
                ", mAccessToken='" + accessToken + '\'' +
                ", mUserSubscription=" + userSubscription +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeTypedList(this.userSubscription);
    }

    protected UserSubcriptionsResponse(Parcel in) {
        this.accessToken = in.readString();
        // Each SubscriptionCategory is rebuilt through its CREATOR, so null acceptation values
        // survive, and a null list written by writeTypedList comes back as null.
        this.userSubscription = in.createTypedArrayList(SubscriptionCategory.CREATOR);
    }

    public static final Creator<UserSubcriptionsResponse> CREATOR = new Creator<UserSubcriptionsResponse>() {
        @Override
        public UserSubcriptionsResponse createFromParcel(Parcel source) {return new UserSubcriptionsResponse(source);}

        @Override
        public UserSubcriptionsResponse[] newArray(int size) {return new UserSubcriptionsResponse[size];}
    };
}
