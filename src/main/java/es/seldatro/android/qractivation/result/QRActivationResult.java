/*
 * Mutable holder passed to the result screen. Unlike QRResponseNetwork, it types the response code
 * as an enum that callers can switch on, while title, description and value stay free text.
 */
package es.seldatro.android.qractivation.result;

/**
 * Result of a service activation as the result screen shows it.
 */
public class QRActivationResult {

    /**
     * The constant names are spelled like the responseCode values QRResponseNetwork documents, so
     * ResponseCode.valueOf maps those strings; any other string makes valueOf throw
     * IllegalArgumentException.
     */
    public enum ResponseCode {
        QrCode,
        Image,
        UserPhoto,
        Empty
    }

    private ResponseCode responseCode;
    private String title;
    private String description;
    private String responseValue;

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(ResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResponseValue() {
        return responseValue;
    }

    public void setResponseValue(String responseValue) {
        this.responseValue = responseValue;
    }
}
