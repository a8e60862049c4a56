/*
 * Extends Payment with the id of a token card. It stays Parcelable by writing the inherited amount
 * first and the id after it. The Parcel constructor reads the fields back in that same order, so
 * the two must change together.
 */
package com.vellavel.diutransport.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenCardPayment extends Payment implements Parcelable {


    public String tokenCardId;

    public TokenCardPayment() {
        super();
    }

    public String getTokenCardId() {
        return tokenCardId;
    }

    public void setTokenCardId(String tokenCardId) {
        this.tokenCardId = tokenCardId;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tokenCardId);
    }

    /**
     * This CREATOR hides the one in Payment, so unparcelling produces a TokenCardPayment with its
     * id rather than a plain Payment.
     */
    public static final Creator<TokenCardPayment> CREATOR = new Creator<TokenCardPayment>() {
        @Override
        public TokenCardPayment createFromParcel(Parcel source) {
            return new TokenCardPayment(source);
        }

        @Override
        public TokenCardPayment[] newArray(int size) {
            return new TokenCardPayment[size];
        }
    };

    /**
     * A null card leaves tokenCardId null. In both cases amount keeps its default of 0, because
     * the implicit super call sets nothing.
     */
    public TokenCardPayment(TokenCard tokenCard) {
        if (tokenCard != null) {
            this.tokenCardId = tokenCard.getId();
        }
    }

    public TokenCardPayment(Parcel in) {
        // The parent reads the amount first, which matches the order used by writeToParcel.
        super(in);
        this.tokenCardId = in.readString();
    }
}
