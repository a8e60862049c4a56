/*
 * Body of the manageCard action: Gson writes its fields under the keys PAN, HW_ID and Status, and
 * the setters fill the same public fields.
 */
package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Changes the status of an enrolled card ("03": delete it).
 */
public final class ManageRestRequest {

    /** Card PAN. */
    @SerializedName("PAN")
    public String pan;
    /** Hardware id of the device that asks. */
    @SerializedName("HW_ID")
    public String hwId;
    /** New status. */
    @SerializedName("Status")
    public String status;

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
