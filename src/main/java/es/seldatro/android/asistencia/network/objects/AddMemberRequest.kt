/*
 * Request body for adding a member. It carries only the app version, named appVersion for both
 * Gson and Jackson, and Jackson ignores unknown fields.
 */
package es.seldatro.android.asistencia.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AddMemberRequest (

        @SerializedName("appVersion")
        @JsonProperty("appVersion")
        val appVersion: String

) : Serializable
