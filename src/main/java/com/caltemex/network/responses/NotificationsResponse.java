/*
 * Holds a page of notifications together with an access token and pagination data, mapped by Gson
 * from JSON and passable between components as a Parcelable. writeToParcel writes the list, the
 * token and the pagination in that order. The Parcel constructor reads the same three values in
 * the same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Notification;
import com.caltemex.global.models.Pagination;

import java.util.List;

public class NotificationsResponse extends BaseNotificationResponse implements Parcelable {

    @SerializedName("notifications")
    public List<Notification> mNotificationsList;

    @SerializedName("accessToken")
    public String mAccessToken;

    @SerializedName("pagination")
    public Pagination mPagination;

    public static final Creator<NotificationsResponse> CREATOR = new Creator<NotificationsResponse>() {
        @Override
        public NotificationsResponse createFromParcel(Parcel source) {
            return new NotificationsResponse(source);
        }

        @Override
        public NotificationsResponse[] newArray(int size) {
            return new NotificationsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mNotificationsList);
        dest.writeString(this.mAccessToken);
        dest.writeParcelable(this.mPagination, flags);
    }

    protected NotificationsResponse(Parcel in) {
        // createTypedArrayList returns null if a null list was written, so code using the result
        // must handle a null mNotificationsList after unparcelling.
        this.mNotificationsList = in.createTypedArrayList(Notification.CREATOR);
        this.mAccessToken = in.readString();
        this.mPagination = in.readParcelable(Pagination.class.getClassLoader());
    }
}
