/*
 * Keeps the whole failed response; the exception message is its HTTP status message.
 */
package es.seldatro.android.commons.network.interfaces.exception

import retrofit2.Response

class ErrorResponseBackendException(val respuesta: Response<*>) : RuntimeException(respuesta.message())
