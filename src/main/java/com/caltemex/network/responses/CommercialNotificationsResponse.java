/*
 * Holds a page of commercial notifications, an access token and pagination, filled by Gson from
 * JSON and moved between components as a Parcel. Writing and reading both go list, token,
 * pagination, and the two must stay in step.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Pagination;

import java.util.List;

public class CommercialNotificationsResponse extends BaseNotificationResponse implements Parcelable {

    @SerializedName("notifications")
    public List<CommercialNotification> mCommercialList;

    @SerializedName("accessToken")
    public String mAccessToken;

    @SerializedName("pagination")
    public Pagination mPagination;

    /**
     * Public no-arg constructor for Gson; the protected Parcel constructor is reached through
     * CREATOR.
     */
    public CommercialNotificationsResponse() {
    }

    public static final Creator<CommercialNotificationsResponse> CREATOR = new Creator<CommercialNotificationsResponse>() {
        @Override
        public CommercialNotificationsResponse createFromParcel(Parcel source) {
            return new CommercialNotificationsResponse(source);
        }

        @Override
        public CommercialNotificationsResponse[] newArray(int size) {
            return new CommercialNotificationsResponse[size];
        }
    };

    protected CommercialNotificationsResponse(Parcel in) {
        // Pairs with writeTypedList and uses CommercialNotification.CREATOR; a list written as
        // null comes back null.
        this.mCommercialList = in.createTypedArrayList(CommercialNotification.CREATOR);
        this.mAccessToken = in.readString();
        this.mPagination = in.readParcelable(Pagination.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCommercialList);
        dest.writeString(this.mAccessToken);
        dest.writeParcelable(this.mPagination, flags);
    }

    @Override
    public String toString() {
        return "CommercialNotificationsResponse{" +
                "mCommercialList=" + mCommercialList +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mPagination=" + mPagination +
                '}';
    }
}
