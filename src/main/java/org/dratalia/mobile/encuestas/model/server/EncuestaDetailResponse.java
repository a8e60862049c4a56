/*
 * Server reply for one whole survey: the survey with its questions, and alongside it the scales
 * keyed by dimension id. A test question finds its labels with mapEscalas.get(getId_dimension()).
 */
package org.dratalia.mobile.encuestas.model.server;

import java.util.Map;

import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * A whole survey with the scales of its dimensions, keyed by dimension id.
 */
public class EncuestaDetailResponse extends SigdroidResponse {

    private EncuestaDetalle encuesta;
    /**
     * Integer keys; an int id_dimension is autoboxed on lookup, and a dimension with no scale
     * gives null.
     */
    private Map<Integer, Escala> mapEscalas;

    public EncuestaDetalle getEncuesta() {
        return encuesta;
    }

    public Map<Integer, Escala> getMapEscalas() {
        return mapEscalas;
    }
}
