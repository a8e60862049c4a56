/*
 * Translates attendance records between the domain model and the Room row RegistroAsistenciaDB.
 * The two convertirADB overloads build a row, one from a RegistroAsistencia and the other from an
 * EventInfo. Both use convertirUbicacion for the location columns and convertirTipoAsistenciaADB
 * for the type code, and both store the given userIdentifier in the row. Reading back,
 * convertirGrupoDeDB passes each row through convertirDeDB, which rebuilds the enums and restores
 * location only when the row says it has one. The integer codes 0 to 4 for the attendance type
 * must stay matched between the two private type converters.
 */
package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Mapper para crear los diferente objetos de asistencia y persistirlo.
 * */
public final class RegistroAsistenciaMapper {

    /**
     * Contructor privado para evitar que se pueda instanciar el objeto
     */
    private RegistroAsistenciaMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * The topic origin, user type, mode and attendee type are dereferenced with getValue, so a
     * null in any of them throws a NullPointerException.
     */
    public static RegistroAsistenciaDB convertirADB(RegistroAsistencia asistencia, String userIdentifier) {
        RegistroAsistenciaDB registroDB = new RegistroAsistenciaDB();
        registroDB.fecha = asistencia.getFecha();

        convertirUbicacion(asistencia.getUbicacion(), registroDB);

        registroDB.idTopic = asistencia.getIdTopic();
        registroDB.nombreTopic = asistencia.getNombreTopic();
        registroDB.horaInicio = asistencia.getHoraInicio();
        registroDB.horaFin = asistencia.getHoraFin();
        registroDB.info = asistencia.getInfo();
        registroDB.observaciones = asistencia.getObservaciones();
        registroDB.tipo = convertirTipoAsistenciaADB(asistencia.getTipoAsistencia());
        registroDB.tipoOrigenTopic = asistencia.getTipoOrigenTopic().getValue();
        registroDB.tipoUsuario = asistencia.getTipoUsuario().getValue();
        registroDB.userId = userIdentifier;
        registroDB.eventId = asistencia.getEventId();
        registroDB.modo = asistencia.getModoAsistencia().getValue();
        registroDB.tipoAsistente = asistencia.getTipoAsistente().getValue();

        return registroDB;
    }

    /**
     * When ubicacion is null, only the hayUbicacion flag is written and the coordinate columns
     * keep the row's defaults. Readers must check the flag rather than the coordinates.
     */
    private static void convertirUbicacion(Ubicacion ubicacion, RegistroAsistenciaDB registroDB) {
        if (ubicacion != null) {
            registroDB.hayUbicacion = true;
            registroDB.fechaUbicacion = ubicacion.getFecha();
            registroDB.latitud = ubicacion.getLatitud();
            registroDB.longitud = ubicacion.getLongitud();
            registroDB.exactitud = ubicacion.getExactitudHorizontal();
        }
        else {
            registroDB.hayUbicacion = false;
        }
    }

    /**
     * Output order matches input order, and an empty list gives an empty list.
     */
    public static List<RegistroAsistencia> convertirGrupoDeDB(List<RegistroAsistenciaDB> registros) {
        List<RegistroAsistencia> asistencias = new ArrayList<>();

        for (RegistroAsistenciaDB registro: registros) {
            asistencias.add(convertirDeDB(registro));
        }

        return asistencias;
    }

    private static RegistroAsistencia convertirDeDB(RegistroAsistenciaDB registroDB) {
        RegistroAsistencia registro = new RegistroAsistencia();
        registro.setId(registroDB.id);

        // Cloning gives the domain object its own Date, so later changes to it do not alter the
        // row's Date. A null fecha would throw here.
        Date fechaRegistro = (Date) registroDB.fecha.clone();
        registro.setFecha(fechaRegistro);

        // Without the flag set, the record keeps no Ubicacion at all, even if coordinate columns
        // hold values.
        if (registroDB.hayUbicacion) {
            registro.setUbicacion(convertirUbicacionDeDB(registroDB));
        }

        registro.setIdTopic(registroDB.idTopic);
        registro.setNombreTopic(registroDB.nombreTopic);
        registro.setHoraInicio(registroDB.horaInicio);
        registro.setHoraFin(registroDB.horaFin);
        registro.setInfo(registroDB.info);
        registro.setObservaciones(registroDB.observaciones);
        registro.setTipoAsistencia(convertirTipoAsistenciaDeDB(registroDB.tipo));
        // Each enum is rebuilt with valueOf from the value convertirADB stored through getValue,
        // so both directions must agree on that stored form.
        registro.setTipoOrigenTopic(TipoOrigenTopic.valueOf(registroDB.tipoOrigenTopic));
        registro.setTipoUsuario(TipoUsuario.valueOf(registroDB.tipoUsuario));
        registro.setEventId(registroDB.eventId);
        registro.setModoAsistencia(ModoAsistencia.valueOf(registroDB.modo));
        registro.setTipoAsistente(TipoAsistente.valueOf(registroDB.tipoAsistente));

        return registro;
    }

    private static Ubicacion convertirUbicacionDeDB(RegistroAsistenciaDB registroDB) {
        Ubicacion ubicacion = new Ubicacion();
        ubicacion.setFecha(registroDB.fechaUbicacion);
        ubicacion.setLatitud(registroDB.latitud);
        ubicacion.setLongitud(registroDB.longitud);

        ubicacion.setExactitudHorizontal(registroDB.exactitud);
        return ubicacion;
    }

    /**
     * A null type throws a NullPointerException in the switch. A constant not listed here keeps
     * the initial 0; for example, ASISTENCIA_QR gives 3.
     */
    private static int convertirTipoAsistenciaADB(TipoAsistencia tipoAsistencia) {
        int resultado = 0;

        switch (tipoAsistencia) {
            case ASISTENCIA_NORMAL:
                resultado = 0;
                break;
            case ASISTENCIA_MANUAL:
                resultado = 1;
                break;
            case ASISTENCIA_BLE:
                resultado = 2;
                break;
            case ASISTENCIA_QR:
                resultado = 3;
                break;
            case ASISTENCIA_EXTERNA:
                resultado = 4;
                break;
        }

        return resultado;
    }

    /**
     * Reverses the mapping above. Any code outside 1 to 4, such as 0 or 7, comes back as
     * ASISTENCIA_NORMAL.
     */
    private static TipoAsistencia convertirTipoAsistenciaDeDB(int tipoAsistenciaDB) {
        return tipoAsistenciaDB == 1 ? TipoAsistencia.ASISTENCIA_MANUAL :
                tipoAsistenciaDB == 2 ? TipoAsistencia.ASISTENCIA_BLE :
                        tipoAsistenciaDB == 3 ? TipoAsistencia.ASISTENCIA_QR :
                                tipoAsistenciaDB == 4 ? TipoAsistencia.ASISTENCIA_EXTERNA : TipoAsistencia.ASISTENCIA_NORMAL;
    }

    /**
     * Unlike the other overload, the row date comes from the event's server time, and the topic
     * id, name and origin come from the nested topic.
     */
    public static RegistroAsistenciaDB convertirADB(EventInfo eventInfo, String userIdentifier) {
        RegistroAsistenciaDB registroDB = new RegistroAsistenciaDB();
        registroDB.fecha = eventInfo.getServerTime();

        convertirUbicacion(eventInfo.getUbicacion(), registroDB);

        registroDB.idTopic = eventInfo.getTopic().getIdTopic();
        registroDB.nombreTopic = eventInfo.getTopic().getNombre();

        // The times are set only when both are present; if either is null, both columns keep their
        // defaults. With the 24-hour pattern, a start at 9:05 in the evening is stored as "21:05".
        if (eventInfo.getHoraInicioHorario() != null && eventInfo.getHoraFinHorario() != null) {
            DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            registroDB.horaInicio = format.format(eventInfo.getHoraInicioHorario());
            registroDB.horaFin = format.format(eventInfo.getHoraFinHorario());
        }

        registroDB.info = eventInfo.getInfoHorarioTopic();
        registroDB.observaciones = eventInfo.getNotasAsistencia();
        registroDB.tipo = convertirTipoAsistenciaADB(eventInfo.getTipoAsistencia());
        registroDB.tipoOrigenTopic = eventInfo.getTopic().getTipoOrigen().getValue();
        registroDB.tipoUsuario = eventInfo.getTipoUsuario().getValue();
        registroDB.userId = userIdentifier;
        registroDB.eventId = eventInfo.getEventId();
        registroDB.modo = eventInfo.getModoAsistencia().getValue();
        registroDB.tipoAsistente = eventInfo.getTipoAsistente().getValue();

        return registroDB;
    }
}
