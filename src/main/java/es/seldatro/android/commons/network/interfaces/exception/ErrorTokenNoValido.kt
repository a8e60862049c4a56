/*
 * Chosen when the backend tipo ends in JwtAuthenticationException or LoginException.
 */
package es.seldatro.android.commons.network.interfaces.exception

class ErrorTokenNoValido : ErrorAutenticacionException()
