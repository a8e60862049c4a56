/*
 * Base for recharge requests: it adds a typed payment to AuthRequest's user and password and
 * defines the parcel layout as user, pwd, payment. Subclasses fix the payment type and supply
 * readPayment, which the Parcel constructor calls to read the last element.
 */
package com.vellavel.diutransport.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.vellavel.diutransport.model.Payment;

public abstract class RechargeRequest<T extends Payment> extends AuthRequest implements Parcelable {

    public T payment;

    public RechargeRequest() {
    }

    public RechargeRequest(String user, String pwd, T payment) {
        super(user, pwd);
        this.payment = payment;
    }

    /**
     * Returns the payment informations
     */
    public final T getPayment() {
        return payment;
    }

    /**
     * Sets the payment informations
     */
    public final void setPayment(T payment) {
        this.payment = payment;
    }

    public RechargeRequest(Parcel in) {
        // Java evaluates arguments left to right, so the first string read is the user and the
        // second is the password, matching the write order below.
        super(in.readString(), in.readString());
        // readPayment runs inside this constructor, before any subclass field initialisers, so
        // implementations must rely only on the parcel.
        this.payment = readPayment(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public abstract T readPayment(Parcel in);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getUser());
        dest.writeString(getPwd());
        // writeParcelable records the payment's class name before its data, which readParcelable
        // on the reading side needs.
        dest.writeParcelable(this.payment, flags);
    }


}
