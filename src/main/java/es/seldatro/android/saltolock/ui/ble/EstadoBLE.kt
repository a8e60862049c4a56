package es.seldatro.android.saltolock.ui.ble

/**
 * Posibles estados en los que se puede encontrar el dispositivo cuando quiere usar el BLE
 */
enum class EstadoBLE {
    /**
     * Sin permiso de ubicación
     */
    SIN_PERMISO_UBICACION,
    /**
     * Con permiso de ubicación
     */
    CON_PERMISO_UBICACION,
    /**
     * Bluetooth desactivado
     */
    BLUETOOTH_DESACTIVADO,
    /**
     * Bluetooth activado
     */
    BLUETOOTH_ACTIVADO,
    /**
     * Ubicación desactivada
     */
    UBICACION_DESACTIVADA,
    /**
     * Ubicación activada
     */
    UBICACION_ACTIVADO
}
