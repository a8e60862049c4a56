/*
 * Records one trip transaction, with its NT bytes, value, date, type code, balance bytes and
 * pending flag, as a Gson-mapped model. MasterFile selects trips by the pending flag and clears it
 * when a matching NT is reported as sent. equals and hashCode compare every field, with the two
 * byte arrays compared by content, so equal trips stay consistent in hashed collections.
 */
package com.vellavel.diutransport.store.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Objects;

public final class Trip {

    /**
     * Values for the type field.
     */
    public final static String TYPE_CANCEL = "A";
    public final static String TYPE_DEBIT = "C";

    /**
     * MasterFile compares the first 12 bytes of this array to decide whether a pending trip has
     * been sent.
     */
    @SerializedName("n")
    public byte[] nt;

    @SerializedName("v")
    public long value;

    @SerializedName("d")
    public long date;

    @SerializedName("t")
    public String type;

    @SerializedName("b")
    public byte[] balance;

    @SerializedName("ip")
    public boolean pending;

    public Trip () {
        /** DEFAULT CONSTRUCTOR **/
    }

    public byte[] getBalance() {
        return balance;
    }

    public long getDate() {
        return date;
    }

    public byte[] getNt() {
        return nt;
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

    public void setBalance(byte[] balance) {
        this.balance = balance;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setNt(byte[] nt) {
        this.nt = nt;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        // The arrays are left out of Objects.hash and folded in with Arrays.hashCode, because
        // hashing an array directly uses its identity, not its contents.
        int result = Objects.hash(getValue(), getDate(), getType(), isPending());
        result = 31 * result + Arrays.hashCode(getNt());
        result = 31 * result + Arrays.hashCode(getBalance());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Trip trip = (Trip) obj;
        // Uses Arrays.equals for nt and balance to match hashCode; two null arrays count as equal.
        return getValue() == trip.getValue()
                && getDate() == trip.getDate()
                && isPending() == trip.isPending()
                && Objects.equals(getType(), trip.getType())
                && Arrays.equals(getNt(), trip.getNt())
                && Arrays.equals(getBalance(), trip.getBalance());
    }
}
