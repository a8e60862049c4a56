/*
 * Carries the app configuration answer: Jackson or Gson fill settings and the tile list from the
 * JSON body, while the version is set separately through setVersion. Unknown JSON properties are
 * skipped, so extra fields do not break parsing.
 */
package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.List;

/**
 * Answer of v6/app/config/: module settings and the service tiles ("usos") of the card; its version comes in
 * the "version" header.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfig {
    /**
     * Jackson ignores this field, so it stays 0 until setVersion is called.
     */
    @JsonIgnore
    private int version;
    @JsonProperty("settings")
    @SerializedName("settings")
    private Settings settings;
    /**
     * Null when the body has no usosTui array; the tiles are UsoTui Room entities, so the same
     * objects can go straight into the usostui table.
     */
    @JsonProperty("usosTui")
    @SerializedName("usosTui")
    private List<UsoTui> usosTui;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Settings getSettings() {
        return settings;
    }

    public List<UsoTui> getUsosTui() {
        return usosTui;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Settings {
        @JsonProperty("showPoweredBy")
        @SerializedName("showPoweredBy")
        private boolean showPoweredBy;

        public boolean isShowPoweredBy() {
            return showPoweredBy;
        }
    }
}
