package es.seldatro.android.saltolock.domain.model

/**
 * AcessToken y RefreshToken de sesión de usuario
 * @constructor crea una clase con los tokens de usuario
 * @property accesToken accessToken de sesión de usuario
 * @property refreshToken refreshToken de sesión de usuario
 */
data class UserTokens(val accesToken: String, val refreshToken: String) {
}
