/*
 * Chosen for a JwtExpirationException tipo, or for a 401/403 without a recognised tipo.
 */
package es.seldatro.android.commons.network.interfaces.exception

class ErrorTokenCaducado : ErrorAutenticacionException()
