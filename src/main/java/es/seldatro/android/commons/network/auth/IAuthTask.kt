package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException

/**
 * Encapsula la llamada al proveedor de autenticación por parte de las distintas clases networking de la librería. Recibe una función (lambda,
 * por ejemplo) a la que se llama, y esta a su vez devuelve el tipo correcto.
 */
interface IAuthTask {
    /**
     * Returns whatever func returns, so the authentication step stays transparent to the suspend
     * caller.
     */
    @Throws(NetworkTaskException::class)
    suspend fun <T> execute(func: suspend () -> T): T
}
