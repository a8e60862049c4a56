/*
 * Jackson-mapped entry with an "info" string and an "EF" list. DF is nested inside ArbolFicheros,
 * and unknown JSON keys are ignored rather than failing the read.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DF implements Serializable {
    private static final long serialVersionUID = 3357414741418805369L;

    @JsonProperty("info")
    private String info;

    @JsonProperty("EF")
    private List<EF> ef = null;
}
