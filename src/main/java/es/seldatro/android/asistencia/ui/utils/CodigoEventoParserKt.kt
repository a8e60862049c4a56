package es.seldatro.android.asistencia.ui.utils

import java.util.regex.Pattern

/**
 * Accepts either a bare 6-digit code or an http/https URL whose "code" parameter holds 6 digits
 * followed by ";" or the end of the string; anything else, including null, throws
 * IllegalArgumentException.
 */
fun extraerCodigoAsistencia(codigoAsistencia: String?): String {

    if (codigoAsistencia == null) {
        throw IllegalArgumentException()
    } else if (codigoAsistencia.matches("^[0-9]{6}$".toRegex())) {
        return codigoAsistencia
    } else {
        // Se extrae el código de 6 dígitos del parámetro "code" de una URL http o https
        val patron = "^(http|https)(://.*)code=([0-9]{6})(;|$)"
        val pattern = Pattern.compile(patron)
        val matcher = pattern.matcher(codigoAsistencia)

        // The greedy ".*" makes the last "code=" occurrence win when several are present.
        if (matcher.find()) {
            return matcher.group(3) ?: throw IllegalArgumentException()
        } else {
            throw IllegalArgumentException()
        }
    }
}
