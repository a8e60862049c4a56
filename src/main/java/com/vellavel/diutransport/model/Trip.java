/*
 * UI record of a single trip transaction, made Parcelable so it can be handed between components.
 * value, date, type and pending are written as two longs, a string and a byte, and the Parcel
 * constructor reads them back in exactly that order.
 */
package com.vellavel.diutransport.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Trip implements Parcelable{

    /**
     * Codes stored in the type field. Because type is a free string, other values pass through the
     * mapper and the parcel unchanged.
     */
    public static final String TYPE_DEBIT = "C";
    public static final String TYPE_CANCEL = "A";

    public long value;
    public long date;
    public String type;
    public boolean pending;

    public Trip(long value, long date, String type, boolean pending) {
        this.value = value;
        this.date = date;
        this.type = type;
        this.pending = pending;
    }

    public long getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public boolean isPending() {
        return pending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.value);
        dest.writeLong(this.date);
        dest.writeString(this.type);
        // pending is stored as byte 1 for true and 0 for false. The reader treats any nonzero byte
        // as true.
        dest.writeByte((byte) (this.pending ? 1 : 0));
    }

    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel source) {
            return new Trip(source);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };

    public Trip(Parcel in) {
        this.value = in.readLong();
        this.date = in.readLong();
        this.type = in.readString();
        this.pending = in.readByte() != 0;
    }
}
