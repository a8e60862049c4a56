package es.seldatro.android.didtransporte.ui.data

/**
 * Tipo movimiento
 *
 * Entidad para manejar todos los tipos de movimientos.
 */
enum class TipoMovimiento {
    /**
     * MovimientosAdapter matches this constant by its name string.
     */
    RECARGA,
    CONSUMO
}
