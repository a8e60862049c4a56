/*
 * Serializable event payload with a module, a message, a parameters string and a level. Its JSON
 * keys are declared for both Jackson and Gson, so either library reads and writes the same names,
 * and Jackson ignores unknown keys when reading.
 */
package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of instances working across builds as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1229388922207770094L;

    @JsonProperty("module")
    @SerializedName("module")
    private String module;
    @JsonProperty("message")
    @SerializedName("message")
    private String message;
    @JsonProperty("parameters")
    @SerializedName("parameters")
    private String parameters;
    /**
     * Both Jackson and Gson write an enum by its constant name by default, so a WARNING level is
     * sent as the string "WARNING".
     */
    @JsonProperty("level")
    @SerializedName("level")
    private EventTypeEnum level;

    public EventRequest() {}

    public EventRequest(String module, String message, String parameters, EventTypeEnum level) {
        this.module = module;
        this.message = message;
        this.parameters = parameters;
        this.level = level;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public EventTypeEnum getLevel() {
        return level;
    }

    public void setLevel(EventTypeEnum level) {
        this.level = level;
    }

    /**
     * Renaming a constant changes its JSON text, and the other side may then fail to match the
     * value it receives.
     */
    public enum EventTypeEnum {
        ERROR,
        WARNING,
        INFO,
        EXTERNAL
    }
}
