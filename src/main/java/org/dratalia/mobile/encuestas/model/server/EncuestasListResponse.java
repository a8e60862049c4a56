/*
 * Server reply listing the user's pending surveys in three separate lists, one per kind.
 */
package org.dratalia.mobile.encuestas.model.server;

import java.util.List;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * The pending surveys of the user, by kind.
 */
public class EncuestasListResponse extends SigdroidResponse {

    /**
     * A list the reply lacks stays null, so callers must handle null as well as an empty list.
     */
    private List<EncuestaCabecera> encuestasAsignatura;
    private List<EncuestaCabecera> encuestasPlan;
    private List<EncuestaCabecera> encuestasProfesor;

    public List<EncuestaCabecera> getEncuestasAsignatura() {
        return encuestasAsignatura;
    }

    public List<EncuestaCabecera> getEncuestasPlan() {
        return encuestasPlan;
    }

    public List<EncuestaCabecera> getEncuestasProfesor() {
        return encuestasProfesor;
    }
}
