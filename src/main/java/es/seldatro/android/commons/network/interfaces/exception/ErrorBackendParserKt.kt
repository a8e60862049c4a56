/*
 * Maps a failed Retrofit response to an exception. The error body is parsed as JSON into
 * ErrorResponse, and the suffix of its tipo selects a token exception; otherwise the HTTP status
 * decides.
 */
@file:JvmName("ErrorBackendParserKt")

package es.seldatro.android.commons.network.interfaces.exception

import com.fasterxml.jackson.databind.ObjectMapper
import es.seldatro.android.commons.network.objects.ErrorResponse
import retrofit2.Response
import java.net.HttpURLConnection

fun notificarErrorBackend(respuesta: Response<*>) {
    throw analizarErrorBackend(respuesta)
}

@Suppress("unused")
fun analizarErrorBackend(response: Response<*>): RuntimeException {

    try {
        val mapper = ObjectMapper()
        // A null body, an unreadable stream or bad JSON throws here and is swallowed, which leaves
        // the HTTP status to decide.
        val errorResponse = mapper.readValue(response.errorBody()!!.string(), ErrorResponse::class.java)

        errorResponse?.let {

            // Example: a tipo ending in JwtExpirationException yields ErrorTokenCaducado, while
            // any other non-empty tipo falls through to the status check.
            if (it.tipo != null && it.tipo!!.isNotEmpty()) {
                // Errores de autenticación de tipo LoginException
                if (it.tipo!!.endsWith("JwtAuthenticationException") || it.tipo!!.endsWith("LoginException")) {
                    // Token not valid
                    return ErrorTokenNoValido()
                } else if (it.tipo!!.endsWith("JwtExpirationException")) {
                    // Token caducado
                    return ErrorTokenCaducado()
                }
            }
        }
    } catch (e: Exception) {
        // Se ignora: el error se decide por el código HTTP
    }

    // Hubo un error en la petición
    return when (response.code()) {
        // A 401 or 403 with no recognised tipo counts as an expired token.
        HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorTokenCaducado()
        else -> ErrorResponseBackendException(response)
    }
}
