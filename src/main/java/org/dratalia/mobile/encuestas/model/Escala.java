/*
 * Read-only holder of a dimension's scale; it has no setters, so only the code that builds it from
 * data fills it. A RespuestaTest valor is looked up as a key in descripciones to get its label.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Answer scale of a dimension: the text shown for each option value.
 */
public class Escala implements Serializable {

    private Integer dim_orden;
    /**
     * String keys, matching RespuestaTest.valor; null when absent.
     */
    private Map<String, String> descripciones;

    public Map<String, String> getDescripciones() {
        return descripciones;
    }

    public Integer getDim_orden() {
        return dim_orden;
    }
}
