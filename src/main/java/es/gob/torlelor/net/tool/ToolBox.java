/*
 * Static helpers for the networking code: loading a keystore from an Android raw resource, reading
 * streams into strings or bytes, URL-encoding a map and writing it as a POST body, null checks,
 * and resolving a host name with a time limit. The stream helpers close the streams they are
 * given, so each stream can be used only once. The writePostDataToStream overloads chain from a
 * map, to an encoded string, to a single write with a charset, defaulting to UTF-8.
 * checkHostAvailable runs the DNS lookup on a separate thread so that it can stop waiting after
 * the timeout.
 */
package es.gob.torlelor.net.tool;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Map;

/**
 * <p>Caja de herramientas comunes para el uso de clases de la librería.</p>
 */
public class ToolBox {

	/**
	 * The keystore type used by the overloads that take no type.
	 */
	public static final String DEFAULT_TRUSTED_KEYSTORE_TYPE = "BKS";

	/**
	 * The provider name used by default; it must be registered or loading fails with the hint
	 * added below.
	 */
	public static final String DEFAUTL_TRUSTED_KEYSTORE_PROVIDER = "BC";

	/**
	 * Prohíbe la instanciación del constructor de clase.
	 */
	private ToolBox(){}

	/**
	 * Obtiene el contenido del almacén de confianza desde recurso a través del
	 * parámetro identificador.
	 * El proveedor es el definido en la clase por defecto.
	 *
	 * @param rsId Identificador del recurso.
	 * @param context El contexto de la aplicación.
	 *
	 * @return el almacén con el contenido obtenido.
	 *
	 * @throws NoSuchProviderException Esta excepción se lanza cuando un proveedor de seguridad solicitado no está disponible en un entorno particular.
	 * @throws KeyStoreException Esta excepción se lanza en caso de un KeyStore no inicializado.
	 * @throws CertificateException Esta excepción indica un problema con el certificado.
	 * @throws NoSuchAlgorithmException Esta excepción se lanza cuando se solicita un algoritmo particular que está ausente del entorno.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static KeyStore getKeyStoreFromResource(int rsId, Context context)
			throws NoSuchProviderException, KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException
	{
		// Delegates with an empty password and the default type and provider.
		return getKeyStoreFromResource(rsId, "", DEFAULT_TRUSTED_KEYSTORE_TYPE, DEFAUTL_TRUSTED_KEYSTORE_PROVIDER, context);
	  }

	/**
	 * Obtiene el contenido del almacén de confianza desde recurso a través del
	 * parámetro identificador.
	 * Se indica el proveedor criptográfico.
	 *
	 * @param rsId Identificador del recurso.
	 * @param password Contraseña asociada al almacén.
	 * @param context El contexto de la aplicación.
	 *
	 * @return el almacén con el contenido obtenido.
	 *
	 * @throws NoSuchProviderException Esta excepción se lanza cuando un proveedor de seguridad solicitado no está disponible en un entorno particular.
	 * @throws KeyStoreException Esta excepción se lanza en caso de un KeyStore no inicializado.
	 * @throws CertificateException Esta excepción indica un problema con el certificado.
	 * @throws NoSuchAlgorithmException Esta excepción se lanza cuando se solicita un algoritmo particular que está ausente del entorno.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static KeyStore getKeyStoreFromResource(int rsId, String password, Context context)
			throws NoSuchProviderException, KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException
	{
		// The same default type and provider, with the caller's password.
		return getKeyStoreFromResource(rsId, password, DEFAULT_TRUSTED_KEYSTORE_TYPE, DEFAUTL_TRUSTED_KEYSTORE_PROVIDER, context);
	  }

	/**
	 * Obtiene el contenido del almacén de confianza desde recurso a través del
	 * parámetro identificador.
	 * Se indica el proveedor criptográfico.
	 *
	 * @param rsId Identificador del recurso.
	 * @param password Contraseña asociada al almacén.
	 * @param ksType Tipo de almacén a utilizar.
	 * @param provider Proveedor(es) criptográfico(s) a utilizar.
	 * @param context El contexto de la aplicación.
	 *
	 * @return el almacén con el contenido obtenido.
	 *
	 * @throws NoSuchProviderException Esta excepción se lanza cuando un proveedor de seguridad solicitado no está disponible en un entorno particular.
	 * @throws KeyStoreException Esta excepción se lanza en caso de un KeyStore no inicializado.
	 * @throws CertificateException Esta excepción indica un problema con el certificado.
	 * @throws NoSuchAlgorithmException Esta excepción se lanza cuando se solicita un algoritmo particular que está ausente del entorno.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static KeyStore getKeyStoreFromResource( int rsId, String password, String ksType, String provider, Context context )
			throws NoSuchProviderException, KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException
	{

		// Context is required to open the raw resource.
		ToolBox.notNull(context);

		try {
			// A null provider lets KeyStore pick the first installed provider that supports
			// ksType.
			KeyStore ks = (provider ==null) ? KeyStore.getInstance(ksType) : KeyStore.getInstance(ksType, provider);

			InputStream stream = context.getResources().openRawResource(rsId);
			// password must not be null, since toCharArray is called on it directly.
			ks.load(stream, password.toCharArray());
			stream.close();
			return ks;

		} catch (NoSuchProviderException e) {
			// Rethrown with a hint about the missing provider, keeping the original message.
			throw new NoSuchProviderException("BC JCE provider must be added. " + e.getMessage());
		}

	}

	/**
	 * Genera una cadena a partir del contenisa de un flujo de entrada dado.
	 * Por defecto, se codifica como "UTF-8".
	 *
	 * @param stream Flujo de datos a codificar.
	 *
	 * @return cadena resultante de la codificación.
	 *
	 * @throws IOException
	 */
	public static String streamToString(InputStream stream) throws IOException {
		// Defaults the charset to UTF-8.
		return (streamToString(stream, StandardCharsets.UTF_8));
	  }

	/**
	 * Genera una cadena a partir del contenisa de un flujo de entrada dado.
	 *
	 * @param stream Flujo de datos a codificar.
	 * @param charset Lenguaje de la cadena resultante.
	 * 
	 * @return cadena resultante de la codificación.
	 *
	 * @throws IOException
	 */
	public static String streamToString(InputStream stream, Charset charset) throws IOException {

		ToolBox.notNull(stream, charset);
		// Creamos un stream para leer o escribir
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset));
		// Collects the decoded text line by line.
		StringBuffer sb = new StringBuffer();
		// Rellenamos el StringBuffer con las líneas de texto (separadas por saltos de línea)
		String nextLine = "";
		// The flag puts '\n' only between lines, so line endings are normalised and no trailing
		// newline is kept. For example, "a\r\nb\n" becomes "a\nb".
		boolean firstLine = true;

		while ((nextLine = reader.readLine()) != null) {
			if (!firstLine) {
				sb.append('\n');
			}
			firstLine = false;
			sb.append(nextLine);
		}

		// Both the reader and the caller's stream are closed, so the stream cannot be read again.
		reader.close();
		stream.close();

		// Finalmente, la secuencia de caracteres en el StringBuffer se convierte
		// en un String en la linea de return.
		return sb.toString();
	}

	/**
	 * Genera un array de bytes a partir del contenido dado de un flujo de entrada.
	 *
	 * @param stream Flujo de datos a codificar.
	 *
	 * @return el array de bytes resultante.
	 *
	 * @throws IOException
	 */
	public static byte[] streamToByteArray(InputStream stream) throws IOException {

		ToolBox.notNull(stream);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Reads in chunks of up to 4096 bytes, and only the bytes actually read are copied each
		// time.
		byte[] buffer = new byte[4096];
		int read = 0;

		// Loops until end of stream; short reads are handled by writing only read bytes.
		while (-1 != (read = stream.read(buffer))) {
			bos.write(buffer, 0, read);
		}

		// Closes the caller's stream, as streamToString does.
		stream.close();
		bos.flush();
		bos.close();
		return bos.toByteArray();

	}

	/**
	 * Escribe en un flujo de salida de una conexión el mensaje especificado
	 * en el mapa de datos.
	 * Por defecto, el 'enconde' es 'UTF-8'.
	 *
	 * @param os Flujo de salida del canal asociado a la conexión.
	 * @param postData Mapa de datos a enviar en formato POST.
	 *
	 * @throws UnsupportedEncodingException Se genera cuando la codificación indicada no se encuentra accesible desde el
	 *                                      servidor.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static void writePostDataToStream(OutputStream os, Map<String, String> postData)
			throws IOException 
	{
		// Defaults the charset to UTF-8.
		writePostDataToStream(os, postData, StandardCharsets.UTF_8);
	}

	/**
	 * Escribe en un flujo de salida de una conexión el mensaje especificado
	 * en el mapa de datos.
	 *
	 * @param os Flujo de salida del canal asociado a la conexión.
	 * @param postData Mapa de datos a enviar en formato POST.
	 * @param enc Formato de codificación.

	 *
	 * @throws UnsupportedEncodingException Se genera cuando la codificación indicada no se encuentra accesible desde el
	 *                                      servidor.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static void writePostDataToStream(OutputStream os, Map<String, String> postData, Charset enc)
			throws UnsupportedEncodingException, IOException 
	{

		ToolBox.notNull(os, postData, enc);

		// The map is encoded first, then written as one string with the same charset.
		String requestBody = getURLEncodedStringData(postData, enc);

		// The write closes os, so the whole body must be sent in this one call.
		writePostDataToStream(os, requestBody, enc);
	}

	/**
	 * Escribe en un flujo de salida de una conexión el mensaje especificado
	 * en el parámetro 'data', codificado en "UTF-8".
	 *
	 * @param os el flujo de salida del canal asociado a la conexión
	 * @param data el mensaje a enviar en formato POST
	 *
	 * @throws UnsupportedEncodingException Se genera cuando la codificación indicada no se encuentra accesible desde el
	 *                                      servidor.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static void writePostDataToStream(OutputStream os, String data)
			throws IOException 
	{
		// Defaults the charset to UTF-8.
		writePostDataToStream(os, data, StandardCharsets.UTF_8);
	}

	/**
	 * Escribe en un flujo de salida de una conexión el mensaje especificado
	 * en el parámetro 'data'.
	 *
	 * @param os el flujo de salida del canal asociado a la conexión
	 * @param data el mensaje a enviar en formato POST
	 * @param enc Formato de codificación.
	 *
	 * @throws UnsupportedEncodingException Se genera cuando la codificación indicada no se encuentra accesible desde el
	 *                                      servidor.
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static void writePostDataToStream(OutputStream os, String data, Charset enc)
			throws UnsupportedEncodingException, IOException 
	{
		ToolBox.notNull(os, data, enc);

		// Grabamos los parámetros del POST
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, enc));
		writer.write(data);

		// Flushing the writer pushes the encoded bytes into os before both are closed.
		writer.flush();
		writer.close();
		os.flush();
		// Closing the output finishes the request body; nothing more can be written to this
		// connection.
		os.close();
	}

	/**
	 * Método para la creación de datos en formato POST.
	 *
	 * @param postData Compendio de datos en formato Mapa.
	 * @param enc Formato de codificación.
	 *
	 * @return lo cadena con los datos codificados en formato POST.
	 *
	 * @throws IOException Esta excepción se lanza cuando ocurre un error de E/S.
	 */
	public static String getURLEncodedStringData(final Map<String, String> postData, Charset enc)
			throws IOException 
	{
		// Pairs follow the map's iteration order, which for a HashMap is not the insertion order.
		ToolBox.notNull(postData, enc);

		StringBuilder sb = new StringBuilder();

		//Nos aseguramos de grabar los pares en postData como un POST
		//El lenguaje es el URLEncoded = nombre=valor
		boolean firstTime = true;

		//Para todos los pares clave/valor
		for (Map.Entry<String, String> entry : postData.entrySet()) {

			// '&' goes only between pairs, never before the first one.
			if (firstTime == true) {
				firstTime = false;
			}else{
				sb.append("&");
			}
			//El nombre del campo
			sb.append( URLEncoder.encode(entry.getKey(), enc.name()) );

			//Correspondiente al lenguaje campo=valor&campo=valor...
			sb.append( "=" ); 

			//Si no hay contenido del valor no se inserta nada
			if ( ! entry.getValue().isEmpty() ){
			// An empty value produces "name=" with nothing after it. For example, {"a":"x
			// y","b":""} encodes to "a=x+y&b=" when iterated in that order, since URLEncoder turns
			// a space into '+'.
			sb.append( URLEncoder.encode(entry.getValue(), enc.name()) );
			}
		}

		return (sb.toString());
	}

	/**
	 * Verifica que ninguno de los parámetros sea nulo.
	 *
	 * @param args Parámetros de objeto de cualquier tipo.
	 */
	public static void notNull( Object... args ) {

		// Antes que nada, comprobamos el que no hayan llegado datos vacíos
		for ( Object o : args ) {
			// Stops at the first null argument; calling it with no arguments passes.
			if ( o == null ) {
				throw new IllegalArgumentException("Argument == null");
			}
		}
	}

	/**
	 * Comprueba si un equipo está accesible dado un host, usando un tiempo
	 * máximo de resolución en segundos.
	 * 
	 * @param host Nombre del host a comprobar.
	 * @param timeout Tiempo de comprobación, en segundos (0 para el valor por defecto de 10 segundos).
	 * 
	 * @throws UnknownHostException Cuando se produce algún error en la obtención de la dirección del host.
	 */
	public static void checkHostAvailable( final String host,
	                                       int timeout )
	                                       		throws UnknownHostException
	{
		// host must not be null; that is checked before a thread is started.
		notNull(host);

		// The lookup runs on its own thread so the wait below can be bounded.
		HostResolver hostResolver = new HostResolver(host);
		Thread t = new Thread(hostResolver);
		t.start();
		// The timeout is in seconds, with 0 meaning 10 seconds; for example, 3 gives a join of
		// 3000 ms and 0 gives 10000 ms.
		long to = (timeout == 0) ? (10 * 1000) : (timeout * 1000);
		try {
			t.join(to);
		} catch (InterruptedException e) {
			// An interruption while waiting is reported as an unresolved host.
			throw new UnknownHostException("Host resolution was interrupted." + (e == null ? "" : " " + e.getMessage()));
		}
		// If the lookup has not finished when the timeout expires, the address is still null and
		// the host counts as unreachable, while the thread keeps running in the background.
		InetAddress address = hostResolver.getAddress();
		if (address == null) {
			throw new UnknownHostException("Host is not reachable.");
		}
	}

	/**
	 * Clase para la comprobación de accesibilidad a un host.
	 */
	final static class HostResolver implements Runnable {

		/**
		 * The name to resolve, fixed at construction.
		 */
		private String host;
		/**
		 * Written by the worker thread and read by the waiting thread; null until a lookup
		 * succeeds.
		 */
		private InetAddress address;

		/**
		 * Constructor de clase.
		 * 
		 * @param host Nombre del host a comprobar.
		 */
		public HostResolver(String host) {
			this.host = host;
		}

		@Override
		public final void run() {
			try {
				// Written through a synchronized setter so the value is visible to getAddress on
				// the calling thread.
				setAddress(InetAddress.getByName(host));
			} catch (UnknownHostException e) {
				// A failed lookup leaves the address null, which checkHostAvailable reports as
				// unreachable.
				address = null;
			}
		}

		private synchronized void setAddress(InetAddress a) {
			address = a;
		}

		/**
		 * Devuelve la dirección resuelta para un host (posiblemente nula).
		 * 
		 * @return la dirección.
		 */
		public final synchronized InetAddress getAddress() { 
			// May be null, either because the lookup failed or because it had not finished yet.
			return address; 
		}
	  }
}//class ToolBox
