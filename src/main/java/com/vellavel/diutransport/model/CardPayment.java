/*
 * Payment carrying optional bank card fields, passed between components as a Parcelable.
 * writeToParcel lets the parent write its fields first and then appends the card fields. The
 * Parcel constructor reads them back in that same order, so the two must always change together.
 */
package com.vellavel.diutransport.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment with a bank card; card data left null is asked for by the payment gateway. The parcel holds the
 * parent's amount, then pan, cvv, month, year and tokenize.
 */
public final class CardPayment extends Payment implements Parcelable {

    public String pan;
    public String cvv;
    public String month;
    public String year;
    public boolean tokenize;

    public CardPayment() {
        super();
    }

    public String getPan() {
        return pan;
    }

    public String getCvv() {
        return cvv;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setTokenize(boolean tokenize) {
        this.tokenize = tokenize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pan);
        dest.writeString(cvv);
        dest.writeString(month);
        dest.writeString(year);
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        dest.writeByte((byte) (tokenize ? 1 : 0));
    }

    /**
     * Used by Android to rebuild instances from a parcel; it delegates to the Parcel constructor.
     */
    public static final Creator<CardPayment> CREATOR = new Creator<CardPayment>() {
        @Override
        public CardPayment createFromParcel(Parcel source) {
            return new CardPayment(source);
        }

        @Override
        public CardPayment[] newArray(int size) {
            return new CardPayment[size];
        }
    };

    /**
     * Reads the parent's part first through super(in), then the card fields in write order;
     * strings written as null come back null.
     */
    public CardPayment(Parcel in) {
        super(in);
        this.pan = in.readString();
        this.cvv = in.readString();
        this.month = in.readString();
        this.year = in.readString();
        this.tokenize = in.readByte() != 0;
    }
}
