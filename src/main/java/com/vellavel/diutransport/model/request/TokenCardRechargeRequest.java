/*
 * Recharge request whose payment is a TokenCardPayment, parcelled in the user, pwd, payment layout
 * that RechargeRequest defines.
 */
package com.vellavel.diutransport.model.request;

import android.os.Parcel;

import com.vellavel.diutransport.model.TokenCardPayment;

public final class TokenCardRechargeRequest extends RechargeRequest<TokenCardPayment> {


    public TokenCardRechargeRequest() {
    }

    public TokenCardRechargeRequest(String user, String pwd, TokenCardPayment payment) {
        super(user, pwd, payment);
    }

    /**
     * Android looks up this static field by name when unparcelling. createFromParcel goes through
     * the Parcel constructor, which reads the credentials and then calls readPayment.
     */
    public static final Creator<TokenCardRechargeRequest> CREATOR =
            new Creator<TokenCardRechargeRequest>() {
                public TokenCardRechargeRequest createFromParcel(Parcel in) {
                    return new TokenCardRechargeRequest(in);
                }

                public TokenCardRechargeRequest[] newArray(int size) {
                    return new TokenCardRechargeRequest[size];
                }
            };

    public TokenCardRechargeRequest(Parcel in) {
        super(in);
    }


    @Override
    public TokenCardPayment readPayment(Parcel in) {
        // TokenCardPayment's class loader lets readParcelable resolve the payment class written by
        // the parent's writeToParcel.
        return in.readParcelable(TokenCardPayment.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
