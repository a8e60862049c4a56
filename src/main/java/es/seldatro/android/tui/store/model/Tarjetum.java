/*
 * Binds id and arbolFicheros to fields and sends every other JSON property into otros. The
 * any-getter writes those back beside the two fields in arrival order, so no server attribute is
 * lost when the object is read and written again.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One card of the ISO 7816 structure handed to the emulator: its id (the local card id) and its file tree;
 * any other attribute the server sends is kept as received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tarjetum implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;

    /**
     * It has no accessor here, so Jackson reads and writes it through the annotated field.
     */
    @JsonProperty("arbolFicheros")
    private ArbolFicheros arbolFicheros;

    /**
     * Final and never replaced; setOtro adds a key or overwrites it.
     */
    private final Map<String, Object> otros = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonAnyGetter
    public Map<String, Object> getOtros() {
        return otros;
    }

    @JsonAnySetter
    public void setOtro(String name, Object value) {
        otros.put(name, value);
    }
}
