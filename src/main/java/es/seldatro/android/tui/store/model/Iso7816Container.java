/*
 * Places an Iso7816 under the top-level JSON key "iso7816", so serializing the container yields an
 * object whose single property is that structure.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Iso7816Container implements Serializable {
    private static final long serialVersionUID = 8302779996847873492L;

    @JsonProperty("iso7816")
    private Iso7816 iso7816;

    public Iso7816Container(Iso7816 iso7816) {
        this.iso7816 = iso7816;
    }
}
