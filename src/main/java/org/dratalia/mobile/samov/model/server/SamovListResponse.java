/*
 * The answer of the grades call: the common error fields of SigdroidResponse plus the list of
 * study records. The list has no setter here, so only the JSON converter fills it.
 */
package org.dratalia.mobile.samov.model.server;

import java.util.List;

import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * The student's study records with their grades.
 */
public class SamovListResponse extends SigdroidResponse {

    private List<Expediente> listaResultados;

    public List<Expediente> getListaResultados() {
        return listaResultados;
    }
}
