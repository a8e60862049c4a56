package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The response to a transaction request.
 */
public final class TransactionRestResponse extends RestResponse {
    
    /** Server response. */
    @SerializedName("Transaction")
    public byte[] transaction;

    /**
     * @return the transaction
     */
    public byte[] getTransaction() {
        // Read from "Transaction" as a byte array, which Gson expects as a JSON array of numbers.
        return transaction;
    }

    /**
     * @param transaction the transaction to set
     */
    public void setTransaction(byte[] transaction) {
        this.transaction = transaction;
    }
}
