/*
 * Success and error event types for the SAMOV grades request; the success event carries a
 * SamovListResponse.
 */
package org.dratalia.mobile.samov;

import org.dratalia.mobile.samov.model.server.SamovListResponse;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.ServerSuccessEvent;

/**
 * Bus events of the SAMOV client.
 */
public class ServerEvents {

    public static class SamovSuccessEvent extends ServerSuccessEvent<SamovListResponse> {
    }

    public static class SamovErrorEvent extends ServerErrorEvent {
    }
}
