/*
 * Gives the titles request its own success and error event types, so subscribers can tell its
 * results apart; the success event carries a TitulosResponse.
 */
package org.dratalia.mobile.titulos.mvp;

import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.ServerSuccessEvent;
import org.dratalia.mobile.titulos.mvp.model.server.TitulosResponse;

/**
 * Bus events of the titles client.
 */
public class ServerEvents {

    public static class TitulosSuccessEvent extends ServerSuccessEvent<TitulosResponse> {
    }

    public static class TitulosErrorEvent extends ServerErrorEvent {
    }
}
