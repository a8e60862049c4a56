/*
 * Adds the list of Titulo items to SigdroidResponse's fields; with no setter, the list stays null
 * unless whatever builds the response fills it.
 */
package org.dratalia.mobile.titulos.mvp.model.server;

import java.util.List;

import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;
import org.dratalia.mobile.titulos.mvp.model.Titulo;

/**
 * The student's degree titles.
 */
public class TitulosResponse extends SigdroidResponse {

    private List<Titulo> titulos;

    public List<Titulo> getTitulos() {
        return titulos;
    }
}
