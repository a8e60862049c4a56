/*
 * Turns backend attendance records into AsistenciaInfo models, one per record, keeping the input
 * order. Role, attendance type and mode strings go through the shared mappers in EventInfoMapper
 * and SolicitudMarcajeMapper, the member goes through ConversorBackend, and an optional location
 * goes through UbicacionMapper.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AsistenciaInfoMapper {

    private AsistenciaInfoMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * A null list throws; an empty list gives an empty result.
     */
    public static List<AsistenciaInfo> convertirAsistenciasDeBackend(List<AttendanceNetwork> attendances) {
        List<AsistenciaInfo> asistenciaInfos = new ArrayList<>();
        for (AttendanceNetwork attendance : attendances) {
            asistenciaInfos.add(convertirAsistenciaDeBackend(attendance));
        }
        return asistenciaInfos;
    }

    public static AsistenciaInfo convertirAsistenciaDeBackend(AttendanceNetwork attendance) {
        AsistenciaInfo asistenciaInfo = new AsistenciaInfo();
        asistenciaInfo.setMember(ConversorBackend.convertirMemberDeBackend(attendance.getMember()));
        // These string mappers call equals on the backend value, so a null role, type or mode
        // throws NullPointerException, while an unknown string falls back to the default enum
        // value.
        asistenciaInfo.setTipoAsistente(EventInfoMapper.convertirATipoAsistente(attendance.getAttendanceRole()));
        asistenciaInfo.setTipoAsistencia(EventInfoMapper.convertirATipoAsistencia(attendance.getAttendanceType()));
        asistenciaInfo.setNotasAsistencia(attendance.getAttendanceNote());
        asistenciaInfo.setOrigen(attendance.getOrigin());
        asistenciaInfo.setIp(attendance.getIp());
        asistenciaInfo.setModoAsistencia(SolicitudMarcajeMapper.convertirAModoAsistencia(attendance.getMode()));
        // Location is optional; without it the model's location is not set.
        if (attendance.getLocation() != null) {
            asistenciaInfo.setUbicacion(UbicacionMapper.convertirUbicacionDeBackend(attendance.getLocation()));
        }
        // Server time must be non-null; the clone gives the model its own Date.
        asistenciaInfo.setServerTime((Date) attendance.getServerTime().clone());
        asistenciaInfo.setEsAsistenciaEnTiempo(attendance.isInTime());

        return asistenciaInfo;
    }

}
