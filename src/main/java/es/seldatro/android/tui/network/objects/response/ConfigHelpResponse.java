/*
 * Read-only answer object: Jackson or Gson fill the fields from JSON, and callers can only read
 * them back because there are no setters. Unknown properties are skipped, and any field missing
 * from the body stays null.
 */
package es.seldatro.android.tui.network.objects.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of v6/user/confighelp/{form}: the user's contact data and the reasons the form offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigHelpResponse {
    @JsonProperty("fullname")
    @SerializedName("fullname")
    private String fullname;
    @JsonProperty("document")
    @SerializedName("document")
    private String document;
    @JsonProperty("email")
    @SerializedName("email")
    private String email;
    @JsonProperty("phone")
    @SerializedName("phone")
    private String phone;
    /**
     * Null, not an empty list, when the body has no reasons array.
     */
    @JsonProperty("reasons")
    @SerializedName("reasons")
    private List<String> reasons;

    public String getFullname() {
        return fullname;
    }

    public String getDocument() {
        return document;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getReasons() {
        return reasons;
    }
}
