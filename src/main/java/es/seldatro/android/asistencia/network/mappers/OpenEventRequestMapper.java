/*
 * Builds the open-event request by first building a SignUpRequest from the event's attendance
 * registration and then copying its fields across, so the topic, hours, location, notes and
 * attendance type use the sign-up encoding.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.objects.SignUpRequest;

public final class OpenEventRequestMapper {

    private OpenEventRequestMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    public static OpenEventRequestNetwork convertirABackend(AperturaEvento aperturaEvento) {
        OpenEventRequestNetwork request = new OpenEventRequestNetwork();
        // This intermediate SignUpRequest only supplies already converted values and is not
        // returned.
        SignUpRequest signUpRequest = SignUpRequestMapper.convertirABackend(aperturaEvento.getRegistroAsistencia());
        request.setTopicId(signUpRequest.getTopicId());
        request.setHoraInicio(signUpRequest.getHoraInicio());
        request.setHoraFin(signUpRequest.getHoraFin());
        request.setInfo(signUpRequest.getInfo());
        request.setUbicacion(signUpRequest.getLocalizacion());
        request.setObservaciones(signUpRequest.getObservaciones());
        request.setTipoAsistencia(signUpRequest.getTipoAsistencia());
        // Only EVENTO_MANUAL is sent as MANUAL; EVENTO_EXTERNO and EVENTO_NORMAL both go out as
        // NORMAL.
        request.setTipoEvento(aperturaEvento.getTipoEvento() == TipoEvento.EVENTO_MANUAL ? "MANUAL" : "NORMAL");
        return request;
    }

}
