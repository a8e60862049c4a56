/*
 * Supplies client and server key material to JSSE from one key store, filtering entries by a
 * KeyManagerPolicy, by key algorithm and by accepted issuers. findMatchingEntries is the shared
 * core: every alias-choosing or alias-listing method calls it. The caller then takes the first
 * match, lists all aliases, or, for socket client authentication, asks the user through
 * CertificateUI when more than one entry matches. getCertificateChain and getPrivateKey then look
 * up the chosen alias directly in the store. The store password field is always null, so every key
 * lookup is made without a password.
 */
package es.gob.torlelor.net.ssl;

import android.content.Context;

import es.gob.torlelor.gui.CertificateUI;
import es.gob.torlelor.policy.KeyManagerPolicy;
import es.gob.torlelor.util.Logger;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

final class DnieKeyManager extends X509ExtendedKeyManager {

	/**
	 * Failures reading the key store are logged here and then turned into null results instead of
	 * exceptions.
	 */
	private Logger logger = new Logger("DNIeKeyManagerImpl");

	/* Almacén de almacenes de claves */
	private KeyStore keyStore = null;

	/* Contraseña del almacén de claves */
	private char[] password;

	/* Política de filtrado para el almacén de claves */
	private KeyManagerPolicy policy;

	/* Contexto de la aplicación */
	private Context context;


	/**
	 * Inicializa una instancia de la clase.
	 * No selecciona los valores por defecto del almacen ni su contraseña
	 * ya que se le pasan desde fuera.
	 *
	 * @param ks       Referencia a un objeto KeyStore
	 * @param password Contraseña del almacen proporcionado (no se utiliza; siempre queda a null)
	 * @param policy   Clase para el filtrado de certificados y mostrar el menú de selección
	 * @param context  El contexto de la aplicación.
	 */
	public DnieKeyManager(KeyStore ks, char[] password,
			KeyManagerPolicy policy, Context context) {

		// Cargamos el KeyStore proporcionado
		keyStore = ks;
		// Because this stays null, keyStore.getKey and getEntry below always receive a null
		// password.
		this.password = null;
		//No se considera necesario arrancar esta clase sin un policy. Si se hace, se tendrá un policy vacío.
		this.policy = policy != null ? policy : new KeyManagerPolicy();

		// Context is needed only when chooseClientAlias has to show a dialog or alert; a null
		// context is accepted here.
		this.context = context;

	  }

	  /*
	   *****************************************************************************
	   **************************** Métodos disponibles para Cliente ***************
	   *****************************************************************************
	   */

	  /**
	   * Devuelve el alias o índice del almacén que se utilizará en una sesión (necesario para el cliente),
	   * dado un conjunto de algoritmos de asimétricos y los nombres de las autoridades certificadoras
	   * (null si no hay preferencias, null si no es posible autenticar al cliente).
	   *
	   * @param keyType       conjunto de algoritmos asimétricos
	   * @param issuers       Nombres de autoridad certificadora aceptados
	   * @param socket        La referencia del socket usado o null si no se determina
	   * @return el alias elegido en el Almacén
	   */
	  @Override
	  public final String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {

		  // The socket client path is the only one that may involve the user; all other choose
		  // methods pick silently.
		  MatchedEntry[] matches = findMatchingEntries(keyType, issuers);

		  // Seleccionar certificado entre los disponibles
		  int index = -1;
		  // Sólo hay una opción, se devuelve ella
		  if (matches.length == 1) {
			  // A single match is used without showing anything, so a null context causes no error
			  // in this case.
			  index = 0;
		  } else {
			  // Both the selection dialog and the no-certificate alert need a context, so zero or
			  // several matches with a null context throw here.
			  if (context == null) {
				  throw new NullPointerException("Application context (android.content.Context) must not be null! Review object instance.");
			  }
			  if (matches.length > 1) {
				  // toCertificateArray keeps the order of matches, so the index returned by the
				  // dialog maps straight to matches[index]; -1 leads to a null alias.
				  index = new CertificateUI(context).showCertificateSelectionDialog(toCertificateArray(matches));
			  } else {
				  // With no matches the user is alerted and the index stays -1, so null is
				  // returned and JSSE goes on without a client certificate.
				  new CertificateUI(context).noCertificateAvailableAlert();
			  }
		  }

		  if (index != -1) {
			  return matches[index].alias;
		  }
		  return null; // De vuelta al general
	  }

	  /**
	   * Devuelve el alias o índice del almacén que se utilizará en una sesión (necesario para el servidor),
	   * dado el algoritmo de autenticación, los nombres de las autoridades certificadoras aceptadas y el socket (opcional)
	   * (null si no hay preferencias, null si no es posible autenticar al cliente).
	   *
	   * @param keyType Algoritmo asimétrico
	   * @param issuers Nombres de autoridad certificadora aceptados
	   * @param socket  La referencia del socket usado o null si no se determina
	   * @return el alias seleccionado del almacén
	   */
	  @Override
	  public final String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		  // Buscamos certificados disponibles que respondan a los criterios
		  MatchedEntry[] matches = findMatchingEntries(new String[]{keyType}, issuers);

		  // Cancelar si no se ha podido realizar la búsqueda
		  if (matches == null) {
			  // null means the search could not run, for example when no key type was given or the
			  // store failed.
			  return null;
		  }

		  // De las respuestas, buscamos los alias y devolvemos
		  String[] aliases = toAliasArray(matches);
		  // The server side never asks the user and takes the first match in store order.
		  return aliases[0]; // Siempre se selecciona el primero
	  }

	  /**
	   * Devuelve la cadena de certificados correspondiente a una clave privada dado un alias del almacen.
	   *
	   * @param alias identificador del almacen
	   * @return cadena de certificados de la clave privada
	   */
	  @Override
	  public final X509Certificate[] getCertificateChain(String alias) {

		  // Returns null for an unknown alias or a store error; the error is only logged.
		  Certificate[] chain = null;
		  try {
			  if (keyStore.containsAlias(alias)) {
				  chain = keyStore.getCertificateChain(alias);
				  // Only the first element is checked for the X509 type, then every element of the
				  // chain is cast.
				  if (chain[0] instanceof X509Certificate) {
					  X509Certificate[] certChain = new X509Certificate[chain.length];
					  for (int i = 0; i < chain.length; i++) {
						  certChain[i] = (X509Certificate) chain[i];
					  }

					  // A new array of the same length and order as the stored chain, leaf first.
					  return certChain;
				  }
			  }
		  } catch (KeyStoreException kse) {
			  logger.error(kse.getMessage());
		  }
		  return null;
	  }

	  /**
	   * Devuelve todos los alias aceptados para la autenticación como cliente disponibles en el almacén,
	   * dado un algoritmo asimétrico y un array de principales (nombres de CA) aceptados
	   * (null si no es posible autenticar al cliente).
	   * Puede que, a pesar de tener las claves, no puedan usarse aún con PKIX
	   * porque necesitan cadenas de certificados.
	   *
	   * @param keyType Algoritmo asimétrico utilizado
	   * @param issuers Nombres de autoridad certificadora aceptados
	   * @return array de alias de los almacenes aceptados
	   */
	  @Override
	  public final String[] getClientAliases(String keyType, Principal[] issuers) {
		  // The key type is wrapped in a one-element array so the shared search can be reused.
		  return toAliasArray(findMatchingEntries(new String[]{keyType}, issuers));
	  }

	  /**
	   * Devuelve todos los alias aceptados para la autenticación como servidor disponibles en el almacén,
	   * dado un algoritmo asimétrico y un array de principales (nombres de CA) aceptados
	   * (null si no es posible autenticar al servidor).
	   * Puede que, a pesar de tener las claves, no puedan usarse aún con PKIX
	   * porque necesitan cadenas de certificados.
	   *
	   * @param keyType Algoritmo asimétrico utilizado
	   * @param issuers Nombres de autoridad certificadora aceptados
	   * @return array de alias de los almacenes aceptados
	   */
	  @Override
	  public final String[] getServerAliases(String keyType, Principal[] issuers) {
		  // Same search as the client list, because the store and filters are the same on both
		  // sides.
		  return toAliasArray(findMatchingEntries(new String[]{keyType}, issuers));
	  }

	  /**
	   * Devuelve la clave al alias determinado.
	   *
	   * @param alias identificador del almacén
	   * @return Objeto de seguridad certificado
	   */
	  @Override
	  public final PrivateKey getPrivateKey(String alias) {

		  PrivateKey pk = null;

		  try {
			  if (keyStore.containsAlias(alias)) {
				  // Any failure, including an entry that is not a private key, is logged and gives
				  // null.
				  pk = (PrivateKey) keyStore.getKey(alias, password);
			  }
		  } catch (Exception e) {
			  logger.error(e.getMessage());
		  }

		  return pk;
	  }

	  /*
	   *****************************************************************************
	   **************************** Métodos para SSLEngine *************************
	   *****************************************************************************
	   */

	  /**
	   * Devuelve el alias del almacén a usar al autenticarse como cliente dado un algoritmo de autenticación y
	   * los principales (nombres de autoridades certificadoras) aceptados (null si no hay preferencias,
	   * null si no es posible autenticar al servidor).
	   * Se invoca cuando se especifica un motor SSL en lugar de un SSLSocket.
	   *
	   * @param keyType miembros del algoritmo de autenticación
	   * @param issuers Nombres de autoridad certificadora aceptados
	   * @param engine  La referencia al motor SSL
	   * @return el alias Entry seleccionado
	   */
	  @Override
	  public final String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine) {

		  // The engine variant never shows a dialog and always takes the first match.
		  MatchedEntry[] matches = findMatchingEntries(keyType, issuers);

		  return (matches == null) ? null : matches[0].alias;
	  }

	  /**
	   * Devuelve el alias del Entry a usar al autenticarse como servidor dado un algortimo de autenticación y
	   * los principales (nombres de autoridades certificadoras) aceptados (null si no hay preferencias,
	   * null si no es posible autenticar al servidor).
	   * Se invoca cuando se especifica un motor SSL en lugar de un SSLSocket.
	   *
	   * @param keyType algoritmo Clave asimétrica
	   * @param issuers Nombres de autoridad certificadora aceptados
	   * @param engine  La referencia al motor SSL
	   * @return el alias seleccionado
	   */
	  @Override
	  public final String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
		  // Same rule as the client engine variant: the first match in store order.
		  MatchedEntry[] matches = findMatchingEntries(new String[]{keyType}, issuers);
		  return (matches == null) ? null : matches[0].alias;
	  }


	  /*
	   *****************************************************************************
	   ******************************** Métodos propios ****************************
	   *****************************************************************************
	   */

	  /**
	   * Este método obtiene los certificados que cumplen con el filtro de la política y pueden usarse para el protocolo SSL.
	   *
	   * @param keyType Algoritmo clave asimétrica (ej. RSA, DSA, ...)
	   * @param issuers Nombres de as Autoridades de certificación aceptados
	   * @return las entradas que cumplen los criterios, o null si no se especifica algoritmo o falla el almacén
	   */
	  private MatchedEntry[] findMatchingEntries(String[] keyType, Principal[] issuers) {

		// Cancelamos la operación si no se especifica algoritmo aceptado
		if ((keyType == null) || (keyType.length == 0)) {
			// null here means no key type was requested, which is different from an empty array,
			// meaning nothing matched.
			return null;
		}

		List<String> requestedKeyTypes = Arrays.asList(keyType);
		// A null issuer list is treated like an empty one: any issuer is accepted.
		List<Principal> requestedIssuers = (issuers == null) ? null : Arrays.asList(issuers);
		List<MatchedEntry> matches = new ArrayList<>();

		try {
			// Para cada entrada del keystore del dispositivo
			for (Enumeration<String> e = keyStore.aliases(); e.hasMoreElements();) {

				// A try per alias means one unreadable entry does not stop the scan.
				// NoSuchAlgorithmException and UnrecoverableEntryException just skip that alias.
				try {

				  // Obtenemos los datos (alias, certificado...)
				  String alias = e.nextElement();
				  // The cast assumes every alias holds a private key entry.
				  KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) keyStore.getEntry(
						  alias,
						  new KeyStore.PasswordProtection(password));

				  // The policy filter is applied to the entry's own certificate together with its
				  // alias.
				  X509Certificate certificate = (X509Certificate) pke.getCertificate();
				  // Se ejecuta el filtrado
				  if(policy.doFilter(certificate, alias)) {

					  // Cadena de certificación completa
					  Certificate[] chain = pke.getCertificateChain();

					  // Nos quedamos sólo si el algoritmo es compatible
					  if (requestedKeyTypes.contains(chain[0].getPublicKey().getAlgorithm())) {
						  // Se añaden los certificados aplicables
						  if (requestedIssuers == null || requestedIssuers.isEmpty()) {
							  // The algorithm must match exactly, for example "RSA" from chain[0]
							  // must appear in keyType. With no issuer restriction the entry's own
							  // certificate is recorded.
							  matches.add(new MatchedEntry(certificate, alias));
						  } else {
							  // Se añaden los emisores aceptados por el servidor
							  for (Certificate cert: chain) {
								  if (cert instanceof X509Certificate) {
									  X509Certificate x509cert = (X509Certificate) cert;
									  // The chain is walked from the leaf upward, and the first
									  // certificate whose issuer is accepted is recorded. With a
									  // chain [leaf, intermediate], where only the intermediate's
									  // issuer is accepted, the entry holds the intermediate under
									  // the leaf's alias, and that is the certificate shown in the
									  // dialog.
									  if (requestedIssuers.contains(x509cert.getIssuerX500Principal())) {
										  matches.add(new MatchedEntry(x509cert, alias));
										  // The break keeps at most one entry per alias.
										  break; // Dejar de buscar en la cadena
									  }
								  }
							  }
						  }
					  }
				  }
				} catch (NoSuchAlgorithmException | UnrecoverableEntryException utxe) {
					// No tratadas en busqueda de certificados
				}
			}
			// Entries follow the store's alias enumeration order, which the "take the first"
			// methods rely on.
			return matches.toArray(new MatchedEntry[matches.size()]);

		} catch (KeyStoreException kse) {
			// A store-level failure aborts the whole search; the error is logged and null is
			// returned.
			logger.error(kse.getMessage());
			return null;
		}
	  }

	  /**
	   * Devuelve los alias contenidos en el (Matched) Entry array
	   *
	   * @param matches Entry array.
	   * @return El contenido del parámetro matches ya en formato (array de) String.
	   */
	  private static String[] toAliasArray(MatchedEntry[] matches) {

		  // Aliases keep the order of matches, so index i here refers to matches[i].
		  List<String> aliases = new ArrayList<>();
		  for (MatchedEntry match : matches) {
			  aliases.add(match.alias);
		  }
		  return aliases.toArray(new String[aliases.size()]);
	  }

	  /**
	   * Convierte el (Matched) Entry array en un (array de) objetos X509 Certificate.
	   *
	   * @param matches (Matched) Entry array sobre el que se aplicará la conversión a certificado
	   * @return Devuelve un X509Certificate Array.
	   */
	  private static X509Certificate[] toCertificateArray(MatchedEntry[] matches) {
		  // Keeps the order of matches, which chooseClientAlias needs to map the dialog's index
		  // back to an alias.
		  List<X509Certificate> certs = new ArrayList<>();
		  for (MatchedEntry match : matches) {
			  certs.add(match.certificate);
		  }
		  return certs.toArray(new X509Certificate[certs.size()]);
	  }

	  /**
	   * Clase para representar todos los certificados (y sus alias) que han pasado el filtro.
	   *
	   */
	  final class MatchedEntry {

		// Certificado X509
		private X509Certificate certificate;

		// Alias en el almacén
		private String alias;

		/**
		 * Constructor para crear un nuevo certificado con el filtrado aplicado.
		 *
		 * @param certificate Objeto que encapsula un certificado X509 y especifica los métodos de uso (ex.: toString(), getEncoded(), verify(PublicKey), ...).
		 * @param alias Alias del certificado en el almacén.
		 */
		public MatchedEntry(X509Certificate certificate, String alias) {
			// Holds the certificate that passed the issuer check, which is not always the leaf,
			// under the store alias that JSSE will use.
			this.certificate = certificate;
			this.alias = alias;
		}
	  }
	}
