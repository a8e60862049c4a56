/*
 * Carries the configuration JSON returned by the backend config call. All four values are kept as
 * strings exactly as received, and ConversorConfigParams later copies them into ConfigParams.
 */
package es.seldatro.android.elatecble.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields sent by
 * the server do not break the call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigElatecBLENetwork {

    /**
     * Both the Jackson and Gson annotations map the same JSON name, and Retrofit here uses the
     * Jackson converter. A field absent from the JSON stays null.
     */
    @JsonProperty("fieldToSend")
    @SerializedName("fieldToSend")
    private String fieldToSend;

    @JsonProperty("mobileBadge20Keys")
    @SerializedName("mobileBadge20Keys")
    private String mobileBadge20Keys;

    @JsonProperty("minimumTransmissionThreshold")
    @SerializedName("minimumTransmissionThreshold")
    private String minimumTransmissionThreshold;

    @JsonProperty("readerSearchTime")
    @SerializedName("readerSearchTime")
    private String readerSearchTime;

    public String getFieldToSend() {
        return fieldToSend;
    }

    public void setFieldToSend(String fieldToSend) {
        this.fieldToSend = fieldToSend;
    }

    public String getMobileBadge20Keys() {
        return mobileBadge20Keys;
    }

    public void setMobileBadge20Keys(String mobileBadge20Keys) {
        this.mobileBadge20Keys = mobileBadge20Keys;
    }

    public String getMinimumTransmissionThreshold() {
        return minimumTransmissionThreshold;
    }

    public void setMinimumTransmissionThreshold(String minimumTransmissionThreshold) {
        this.minimumTransmissionThreshold = minimumTransmissionThreshold;
    }

    public String getReaderSearchTime() {
        return readerSearchTime;
    }

    public void setReaderSearchTime(String readerSearchTime) {
        this.readerSearchTime = readerSearchTime;
    }
}
