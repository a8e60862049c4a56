/*
 * Checked exception that classifies server error strings as JWT authentication or expiration
 * failures, with the kind kept in tipo for the two query methods.
 */
package es.seldatro.android.commons.network.interfaces.exception;

public class JwtException extends Exception {

	private static final long serialVersionUID = 4654707647149423394L;

	public static final String ERROR_JWT_EXPIRATION = "JwtExpirationException";
	private static final String ERROR_JWT_AUTENTICATION = "JwtAuthenticationException";
	private static final String ERROR_JWT_AUTENTICATION_LOGIN = "LoginException";

	private final String tipo;

	public JwtException(String detailMessage, String tipo) {
		super(detailMessage);
		this.tipo = tipo;
	}

	/**
	 * Suffixes are checked in the order authentication, expiration, login. A login suffix is
	 * reported as the authentication type, so isJwtAutenticationException() is true for it. Null,
	 * empty or unmatched strings return normally. Example: "x.JwtExpirationException" throws an
	 * exception for which isJwtExpiratonException() is true.
	 */
	public static void throwIfJwtException(String error) throws JwtException {
		if (error != null && !error.isEmpty()) {
			if (error.endsWith(ERROR_JWT_AUTENTICATION)) {
				throw new JwtException("El token es incorrecto o ha expirado", ERROR_JWT_AUTENTICATION);
			} else if (error.endsWith(ERROR_JWT_EXPIRATION)) {
				throw new JwtException("El token es incorrecto o ha expirado", ERROR_JWT_EXPIRATION);
			} else if (error.endsWith(ERROR_JWT_AUTENTICATION_LOGIN)) {
				throw new JwtException("El token es incorrecto o ha expirado", ERROR_JWT_AUTENTICATION);
			}
		}
	}

	public boolean isJwtAutenticationException() {
		return tipo.equals(ERROR_JWT_AUTENTICATION);
	}

	public boolean isJwtExpiratonException() {
		return tipo.equals(ERROR_JWT_EXPIRATION);
	}

}
