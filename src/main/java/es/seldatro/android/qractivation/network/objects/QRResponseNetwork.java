/*
 * Read-only Jackson model of the service answer. It has no setters, so Jackson fills the private
 * fields through their @JsonProperty annotations, and keys absent from the JSON stay null.
 */
package es.seldatro.android.qractivation.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of v6/qrActivationService/: what to show (responseCode QrCode, Image, UserPhoto or Empty) and its value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QRResponseNetwork {
    /**
     * Kept as a raw string, so a value outside the ResponseCode enum names still deserializes
     * without error.
     */
    @JsonProperty("responseCode")
    private String responseCode;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("responseValue")
    private String responseValue;

    public String getResponseCode() {
        return responseCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getResponseValue() {
        return responseValue;
    }
}
