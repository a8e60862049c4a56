package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Basic response used by REST results.
 */
public class RestResponse {
    
    /** Error message. */
    @SerializedName("Error")
    public String error;
    /** Error message in case of HTTP error. */
    @SerializedName("error")
    public String httpError;
    /** Message in case of HTTP error. */
    @SerializedName("message")
    public String httpMessage;
    /** Status. It's a string containing a value. 0 is OK. */
    @SerializedName("Status")
    public String status;
    /**
     * @return the error
     */
    public String getError() {
        // "Error" and "error" differ only by case and fill different fields, since Gson matches
        // keys exactly.
        return error;
    }
    /**
     * @return the httpError
     */
    public String getHttpError() {
        return httpError;
    }
    /**
     * @return the httpMessage
     */
    public String getHttpMessage() {
        return httpMessage;
    }
    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }
    /**
     * @return {@code true} if our status is OK i.e. it's empty or contains 0
     */
    public boolean isOk() {
        // A missing or empty status counts as OK. Any other value must be an integer: "abc" throws
        // NumberFormatException, while "00" counts as OK.
        return status == null 
                || status.isEmpty()
                || Integer.parseInt(status) == 0;
    }
    /**
     * @param error the error to set
     */
    public void setError(final String error) {
        this.error = error;
    }
    /**
     * @param httpError the httpError to set
     */
    public void setHttpError(final String httpError) {
        this.httpError = httpError;
    }
    /**
     * @param httpMessage the httpMessage to set
     */
    public void setHttpMessage(final String httpMessage) {
        this.httpMessage = httpMessage;
    }
    /**
     * @param status the status to set
     */
    public void setStatus(final String status) {
        this.status = status;
    }
    /**
     * Method allowing to get all json entries related to this response.
     * The default implementation is {"Status", "Error"} ; 
     * @return the array with all elements
     */
    public static String[] getKeys() {
        // Only "Status" and "Error" are listed; "error" and "message" are not included.
        final String[] keys = {"Status", "Error"};
        return keys;
    }
}
