package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The response to a balance request.
 */
public final class BalanceRestResponse extends RestResponse {

    /** Balance amount. */
    @SerializedName("Balance")
    public String balance;
    /** Backup balance signature. */
    @SerializedName("BalanceBak_sign")
    public byte[] balanceBackupSignature;
    /** Balance block. */
    @SerializedName("Balance_block")
    public byte[] balanceBlock;
    /** Balance block signature. */
    @SerializedName("Balance_sign")
    public byte[] balanceSignature;
    /** Id of the last refund. */
    @SerializedName("Last_Refund")
    public String lastRefundId;
    /** NT value. */
    @SerializedName("NT")
    public String nt;
    /** NT block. */
    @SerializedName("NT_block")
    public byte[] ntBlock;
    /** NT block signature. */
    @SerializedName("NT_sign")
    public byte[] ntSignature;
    /** Refund log block. */
    @SerializedName("RefLog_block")
    public byte[] refLogBlock;
    /** Refund log block signature. */
    @SerializedName("RefLog_sign")
    public byte[] refLogSignature;
    /**
     * @return the balance
     */
    public String getBalance() {
        // Balance and NT come back as strings, while their blocks and signatures come back as byte
        // arrays.
        return balance;
    }
    /**
     * @return the balanceBackupSignature
     */
    public byte[] getBalanceBackupSignature() {
        // Maps the key "BalanceBak_sign". Each block field has its own signature field, and the
        // backup balance has a signature only.
        return balanceBackupSignature;
    }
    /**
     * @return the balanceBlock
     */
    public byte[] getBalanceBlock() {
        // This array is returned directly, not copied; the same holds for every byte array getter
        // here.
        return balanceBlock;
    }
    /**
     * @return the balanceSignature
     */
    public byte[] getBalanceSignature() {
        return balanceSignature;
    }
    /**
     * @return the lastRefundId
     */
    public String getLastRefundId() {
        // Read from "Last_Refund". It can be compared with RechargeRestResponse.refundId, which
        // comes from "Refund_id".
        return lastRefundId;
    }
    /**
     * @return the nt
     */
    public String getNt() {
        return nt;
    }
    /**
     * @return the ntBlock
     */
    public byte[] getNtBlock() {
        // Paired with getNtSignature, read from "NT_sign".
        return ntBlock;
    }
    /**
     * @return the ntSignature
     */
    public byte[] getNtSignature() {
        return ntSignature;
    }
    /**
     * @return the refLogBlock
     */
    public byte[] getRefLogBlock() {
        // Paired with getRefLogSignature, read from "RefLog_sign".
        return refLogBlock;
    }
    /**
     * @return the refLogSignature
     */
    public byte[] getRefLogSignature() {
        return refLogSignature;
    }
    /**
     * @param balance the balance to set
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }
    /**
     * @param balanceBackupSignature the balanceBackupSignature to set
     */
    public void setBalanceBackupSignature(byte[] balanceBackupSignature) {
        this.balanceBackupSignature = balanceBackupSignature;
    }
    /**
     * @param balanceBlock the balanceBlock to set
     */
    public void setBalanceBlock(byte[] balanceBlock) {
        this.balanceBlock = balanceBlock;
    }
    /**
     * @param balanceSignature the balanceSignature to set
     */
    public void setBalanceSignature(byte[] balanceSignature) {
        this.balanceSignature = balanceSignature;
    }
    /**
     * @param lastRefundId the lastRefundId to set
     */
    public void setLastRefundId(String lastRefundId) {
        this.lastRefundId = lastRefundId;
    }
    /**
     * @param nt the nt to set
     */
    public void setNt(String nt) {
        // These setters only store values; Gson fills the public fields directly when parsing.
        this.nt = nt;
    }
    /**
     * @param ntBlock the ntBlock to set
     */
    public void setNtBlock(byte[] ntBlock) {
        this.ntBlock = ntBlock;
    }
    /**
     * @param ntSignature the ntSignature to set
     */
    public void setNtSignature(byte[] ntSignature) {
        this.ntSignature = ntSignature;
    }
    /**
     * @param refLogBlock the refLogBlock to set
     */
    public void setRefLogBlock(byte[] refLogBlock) {
        this.refLogBlock = refLogBlock;
    }
    /**
     * @param refLogSignature the refLogSignature to set
     */
    public void setRefLogSignature(byte[] refLogSignature) {
        this.refLogSignature = refLogSignature;
    }
}
