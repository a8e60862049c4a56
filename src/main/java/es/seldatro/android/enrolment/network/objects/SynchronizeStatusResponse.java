/*
 * Holds the synchronize endpoint's reply: the user's enrolment record and an external token.
 * Jackson and Gson annotations map the same JSON names, and Jackson skips unknown fields.
 */
package es.seldatro.android.enrolment.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SynchronizeStatusResponse {

    /**
     * The JSON key is spelled tuiEnrollment, with a double l, unlike the Java field.
     */
    @SerializedName("tuiEnrollment")
    @JsonProperty("tuiEnrollment")
    private TuiEnrolment tuiEnrolment;

    @SerializedName("externalToken")
    @JsonProperty("externalToken")
    private String externalToken;

    public TuiEnrolment getTuiEnrolment() {
        return tuiEnrolment;
    }

    public void setTuiEnrolment(TuiEnrolment tuiEnrolment) {
        this.tuiEnrolment = tuiEnrolment;
    }

    public String getExternalToken() {
        return externalToken;
    }

    public void setExternalToken(String externalToken) {
        this.externalToken = externalToken;
    }
}
