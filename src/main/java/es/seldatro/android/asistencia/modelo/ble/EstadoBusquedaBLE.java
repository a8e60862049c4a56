package es.seldatro.android.asistencia.modelo.ble;

/**
 * Status of the search for the configured beacons.
 */
public enum EstadoBusquedaBLE {
    DISPOSITIVO_SIN_BLUETOOTH,
    DISPOSITIVO_SIN_PERMISOS,
    DISPOSITIVO_SIN_UBICACION,
    BLUETOOTH_NO_ACTIVO,
    NO_INICIADA_BUSQUEDA,
    ERROR_BUSQUEDA,
    BUSCANDO,
    BEACONS_PRESENTES,
    //Se ha dejado de encontrar el UUID configurado.
    BEACONS_NO_PRESENTES
}
