package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * One transaction request.
 */
public final class TransactionRest {
    
    /** Transaction is a debit. */
    public static final String TYPE_DEBIT = "C";
    /** Transaction is a cancel. */
    public static final String TYPE_CANCEL = "A";
    
    /** Transaction amount. */
    @SerializedName("Amount")
    public String amount;
    /** Transaction balance. */
    @SerializedName("Balance")
    public byte[] balance;
    /** Transaction date. */
    @SerializedName("Date")
    public String date;
    /** NT value. */
    @SerializedName("NT")
    public byte[] nt;
    /** Transaction type. */
    @SerializedName("Type")
    public String type;
    /**
     * @return the amount
     */
    public String getAmount() {
        // The type is expected to be either TYPE_DEBIT ("C") or TYPE_CANCEL ("A"), but setType
        // accepts any string.
        return amount;
    }
    /**
     * @return the balance
     */
    public byte[] getBalance() {
        // The byte arrays balance and nt are serialized by Gson's default array handling as JSON
        // arrays of numbers, not as Base64.
        return balance;
    }
    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }
    /**
     * @return the nt
     */
    public byte[] getNt() {
        // The array itself is returned, not a copy, so changes made by the caller show up in the
        // next serialization.
        return nt;
    }
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    /**
     * @param amount the amount to set
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }
    /**
     * @param balance the balance to set
     */
    public void setBalance(final byte[] balance) {
        this.balance = balance;
    }
    /**
     * @param date the date to set
     */
    public void setDate(final String date) {
        this.date = date;
    }
    /**
     * @param nt the nt to set
     */
    public void setNt(final byte[] nt) {
        // Stores the caller's array by reference.
        this.nt = nt;
    }
    /**
     * @param type the type to set
     */
    public void setType(final String type) {
        this.type = type;
    }
}
