/*
 * States of BLE transmission: missing prerequisites, not started, failed or transmitting.
 */
package es.seldatro.android.asistencia.modelo.ble;

public enum EstadoTransmisionBLE {
    DISPOSITIVO_SIN_BLUETOOTH,
    DISPOSITIVO_SIN_PERMISOS,
    DISPOSITIVO_SIN_UBICACION,
    BLUETOOTH_NO_ACTIVO,
    SIN_INICIAR,
    ERROR_TRANSMISION,
    TRANSMITIENDO
}
