/*
 * Body of the binary data download. Every field is nullable, so a key missing from the JSON stays
 * null. Jackson ignores unknown keys, and the Gson and Jackson names match.
 */
package es.seldatro.android.saltolock.data.network.objects

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class SaltoBinaryDataDTO: Serializable {
    @JsonProperty("binaryData")
    @SerializedName("binaryData")
    var binaryData: String? = null

    @JsonProperty("dataType")
    @SerializedName("dataType")
    var dataType: String? = null

    /**
     * Only Jackson reads this pattern: Z expects an offset written like +0100, not a literal Z or
     * +01:00. Gson ignores the annotation and falls back to its own date parsing.
     */
    @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
    )
    @JsonProperty("endDate")
    @SerializedName("endDate")
    var endDate: Date? = null

    @JsonProperty("extUserId")
    @SerializedName("extUserId")
    var extUserId: String? = null

    @JsonProperty("installationID")
    @SerializedName("installationID")
    var installationID: String? = null
}
