/*
 * Request body carrying one boolean that both Jackson and Gson serialize as
 * acceptedTermsAndConditions; Jackson ignores unknown properties when reading it.
 */
package es.seldatro.android.enrolment.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class TermsConditionsRequest : Serializable {

    @JsonProperty("acceptedTermsAndConditions")
    @SerializedName(value = "acceptedTermsAndConditions")
    var areTermsAndConditionsAccepted: Boolean = false
}
