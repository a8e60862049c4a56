/*
 * Builds SSLSocketFactory instances for DNIe connections. Client key material comes from a
 * DnieKeyManager wrapping the given key store and policy. Server trust comes from a
 * default-algorithm TrustManagerFactory built on the given trust store. The short overload only
 * adds the default protocol "TLS", and each call creates a separate SSLContext.
 */
package es.gob.torlelor.net.ssl;

import android.content.Context;

import es.gob.torlelor.net.tool.ToolBox;
import es.gob.torlelor.policy.KeyManagerPolicy;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Fábrica especializada de SSLSocketFactory para soportar conexiones al DNIe
 */
public final class DNIeSSLSocketFactory {

	/* Protocolo SSL por defecto */
	public static final String DEFAULT_SSL_PROTOCOL = "TLS";

	/**
	 * A private constructor, because the class is used only through its static factory methods.
	 */
	private DNIeSSLSocketFactory() {}

	  /**
	   * Devuelve una nueva instancia de SSLSocketFactory para operaciones con certificados en DNIe.
	   *
	   * @param ks Almacén temporal del DNIe
	   * @param ts Almacén TrustStore
	   * @param policy Clase para el filtrado de certificados
	   * @param context El contexto de la aplicación
	   * @return Instancia de SSLSocketFactory para operaciones con certificados en DNIe
	   * @throws GeneralSecurityException Esta excepción será lanzada en caso de producirse algún dato inesperado
	   */
	public static SSLSocketFactory getInstance(KeyStore ks, KeyStore ts, KeyManagerPolicy policy, Context context) throws
			GeneralSecurityException {
		// Delegates with the default "TLS" protocol.
		return getInstance(ks, ts, policy, DEFAULT_SSL_PROTOCOL, context);
	  }

	  /**
	   * Devuelve una nueva instancia de SSLSocketFactory para operaciones con certificados en DNIe.
	   *
	   * @param ks       Almacén temporal del DNIe
	   * @param ts       Almacén TrustStore
	   * @param policy   Clase para el filtrado de certificados
	   * @param protocol El protocolo de comunicación SSL que debe utilizarse
	   * @param context  El contexto de la aplicación
	   * @return Instancia de SSLSocketFactory para operaciones con certificados en DNIe
	   * @throws GeneralSecurityException Esta excepción será lanzada en caso de producirse algún dato inesperado
	   */
	public static SSLSocketFactory getInstance(KeyStore ks, KeyStore ts, KeyManagerPolicy policy, String protocol,
			Context context)
			throws GeneralSecurityException {

		// Only protocol and context are checked. ks, ts and policy may be null here, and a null
		// policy is replaced by an empty one inside DnieKeyManager.
		ToolBox.notNull(protocol, context);

		// Key Manager
		KeyManager[] km = (KeyManager[]) new KeyManager[]{new DnieKeyManager(ks, null, policy, context)};
		// Aqui se importa el certificado en el trust manager lo que puede ser necesario si el servidor remoto no está reconocido por Java
		// Segun los certificados autofirmados o las CA con certificados autofirmados (por ejemplo para FNMT "AC Raíz FNMT-RCM",
		// "Component CA was signed by AC Raíz FNMT-RCM", etc).
		ToolBox.notNull(protocol);

		// With a null trust store, TrustManagerFactory.init uses the platform's default trust
		// anchors instead of the given store.
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ts);

		// Inicialización
		SSLContext context2 = SSLContext.getInstance(protocol);
		// Exactly one key manager is passed, so client certificate choice is always delegated to
		// DnieKeyManager, with a fresh SecureRandom.
		context2.init(km, tmf.getTrustManagers(), new SecureRandom());

		// Every call returns a factory from a new SSLContext, so factories share no session cache.
		return context2.getSocketFactory();
	  }
	}
