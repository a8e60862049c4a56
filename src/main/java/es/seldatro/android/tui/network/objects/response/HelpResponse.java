/*
 * Read-only answer to the help form, filled by Jackson or Gson, with unknown properties skipped.
 */
package es.seldatro.android.tui.network.objects.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of v6/user/help/{form}: the message to show and whether the form is done.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpResponse {
    @JsonProperty("title")
    @SerializedName("title")
    private String title;
    @JsonProperty("message")
    @SerializedName("message")
    private String message;
    /**
     * A primitive, so a body without closeForm reads as false.
     */
    @JsonProperty("closeForm")
    @SerializedName("closeForm")
    private boolean closeForm;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Named getCloseForm instead of isCloseForm; Jackson still maps it to the closeForm property.
     */
    public boolean getCloseForm() {
        return closeForm;
    }
}
