/*
 * JSON item in the audit upload list, with Jackson and Gson annotations that give the same key
 * names so that either serializer writes the same JSON; Jackson skips unknown keys.
 */
package es.seldatro.android.saltolock.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class AuditTrailDTO: Serializable {
    @JsonProperty("auditData")
    @SerializedName("auditData")
    var auditData: String? = null

    @JsonProperty("showDoor")
    @SerializedName("showDoor")
    var showDoor: Int? = null

    @JsonProperty("showUser")
    @SerializedName("showUser")
    var showUser: Int? = null
}
