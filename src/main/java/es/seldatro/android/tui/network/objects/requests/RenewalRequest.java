/*
 * Renewal body that pairs a Device and a Validity under the JSON keys device and validity. It has
 * no getters or setters, so values come only from the two-argument constructor or from
 * deserialization. equals and hashCode compare both fields by value.
 */
package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import es.seldatro.android.tui.network.objects.Device;
import es.seldatro.android.tui.network.objects.Validity;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RenewalRequest {
    @JsonProperty("device")
    @SerializedName("device")
    private Device device;
    @JsonProperty("validity")
    @SerializedName("validity")
    private Validity validity;

    public RenewalRequest() {}

    public RenewalRequest(Device device, Validity validity) {
        this.device = device;
        this.validity = validity;
    }

    /**
     * Delegates to the equals of Device and Validity through Objects.equals, with two nulls
     * counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RenewalRequest that = (RenewalRequest) o;
        return Objects.equals(device, that.device) &&
                Objects.equals(validity, that.validity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, validity);
    }
}
