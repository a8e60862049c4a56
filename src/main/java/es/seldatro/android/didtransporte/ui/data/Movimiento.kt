package es.seldatro.android.didtransporte.ui.data

import java.util.Date

/**
 * Movimiento
 *
 * Entidad para manejar los datos de los movimiento de asistencia.
 *
 * @property fechaHora
 * @property importe Importe de la transaccion.
 * @property tipo
 *
 */
data class Movimiento(
    val fechaHora: Date,
    val importe: Long,
    val tipo: TipoMovimiento
)
