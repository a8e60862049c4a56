/*
 * Wraps TitulosService: the base class is given the service interface, and solicitarTitulos builds
 * the parameters, makes the call and hands it to the inherited execute with a new pair of titles
 * events for the outcome.
 */
package org.dratalia.mobile.titulos.mvp.rest;

import android.content.Context;

import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;
import org.dratalia.mobile.titulos.mvp.ServerEvents;

/**
 * Requests the student's degree titles; the result is posted as a ServerEvents event.
 */
public class TitulosClient extends BaseClient<TitulosService> {

    public TitulosClient(Context context) {
        super(context, TitulosService.class);
    }

    public void solicitarTitulos() {
        // The service name set in the parameters is the same as the path segment in
        // TitulosService's POST.
        ParamBuilder builder = getBuilder().setService("solicitarTitulosExt");
        execute(mainService.getTitulos(getSigdroid(), builder.create()),
                new ServerEvents.TitulosSuccessEvent(), new ServerEvents.TitulosErrorEvent());
    }
}
