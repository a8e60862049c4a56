/*
 * Groups the event types that EncuestasClient hands to execute, one success and one error class
 * per request. Success events are typed by the response body they expect. The extra final fields
 * hold the request inputs captured when the event is built, so whoever receives the event can tell
 * which survey or key it concerns without keeping its own record.
 */
package org.dratalia.mobile.encuestas.rest;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.encuestas.model.server.EncuestaDetailResponse;
import org.dratalia.mobile.encuestas.model.server.EncuestasListResponse;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.ServerSuccessEvent;

public class ServerEvents {
    /**
     * List requests carry no inputs, so neither list event adds fields.
     */
    public static class EncuestasListSuccessEvent extends ServerSuccessEvent<EncuestasListResponse> {

    }

    public static class EncuestasListErrorEvent extends ServerErrorEvent {
    }

    public static class EncuestasDetailSuccessEvent extends ServerSuccessEvent<EncuestaDetailResponse> {
        public final EncuestaId id;
        public final Integer ccCuestionario;
        public final Integer cuestionarioId;

        public EncuestasDetailSuccessEvent(EncuestaId id, Integer ccCuestionario, Integer cuestionarioId) {
            this.id = id;
            this.ccCuestionario = ccCuestionario;
            this.cuestionarioId = cuestionarioId;
        }
    }

    public static class EncuestasDetailErrorEvent extends ServerErrorEvent {
    }

    /**
     * finish mirrors the finalizar flag of the send call, and encuesta receives the
     * EncuestaDetalle that was sent.
     */
    public static class EncuestaSendSuccessEvent extends ServerSuccessEvent<SigdroidResponse> {
        public final EncuestaCabecera encuesta;
        public final boolean finish;

        public EncuestaSendSuccessEvent(EncuestaCabecera encuesta, boolean finish) {
            this.encuesta = encuesta;
            this.finish = finish;
        }
    }

    /**
     * Keeps the whole detail and the flag, so the error handler has everything the failed send
     * used.
     */
    public static class EncuestaSendErrorEvent extends ServerErrorEvent {
        public final EncuestaDetalle detalle;
        public final boolean finalizar;

        public EncuestaSendErrorEvent(EncuestaDetalle detalle, boolean finalizar) {
            this.detalle = detalle;
            this.finalizar = finalizar;
        }
    }

    /**
     * Both delete events carry the header that was passed to deleteTeacher.
     */
    public static class EliminarEncuestaSuccessEvent extends ServerSuccessEvent<SigdroidResponse> {
        public final EncuestaCabecera cabecera;

        public EliminarEncuestaSuccessEvent(final EncuestaCabecera cabecera) {
            this.cabecera = cabecera;
        }
    }

    public static class EliminarEncuestaErrorEvent extends ServerErrorEvent {
        public final EncuestaCabecera cabecera;

        public EliminarEncuestaErrorEvent(final EncuestaCabecera cabecera) {
            this.cabecera = cabecera;
        }
    }

}
