/*
 * Extends the Notification model with a flag telling whether the notice comes from the bank
 * partner. The parcel carries the parent's fields first, through super, and this flag last. The
 * protected constructor calls the parent's Parcel constructor before reading the flag, so the
 * parent's read and write order must stay in step with these two methods.
 */
package com.caltemex.global.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A commercial notification ("exclusive for you"): a notification that may come from the bank
 * partner, shown in its own list and detail.
 */
public class CommercialNotification extends Notification {

    /**
     * Primitive, so JSON without "fromBank" gives false.
     */
    @SerializedName("fromBank")
    private boolean fromBank;

    public CommercialNotification() {}

    /**
     * Exposes the parent's mId and mTitle fields to this class's callers.
     */
    public Long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isFromBank() {
        return fromBank;
    }

    public void setFromBank(boolean fromBank) {
        this.fromBank = fromBank;
    }

    protected CommercialNotification(Parcel in) {
        super(in);
        this.fromBank = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.fromBank ? (byte) 1 : (byte) 0);
    }

    /**
     * This class declares its own CREATOR, so unparcelling through it rebuilds a
     * CommercialNotification together with its flag.
     */
    public static final Creator<CommercialNotification> CREATOR = new Creator<CommercialNotification>() {
        @Override
        public CommercialNotification createFromParcel(Parcel source) {
            return new CommercialNotification(source);
        }

        @Override
        public CommercialNotification[] newArray(int size) {
            return new CommercialNotification[size];
        }
    };
}
