/*
 * Converts Recharge and Trip records into Movimiento entries tagged RECARGA or CONSUMO, one at a
 * time or as lists kept in the same order.
 */
package es.seldatro.android.didtransporte.ui.data

import com.vellavel.diutransport.model.Recharge
import com.vellavel.diutransport.model.Trip

import java.util.Date

/**
 * Date(long) reads date as milliseconds since the epoch; the recharge amount is widened with
 * toLong.
 */
fun Recharge.toMovimiento(): Movimiento = Movimiento(fechaHora = Date(this.date), importe = this.amount.toLong(), tipo = TipoMovimiento.RECARGA)
fun listaRecargasToMovimiento(recargas: List<Recharge>): List<Movimiento> = recargas.map { it.toMovimiento() }

fun Trip.toMovimiento(): Movimiento = Movimiento(fechaHora = Date(this.date), importe = this.value, tipo = TipoMovimiento.CONSUMO)
fun listaViajesToMovimiento(recargas: List<Trip>): List<Movimiento> = recargas.map { it.toMovimiento() }
