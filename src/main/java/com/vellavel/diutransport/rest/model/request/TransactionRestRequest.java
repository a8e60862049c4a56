package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps one or several transactions to send to the server.
 */
public final class TransactionRestRequest {

    /** Hardware id. */
    @SerializedName("HW_ID")
    public String hwId;
    /** Phone id. */
    @SerializedName("Phone_ID")
    public String phoneId;
    /** Signature for these transactions. */
    @SerializedName("Signature")
    public byte[] signature;
    /** Transactions. */
    @SerializedName("data")
    public List<TransactionRest> data;
    /**
     * @return the data
     */
    public List<TransactionRest> getData() {
        // The list itself is returned, so adding to it changes what will be sent under "data".
        return data;
    }
    /**
     * @return the hwId
     */
    public String getHwId() {
        return hwId;
    }
    /**
     * @return the phoneId
     */
    public String getPhoneId() {
        return phoneId;
    }
    /**
     * @return the signature
     */
    public byte[] getSignature() {
        // Serialized under "Signature" as a byte array, which Gson writes as a JSON array of
        // numbers.
        return signature;
    }
    /**
     * @param data the data to set
     */
    public void setData(final List<TransactionRest> data) {
        // A null or empty list is accepted without a check.
        this.data = data;
    }
    /**
     * @param hwId the hwId to set
     */
    public void setHwId(final String hwId) {
        this.hwId = hwId;
    }
    /**
     * @param phoneId the phoneId to set
     */
    public void setPhoneId(final String phoneId) {
        this.phoneId = phoneId;
    }
    /**
     * @param signature the signature to set
     */
    public void setSignature(final byte[] signature) {
        // The array is stored by reference, so changing it after this call changes the signature
        // that is sent.
        this.signature = signature;
    }
}
