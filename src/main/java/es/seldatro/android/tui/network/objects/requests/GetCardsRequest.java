/*
 * Request body that pairs a Device with a Params pair of flags, mapped to the same JSON keys under
 * Jackson and Gson. equals and hashCode compare both fields by value, and Params compares its two
 * booleans the same way. Two requests built from equal devices and equal flags are therefore equal
 * and hash alike.
 */
package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import es.seldatro.android.tui.network.objects.Device;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCardsRequest {

    @JsonProperty("device")
    @SerializedName("device")
    private Device device;
    /**
     * params may be null, and Objects.equals and Objects.hash treat two nulls as equal.
     */
    @JsonProperty("params")
    @SerializedName("params")
    private Params params;

    public GetCardsRequest() {}

    public GetCardsRequest(Device device, Params params) {
        this.device = device;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetCardsRequest that = (GetCardsRequest) o;
        return Objects.equals(device, that.device) &&
                Objects.equals(params, that.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, params);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Params {

        @JsonProperty("forceUpdate")
        @SerializedName("forceUpdate")
        public boolean forceUpdate = false;

        @JsonProperty("forceDownload")
        @SerializedName("forceDownload")
        public boolean forceDownload = false;

        public Params() {}

        public Params(boolean forceUpdate, boolean forceDownload) {
            this.forceUpdate = forceUpdate;
            this.forceDownload = forceDownload;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return forceUpdate == params.forceUpdate &&
                    forceDownload == params.forceDownload;
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes the booleans in field order, so (true, false) and (false, true)
            // normally hash differently.
            return Objects.hash(forceUpdate, forceDownload);
        }
    }
}
