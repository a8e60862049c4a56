/*
 * Request body that pairs the scanned code text with a nested LocationNetwork. Jackson writes it
 * as an object with the keys qr and location, and location is written through LocationNetwork's
 * own mappings.
 */
package es.seldatro.android.qractivation.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of v6/qrActivationService/: the code read and the location where it was read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QRRequestNetwork {
    @JsonProperty("qr")
    private String qr;
    /**
     * A location left null is written as JSON null under Jackson's default inclusion.
     */
    @JsonProperty("location")
    private LocationNetwork location;

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public LocationNetwork getLocation() {
        return location;
    }

    public void setLocation(LocationNetwork location) {
        this.location = location;
    }
}
