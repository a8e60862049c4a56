/*
 * Keeps every JSON property of the file in one ordered map. The any-setter receives each property,
 * and the any-getter writes them back as top-level properties in the order they were read, so
 * reading and then writing keeps the file as received.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An elementary file of the card's file tree, kept with the attributes the server sends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EF implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, Object> atributos = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAtributos() {
        return atributos;
    }

    @JsonAnySetter
    public void setAtributo(String name, Object value) {
        atributos.put(name, value);
    }
}
