/*
 * Plain holder of a member's username, first name and last name as the attendance backend sends
 * them. The same JSON keys serve both Jackson and Gson, and Jackson skips unknown keys. Any absent
 * key leaves its getter returning null.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Member of the attendance service (organiser of a topic or attendee of an event), named for both
 * Jackson and Gson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberNetwork {

    @JsonProperty("username")
    @SerializedName("username")
    private String username;
    @JsonProperty("firstname")
    @SerializedName("firstname")
    private String firstname;
    @JsonProperty("lastname")
    @SerializedName("lastname")
    private String lastname;

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
