/*
 * Carries the single role field of the addMember reply, annotated for both Jackson and Gson.
 * ignoreUnknown lets Jackson skip any other fields, and role stays null when the reply lacks it.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of addMember: the role of the user in the attendance service ("ORGANISER" or another
 * value for an attendee).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddMemberResponse {

    @JsonProperty("role")
    @SerializedName("role")
    private String role;

    public String getRole() {
        return role;
    }
}
