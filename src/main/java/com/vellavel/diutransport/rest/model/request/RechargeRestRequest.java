package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Send a recharge request.
 */
public final class RechargeRestRequest {

    /** Hardware id. */
    @SerializedName("HW_ID")
    public String hwId;
    /** Phone id. */
    @SerializedName("Phone_ID")
    public String phoneId;
    /** User id. */
    @SerializedName("User_ID")
    public String userId;
    /** The credit card id. */
    @SerializedName("Card_ID")
    public String cardId;
    /** The amount to recharge. */
    @SerializedName("Amount")
    public String amount;
    /** The date. */
    @SerializedName("Date")
    public String date;
    /** The card bin. */
    @SerializedName("BIN")
    public String bin;
    /** The card last digits. */
    @SerializedName("Last_dig")
    public String lastDig;
    /**
     * @return the amount
     */
    public String getAmount() {
        // The amount is a string, so Gson sends it quoted in JSON and never as a number.
        return amount;
    }
    /**
     * @return the bin
     */
    public String getBin() {
        return bin;
    }
    /**
     * @return the cardId
     */
    public String getCardId() {
        return cardId;
    }
    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }
    /**
     * @return the hwId
     */
    public String getHwId() {
        return hwId;
    }
    /**
     * @return the lastDig
     */
    public String getLastDig() {
        return lastDig;
    }
    /**
     * @return the phoneId
     */
    public String getPhoneId() {
        return phoneId;
    }
    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @param amount the amount to set
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }
    /**
     * @param bin the bin to set
     */
    public void setBin(final String bin) {
        this.bin = bin;
    }
    /**
     * @param cardId the cardId to set
     */
    public void setCardId(final String cardId) {
        // This is the token card id, the same value as TokenCardRest.id.
        this.cardId = cardId;
    }
    /**
     * @param date the date to set
     */
    public void setDate(final long date) {
        // The long overload stores the decimal text of the number, so 1500000000000 becomes
        // "1500000000000" under the "Date" key.
        setDate(Long.toString(date));
    }
    /**
     * @param date the date to set
     */
    public void setDate(final String date) {
        // Both setDate overloads end here, so "Date" is always a string in the JSON.
        this.date = date;
    }
    /**
     * @param hwId the hwId to set
     */
    public void setHwId(final String hwId) {
        this.hwId = hwId;
    }
    /**
     * @param lastDig the lastDig to set
     */
    public void setLastDig(final String lastDig) {
        // Serialized under "Last_dig", with a lower case "dig", unlike the other capitalised keys.
        this.lastDig = lastDig;
    }
    /**
     * @param phoneId the phoneId to set
     */
    public void setPhoneId(final String phoneId) {
        this.phoneId = phoneId;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
