package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the card's signed balance; a pending recharge is named by its refund id.
 */
public final class BalanceRestRequest {

    /** Hardware id. */
    @SerializedName("HW_ID")
    public String hwId;
    /** Phone id. */
    @SerializedName("Phone_ID")
    public String phoneId;
    /** Refund id of the recharge to confirm, or null. */
    @SerializedName("Refund_id")
    public String refundId;
}
