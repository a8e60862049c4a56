/*
 * Recharge request whose payment is a CardPayment, made Parcelable so it can be passed between
 * Android components. The parcel layout comes from RechargeRequest, and this class supplies only
 * the CREATOR that Android requires and the payment reader.
 */
package com.vellavel.diutransport.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.vellavel.diutransport.model.CardPayment;

public final class CardRechargeRequest extends RechargeRequest<CardPayment> {


    public CardRechargeRequest() {
    }

    public CardRechargeRequest(String user, String pwd, CardPayment payment) {
        super(user, pwd, payment);
    }

    public static final Parcelable.Creator<CardRechargeRequest> CREATOR = new Parcelable.Creator<CardRechargeRequest>() {
        public CardRechargeRequest createFromParcel(Parcel in) {
            return new CardRechargeRequest(in);
        }

        public CardRechargeRequest[] newArray(int size) {
            return new CardRechargeRequest[size];
        }
    };

    public CardRechargeRequest(Parcel in) {
        super(in);
    }


    @Override
    public CardPayment readPayment(Parcel in) {
        // Passing CardPayment's class loader lets readParcelable find the payment's own CREATOR
        // when unparcelling.
        return in.readParcelable(CardPayment.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
