package es.seldatro.android.saltolock.ui

import java.util.Date

/**
 * Mínima información sobre una clave de Salto necesaria para la vista
 */
data class ClaveSaltoVista(
    val fechaCaducidad: Date,
    val estaCaducada: Boolean
)
