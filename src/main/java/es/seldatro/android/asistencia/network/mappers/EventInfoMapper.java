/*
 * Maps backend event and attendance records into EventInfo models and translates the backend's
 * string codes for event type, user role, attendee role and attendance type to and from app enums.
 * A full event is built in two steps: convertirEventoBaseDeBackend fills the schedule, topic and
 * lifecycle fields, then convertirEventoDeBackend wraps that base and adds the attendance data and
 * the caller's user type. The string-to-enum conversions test fixed strings in turn and fall back
 * to a default for anything else. AsistenciaInfoMapper and SolicitudMarcajeMapper reuse them.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.EventNetwork;

import java.util.Date;

public final class EventInfoMapper {

    private EventInfoMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * An AttendanceEvent is passed where an EventNetwork is expected, so the base fields come from
     * the same object. The user type is not read from the event; the caller supplies it.
     */
    public static EventInfo convertirEventoDeBackend(AttendanceEvent event, TipoUsuario tipoUsuario) {
        EventInfo eventInfo = new EventInfo(convertirEventoBaseDeBackend(event));
        eventInfo.setMember(ConversorBackend.convertirMemberDeBackend(event.getMember()));
        eventInfo.setTipoUsuario(tipoUsuario);
        eventInfo.setTipoAsistente(convertirATipoAsistente(event.getAttendanceRole()));
        eventInfo.setTipoAsistencia(convertirATipoAsistencia(event.getAttendanceType()));
        eventInfo.setNotasAsistencia(event.getAttendanceNote());
        eventInfo.setOrigen(event.getOrigin());
        eventInfo.setIp(event.getIp());
        eventInfo.setModoAsistencia(SolicitudMarcajeMapper.convertirAModoAsistencia(event.getMode()));
        // Location is optional; server time must be non-null and is cloned into a separate Date.
        if (event.getLocation() != null) {
            eventInfo.setUbicacion(UbicacionMapper.convertirUbicacionDeBackend(event.getLocation()));
        }
        eventInfo.setServerTime((Date) event.getServerTime().clone());
        eventInfo.setEsAsistenciaEnTiempo(event.isInTime());

        return eventInfo;
    }

    public static EventInfoBase convertirEventoBaseDeBackend(EventNetwork event) {
        EventInfoBase eventInfoTopicBase = new EventInfoBase();
        eventInfoTopicBase.setEventId(event.getEventId());
        eventInfoTopicBase.setTopic(ConversorBackend.convertirActividadBaseBackend(event.getTopic()));
        // Hours are HH:mm text; a null hour becomes null and a malformed one throws
        // IllegalArgumentException from ConversorBackend.
        eventInfoTopicBase.setHoraInicioHorario(ConversorBackend.convertirStringHoraADate(event.getHoraInicio()));
        eventInfoTopicBase.setHoraFinHorario(ConversorBackend.convertirStringHoraADate(event.getHoraFinal()));
        eventInfoTopicBase.setInfoHorarioTopic(event.getInfo());
        eventInfoTopicBase.setTipoEvento(convertirATipoEvento(event.getEventType()));
        eventInfoTopicBase.setObservacionesEvento(event.getEventNote());
        // Opening, reopening and closing times are passed on as returned, without conversion or
        // cloning here.
        eventInfoTopicBase.setFechaInicioEvento(event.getOpeningTime());
        eventInfoTopicBase.setFechaReaperturaEvento(event.getReopeningTime());
        eventInfoTopicBase.setFechaFinEvento(event.getClosingTime());
        eventInfoTopicBase.setCodigoAsistencia(event.getCode());
        eventInfoTopicBase.setNumeroAsistentes(event.getAttendancesCount());

        return eventInfoTopicBase;
    }

    /**
     * MANUAL gives a manual event, EXTERNAL an external one, and any other non-null string a
     * normal one; null throws.
     */
    private static TipoEvento convertirATipoEvento(String backendType) {
        return backendType.equals("MANUAL") ? TipoEvento.EVENTO_MANUAL :
                (backendType.equals("EXTERNAL") ? TipoEvento.EVENTO_EXTERNO : TipoEvento.EVENTO_NORMAL);
    }

    /**
     * Only ORGANISER gives an organizer user; every other string, unknown ones included, gives an
     * attendee.
     */
    public static TipoUsuario convertirATipoUsuario(String rolUsuario) {
        return rolUsuario.equals("ORGANISER") ? TipoUsuario.USUARIO_ORGANIZADOR : TipoUsuario.USUARIO_ASISTENTE;
    }

    public static TipoAsistente convertirATipoAsistente(String backendType) {
        return backendType.equals("ORGANISER") ? TipoAsistente.ASISTENTE_ORGANIZADOR : TipoAsistente.ASISTENTE_NORMAL;
    }

    /**
     * Checks MANUAL, BLE, QR and EXTERNAL in turn; any other string, NORMAL included, falls
     * through to ASISTENCIA_NORMAL.
     */
    public static TipoAsistencia convertirATipoAsistencia(String backendType) {
        return backendType.equals("MANUAL") ? TipoAsistencia.ASISTENCIA_MANUAL :
                (backendType.equals("BLE") ? TipoAsistencia.ASISTENCIA_BLE :
                        (backendType.equals("QR") ? TipoAsistencia.ASISTENCIA_QR :
                                (backendType.equals("EXTERNAL") ? TipoAsistencia.ASISTENCIA_EXTERNA : TipoAsistencia.ASISTENCIA_NORMAL)));
    }

    /**
     * Inverse of convertirATipoAsistencia: each of the five listed values round-trips, for example
     * ASISTENCIA_QR to "QR" and back. A null argument throws NullPointerException at the switch.
     */
    public static String convertirTipoAsistencia(TipoAsistencia tipoAsistencia) {
        String tipoAsistenciaBackend;
        switch (tipoAsistencia) {
            case ASISTENCIA_MANUAL:
                tipoAsistenciaBackend = "MANUAL";
                break;
            case ASISTENCIA_NORMAL:
                tipoAsistenciaBackend = "NORMAL";
                break;
            case ASISTENCIA_BLE:
                tipoAsistenciaBackend = "BLE";
                break;
            case ASISTENCIA_QR:
                tipoAsistenciaBackend = "QR";
                break;
            case ASISTENCIA_EXTERNA:
                tipoAsistenciaBackend = "EXTERNAL";
                break;
            // Reached only for constants not listed above, which are sent as NORMAL.
            default:
                tipoAsistenciaBackend = "NORMAL";
        }
        return tipoAsistenciaBackend;
    }

}
