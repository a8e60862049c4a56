package es.seldatro.android.saltolock.domain.model

/**
 * Credenciales de usuario.
 *
 */
data class Credenciales(

    val username: String,
    val password: String
)
