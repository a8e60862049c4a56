/*
 * Jackson-mapped node holding two lists read from the JSON keys "EF" and "DF". Both lists stay
 * null when their key is absent, and unknown keys are skipped.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArbolFicheros implements Serializable {

    private static final long serialVersionUID = -2852625079817541530L;

    @JsonProperty("EF")
    private List<EF> ef = null;

    @JsonProperty("DF")
    private List<DF> df = null;
}
