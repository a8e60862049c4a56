/*
 * Encodes a clock-in request for the backend and translates attendance mode between the app enum
 * and the strings ON_SITE, DISTANCE and UNKNOWN. The attendance type is encoded by EventInfoMapper
 * and the location by UbicacionMapper. The mode decoder is shared with the attendance and event
 * mappers.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;

public final class SolicitudMarcajeMapper {

    private SolicitudMarcajeMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    public static MarcajeNetwork convertirAMarcajeBackend(SolicitudMarcaje solicitudMarcaje) {
        MarcajeNetwork marcajeRequest = new MarcajeNetwork();
        marcajeRequest.setTipoAsistencia(EventInfoMapper.convertirTipoAsistencia(solicitudMarcaje.getTipoAsistencia()));
        marcajeRequest.setDocumento(solicitudMarcaje.getDocumento());
        marcajeRequest.setNotasAsistencia(solicitudMarcaje.getNotasAsistencia());
        // Location is optional and is left unset when absent.
        if (solicitudMarcaje.getUbicacion() != null) {
            marcajeRequest.setLocalizacion(UbicacionMapper.convertirUbicacionABackend(solicitudMarcaje.getUbicacion()));
        }
        // The origin value is sent as the client field.
        marcajeRequest.setCliente(solicitudMarcaje.getOrigen());
        marcajeRequest.setModo(convertirModoAsistencia(solicitudMarcaje.getModoAsistencia()));
        return marcajeRequest;
    }

    /**
     * Each listed mode maps to its own string; the default branch, reached only by unlisted
     * constants, sends ON_SITE. A null mode throws NullPointerException at the switch.
     */
    private static String convertirModoAsistencia(ModoAsistencia modoAsistencia) {
        String modoAsistenciaBackend;
        switch (modoAsistencia) {
            case MODO_ASISTENCIA_PRESENCIAL:
                modoAsistenciaBackend = "ON_SITE";
                break;
            case MODO_ASISTENCIA_A_DISTANCIA:
                modoAsistenciaBackend = "DISTANCE";
                break;
            case MODO_ASISTENCIA_DESCONOCIDO:
                modoAsistenciaBackend = "UNKNOWN";
                break;
            default:
                modoAsistenciaBackend = "ON_SITE";
        }
        return modoAsistenciaBackend;
    }

    /**
     * DISTANCE and ON_SITE map to their modes, and any other non-null string, UNKNOWN included,
     * becomes MODO_ASISTENCIA_DESCONOCIDO, so all three values round-trip. Null throws.
     */
    public static ModoAsistencia convertirAModoAsistencia(String backendModo) {
        return backendModo.equals("DISTANCE") ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA :
                (backendModo.equals("ON_SITE") ? ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL : ModoAsistencia.MODO_ASISTENCIA_DESCONOCIDO);
    }

}
