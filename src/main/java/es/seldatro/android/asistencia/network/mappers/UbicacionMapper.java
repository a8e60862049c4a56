/*
 * Copies latitude, longitude, timestamp and horizontal accuracy between the app location model and
 * its network form, with one method for each direction.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.network.objects.UbicacionNetwork;

import java.util.Date;

public final class UbicacionMapper {

    private UbicacionMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Requires a non-null location; the callers in this package check for null before calling.
     */
    public static UbicacionNetwork convertirUbicacionABackend(Ubicacion ubicacion) {
        UbicacionNetwork ubicacionBackend = new UbicacionNetwork();
        ubicacionBackend.setLatitud(ubicacion.getLatitud());
        ubicacionBackend.setLongitud(ubicacion.getLongitud());
        ubicacionBackend.setFecha(ubicacion.getFecha());
        ubicacionBackend.setExactitudHorizontal(ubicacion.getExactitudHorizontal());
        return ubicacionBackend;
    }

    /**
     * Only this direction clones the timestamp, which gives the model its own Date; the backend
     * date must be non-null, or the clone call throws NullPointerException.
     */
    public static Ubicacion convertirUbicacionDeBackend(UbicacionNetwork ubicacionBackend) {
        Ubicacion ubicacion = new Ubicacion();
        ubicacion.setLatitud(ubicacionBackend.getLatitud());
        ubicacion.setLongitud(ubicacionBackend.getLongitud());
        ubicacion.setFecha((Date) ubicacionBackend.getFecha().clone());
        ubicacion.setExactitudHorizontal(ubicacionBackend.getExactitudHorizontal());
        return ubicacion;
    }
}
