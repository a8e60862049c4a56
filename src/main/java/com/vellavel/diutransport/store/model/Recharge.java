/*
 * Records one recharge as a Gson-mapped model. The pending flag is what MasterFile uses to find,
 * replace or drop the recharge still awaiting confirmation. The reference type and status are kept
 * as codes drawn from the constants below, and the card type as an int.
 */
package com.vellavel.diutransport.store.model;

import com.google.gson.annotations.SerializedName;

public final class Recharge {

    /**
     * Values for refType.
     */
    public static final String REF_TYPE_FINANCIAL = "01";
    public static final String REF_TYPE_PENDING = "05";

    /**
     * Values for refStatus, compared as strings, so "0" and 0 are different.
     */
    public static final String REF_STATUS_OK = "0";
    public static final String REF_STATUS_NOK = "1";
    public static final String REF_STATUS_NO_RESPONSE = "2";

    /**
     * Values for the int field type.
     */
    public static final int TYPE_CARD = 0;
    public static final int TYPE_TOKEN_CARD = 1;

    @SerializedName("t")
    public int type;

    @SerializedName("a")
    public int amount;

    @SerializedName("d")
    public long date;

    @SerializedName("rt")
    public String refType;

    @SerializedName("rs")
    public String refStatus;

    @SerializedName("ri")
    public String refId;

    /**
     * Stored under key "ip"; MasterFile treats at most the first recharge with this set as the
     * pending one.
     */
    @SerializedName("ip")
    public boolean pending;

    public Recharge () {
    }

    public int getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefStatus() {
        return refStatus;
    }

    public String getRefType() {
        return refType;
    }

    public int getType() {
        return type;
    }

    public boolean isPending() {
        return pending;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefStatus(String refStatus) {
        this.refStatus = refStatus;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setType(int type) {
        this.type = type;
    }

}
