/*
 * Copies a Ubicacion's coordinates, fix time and accuracy into a new LocationNetwork for sending
 * over the network.
 */
package es.seldatro.android.qractivation.network.mappers;

import es.seldatro.android.qractivation.location.Ubicacion;
import es.seldatro.android.qractivation.network.objects.LocationNetwork;

public final class UbicacionMapper {

    private UbicacionMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }



    public static LocationNetwork convertirUbicacionANetwork(final Ubicacion ubicacion) {
        final LocationNetwork locationNetwork = new LocationNetwork();

        locationNetwork.setLatitude(ubicacion.getLatitud());

        locationNetwork.setLongitude(ubicacion.getLongitud());

        // getFecha returns a clone or null, so the LocationNetwork never shares the Ubicacion's
        // Date.
        locationNetwork.setDate(ubicacion.getFecha());

        locationNetwork.setAccuracy(ubicacion.getExactitudHorizontal());

        return locationNetwork;
    }
}
