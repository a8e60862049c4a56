/*
 * Carries a payment amount that Android components can pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the single int in matching order, and
 * CREATOR lets the platform rebuild instances.
 */
package com.vellavel.diutransport.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Payment implements Parcelable {


    public int amount;

    public Payment(){}

    /**
     * These accessors are final, so subclasses such as TokenCardPayment inherit them unchanged.
     */
    public final int getAmount() {
        return amount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TokenCardPayment writes its own field after this int, so the amount must stay first in
        // the parcel.
        dest.writeInt(this.amount);
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public Payment(Parcel in) {
        this.amount = in.readInt();
    }
}
