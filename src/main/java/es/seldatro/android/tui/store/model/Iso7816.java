/*
 * Wraps one EstructuraInternaTarjetas, which Card keeps as a non-persisted field. The wrapper
 * starts with an empty structure, so callers can reach into it without a null check.
 */
package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Iso7816 implements Serializable {
    private static final long serialVersionUID = -4020682123024254040L;

    private EstructuraInternaTarjetas estructuraInternaTarjetas = new EstructuraInternaTarjetas();

    public EstructuraInternaTarjetas getEstructuraInternaTarjetas() {
        return estructuraInternaTarjetas;
    }

    public void setEstructuraInternaTarjetas(EstructuraInternaTarjetas estructuraInternaTarjetas) {
        this.estructuraInternaTarjetas = estructuraInternaTarjetas;
    }
}
