package es.seldatro.android.commons.network.interfaces.exception

/**
 * Este error se produce si hay algun problema con el JWT (token)
 */
abstract class ErrorAutenticacionException : RuntimeException()
