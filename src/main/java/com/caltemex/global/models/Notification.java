/*
 * Models a notification received as JSON: id, date, pending flag, title, body, an attached
 * BaseItem and whether it may be deleted. getDateMillis normalises the date to milliseconds, and
 * the Parcelable methods copy every field while keeping nulls in the boxed fields.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.network.responses.BaseItem;

public class Notification implements Parcelable {
    @SerializedName("id")
    public Long mId;

    @SerializedName("date")
    public Long mDate;

    @SerializedName("pending")
    public Boolean mPending;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("body")
    public String mBody;

    @SerializedName("item")
    public BaseItem mItem;

    @SerializedName("allowDelete")
    public Boolean mAllowDelete;

    /**
     * Returns the notification's date in millisecond display format.
     * @return the date in millisecond format.
     */
    public Long getDateMillis() {
        // A value with fewer than 13 decimal digits is taken as seconds and scaled by 1000, so
        // 1234567890 becomes 1234567890000; longer values are returned unchanged. A null mDate
        // reaches the multiplication and throws NullPointerException on unboxing.
        if (String.valueOf(mDate).length() < 13){
            return mDate * 1000;
        } else {
            return mDate;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each boxed value, so a null id, date or flag survives
        // the round trip as null.
        dest.writeValue(this.mId);
        dest.writeValue(this.mDate);
        dest.writeValue(this.mPending);
        dest.writeString(this.mTitle);
        dest.writeString(this.mBody);
        dest.writeParcelable(this.mItem, flags);
        dest.writeValue(this.mAllowDelete);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Notification() {}

    protected Notification(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mDate = (Long) in.readValue(Long.class.getClassLoader());
        this.mPending = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTitle = in.readString();
        this.mBody = in.readString();
        this.mItem = in.readParcelable(BaseItem.class.getClassLoader());
        this.mAllowDelete = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
