/*
 * Converts an attendance registration into the backend sign-up request: topic id, hours, info and
 * notes are copied, and the location and attendance type are encoded.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.network.objects.SignUpRequest;

public final class SignUpRequestMapper {

    private SignUpRequestMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    public static SignUpRequest convertirABackend(RegistroAsistencia registroAsistencia) {
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setTopicId(registroAsistencia.getIdTopic());
        signUpRequest.setHoraInicio(registroAsistencia.getHoraInicio());
        signUpRequest.setHoraFin(registroAsistencia.getHoraFin());
        signUpRequest.setInfo(registroAsistencia.getInfo());
        // Location is optional; without it none is set on the request.
        if (registroAsistencia.getUbicacion() != null) {
            signUpRequest.setUbicacion(UbicacionMapper.convertirUbicacionABackend(registroAsistencia.getUbicacion()));
        }
        signUpRequest.setObservaciones(registroAsistencia.getObservaciones());
        // The type is compared with ==, so a null type does not throw. Like ASISTENCIA_MANUAL and
        // any unlisted value, it lands in the final MANUAL branch. This fallback differs from that
        // of EventInfoMapper.convertirTipoAsistencia, which is NORMAL.
        if (registroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_NORMAL) {
            signUpRequest.setTipoAsistencia("NORMAL");
        } else if (registroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_BLE) {
            signUpRequest.setTipoAsistencia("BLE");
        } else if (registroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_QR) {
            signUpRequest.setTipoAsistencia("QR");
        } else if (registroAsistencia.getTipoAsistencia() == TipoAsistencia.ASISTENCIA_EXTERNA) {
            signUpRequest.setTipoAsistencia("EXTERNAL");
        } else {
            signUpRequest.setTipoAsistencia("MANUAL");
        }


        return signUpRequest;
    }

}
