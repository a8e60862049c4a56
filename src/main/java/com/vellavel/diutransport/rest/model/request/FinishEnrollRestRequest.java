package com.vellavel.diutransport.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Json request for the enroll finish.
 */
public final class FinishEnrollRestRequest {
    
    /** OTP. */
    @SerializedName("OTP")
    public String otp;
    /** Request id. */
    @SerializedName("Request_ID")
    public String requestId;
    /** Token id. */
    @SerializedName("Token_ID")
    public String tokenId;
    /**
     * @return the otp
     */
    public String getOtp() {
        // Sent under the JSON key "OTP".
        return otp;
    }
    /**
     * @return the requestId
     */
    public String getRequestId() {
        return requestId;
    }
    /**
     * @return the tokenId
     */
    public String getTokenId() {
        return tokenId;
    }
    /**
     * @param otp the otp to set
     */
    public void setOtp(final String otp) {
        // No format or length check is made here; any string, including null, is stored as is.
        this.otp = otp;
    }
    /**
     * @param requestId the requestId to set
     */
    public void setRequestId(final String requestId) {
        // Serialized as "Request_ID"; the value comes from the caller.
        this.requestId = requestId;
    }
    /**
     * @param tokenId the tokenId to set
     */
    public void setTokenId(final String tokenId) {
        this.tokenId = tokenId;
    }
}
