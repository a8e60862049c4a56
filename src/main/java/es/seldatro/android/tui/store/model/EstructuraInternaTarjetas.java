/*
 * Serializable holder for a schema version string and a list of Tarjetum entries, filled through
 * its getters and setters. Unknown JSON keys are ignored.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EstructuraInternaTarjetas implements Serializable {
    private static final long serialVersionUID = 6472102593079050925L;

    private String versionEsquema;
    /**
     * Starts as an empty list, so getTarjeta returns a non-null list until setTarjeta replaces it,
     * possibly with null.
     */
    private List<Tarjetum> tarjeta = new ArrayList<>();

    public String getVersionEsquema() {
        return versionEsquema;
    }

    public void setVersionEsquema(String versionEsquema) {
        this.versionEsquema = versionEsquema;
    }

    public List<Tarjetum> getTarjeta() {
        return tarjeta;
    }

    public void setTarjeta(List<Tarjetum> tarjeta) {
        this.tarjeta = tarjeta;
    }
}
