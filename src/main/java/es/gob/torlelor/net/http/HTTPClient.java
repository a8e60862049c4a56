package es.gob.torlelor.net.http;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import es.gob.torlelor.net.tool.ToolBox;
import es.gob.torlelor.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * <p>Cliente HTTP b&aacute;sico que puede soportar SSL.</p>
 */
public class HTTPClient {

    /**
     * Mensaje de error: No se ha obtenido la respuesta del envío de la petición HTTP.
     */
    private static final String ERROR_NO_RESPONSE = "Must get HTTP response first!. See 'get[Stream | String | ByteArray]Response()' available methods.";

    /**
     * Indica si se debe mostrar en el log la traza de conexiones.
     */
    public static boolean ShowConnectionTrace = false;

    /**
     * Objeto para el registro de trazas.
     */
    private static Logger logger = new Logger(HTTPClient.class.getSimpleName());

    /**
     * Valor por defecto del c&oacute;digo de respuesta.
     */
    private final int defaultResponseCode = -1;

    /**
     * Cuerpo de datos de la petici&oacute;n HTTP.
     */
    private Object body = null;

    /**
     * C&oacute;digo de respuesta de la petición HTTP.
     */
    private int responseCode = defaultResponseCode;

    /**
     * Direcci&oacute;n a la que se conecta.
     */
    private String url = null;

    /**
     * M&eacute;todo HTTP usado en la conexi&oacute;n (GET / POST).
     */
    private String method = null;

    /**
     * <p>Endicionado por defecto. Crea una instancia del cliente HTTP.</p>
     * @param urlStr Direcci&oacute;n a la que se conectar&aacute; el cliente.
     */
    public HTTPClient(final String urlStr) {
        // With no method given, the request defaults to GET and has no body.
        this(urlStr, "GET");
    }

    /**
     * <p>Ednicionado por defecto. Crea una instancia del cliente HTTP.</p>
     * @param urlStr Direcci&oacute;n a la que se conectar&aacute; el cliente.
     * @param methodStr M&eacute;todo HTTP usado en la conexi&oacute;n (GET / POST).
     */
    public HTTPClient(final String urlStr, final String methodStr) {
        url = urlStr;
        method = methodStr;
    }

    /**
     * <p>Ednicionado por defecto. Crea una instancia del cliente HTTP.</p>
     * @param urlStr Direcci&oacute;n a la que se conectar&aacute; el cliente.
     * @param params Par&aacute;metros que se utilizar&aacute;n en la petici&oacute;n.
     */
    public HTTPClient(final String urlStr, final Map<String, String> params) {
        url = urlStr;
        method = "POST";
        // A null or empty parameter map leaves the body null, so the POST is sent without writing
        // any output.
        body = params == null || params.isEmpty() ? null : params;
    }

    /**
     * <p>Ednicionado por defecto. Crea una instancia del cliente HTTP.</p>
     * @param urlStr Direcci&oacute;n a la que se conectar&aacute; el cliente.
     * @param body   Datos que debe contener el cuerpo de la petici&oacute;n HTTP.
     */
    public HTTPClient(final String urlStr, final MultipartData body) {
        url = urlStr;
        method = "POST";
        // A multipart body is sent as a POST. Its content type, including the boundary, is set
        // when the request is made.
        this.body = body;
    }

    /**
     * <p>Obtiene el c&oacute;digo de respuesta al conectarse a la URL.</p>
     * @return El c&oacute;digo de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public int getResponse() throws IOException {
        return getResponse(null, null);
    }

    /**
     * <p>Obtiene el c&oacute;digo de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @return El c&oacute;digo de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public int getResponse(final SSLSocketFactory sslFactory) throws IOException {
        return getResponse(sslFactory, null);
    }

    /**
     * <p>Obtiene el c&oacute;digo de respuesta al conectarse a la URL.</p>
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return El c&oacute;digo de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public int getResponse(final Map<String, String> properties) throws IOException {
        return getResponse(null, properties);
    }

    /**
     * <p>Obtiene el c&oacute;digo de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return El c&oacute;digo de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public int getResponse(final SSLSocketFactory sslFactory, final Map<String, String> properties) throws IOException {
        // Only the response code is wanted here, so the returned stream is closed at once.
        final InputStream stream = getStreamResponse(sslFactory, properties);
        if (stream != null) {
            stream.close();
        }

        return responseCode;
    }

    /**
     * <p>Obtiene el <code>InputStream</code> de respuesta al conectarse a la URL.</p>
     * @return El <code>InputStream</code> de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public InputStream getStreamResponse() throws IOException {
        return getStreamResponse(null, null);
    }

    /**
     * <p>Obtiene el <code>InputStream</code> de respuesta al conectarse a la URL.</p>
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return El <code>InputStream</code> de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public InputStream getStreamResponse(final Map<String, String> properties) throws IOException {
        return getStreamResponse(null, properties);
    }

    /**
     * <p>Obtiene el <code>InputStream</code> de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @return El <code>InputStream</code> de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public InputStream getStreamResponse(SSLSocketFactory sslFactory) throws IOException {
        return getStreamResponse(sslFactory, null);
    }

    /**
     * <p>Obtiene el <code>InputStream</code> de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return El <code>InputStream</code> de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public InputStream getStreamResponse(final SSLSocketFactory sslFactory, final Map<String, String> properties) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());

        // Only GET and POST are allowed, in any letter case. Any other method fails before the
        // connection is configured.
        if (!method.equalsIgnoreCase("get") && !method.equalsIgnoreCase("post")) {
            throw new IllegalArgumentException("Invalid method '" + method + "'.");
        }

        // The method is sent in upper case, as HttpURLConnection requires.
        connection.setRequestMethod(method.toUpperCase());
        if (sslFactory != null) {
            // The SSL socket factory is replaced only when one is given. Otherwise the connection
            // uses the platform default. A URL given with a factory must open an HTTPS connection,
            // else this cast fails with a ClassCastException.
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslFactory);
        }
        // Caller properties are applied before the body is written, because request headers can no
        // longer be set once the output stream is open.
        if (properties != null) {
            for (Map.Entry<String, String> property : properties.entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
        }
        if (body != null) {
            connection.setDoOutput(true);
            // A Map body is written by ToolBox. A MultipartData body is written directly as the
            // bytes produced by finishData().
            if (body instanceof Map) {
                ToolBox.writePostDataToStream(connection.getOutputStream(), (Map<String, String>) body);
            }
            else if (body instanceof MultipartData) {
                if (properties != null) {
                    // This removes Content-Type from the caller's map, so the map is changed by
                    // this call.
                    properties.remove("Content-Type");
                }
                // The multipart Content-Type carries the boundary, so it must match the one used
                // when the body was built.
                connection.setRequestProperty("Content-Type", ((MultipartData) body).getContentTypeProperty());
                final OutputStream output = connection.getOutputStream();
                // finishData() appends the closing boundary, so this client sends a MultipartData
                // body only once.
                output.write(((MultipartData) body).finishData());
                output.flush();
                output.close();
            }
        }

        // Reading the response code sends the request and waits for the response. The code is
        // stored for getLastResponse().
        responseCode = connection.getResponseCode();

        if (ShowConnectionTrace) {
            String responseCodeDesc = "";

            // Codes not listed in the switch are logged with an empty description.
            switch (responseCode) {
                case HttpURLConnection.HTTP_ACCEPTED:
                    responseCodeDesc = "ACCEPTED";
                    break;
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    responseCodeDesc = "BAD_GATEWAY";
                    break;
                case HttpURLConnection.HTTP_BAD_METHOD:
                    responseCodeDesc = "BAD_METHOD";
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    responseCodeDesc = "BAD_REQUEST";
                    break;
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    responseCodeDesc = "CLIENT_TIMEOUT";
                    break;
                case HttpURLConnection.HTTP_CONFLICT:
                    responseCodeDesc = "CONFLICT";
                    break;
                case HttpURLConnection.HTTP_CREATED:
                    responseCodeDesc = "CREATED";
                    break;
                case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
                    responseCodeDesc = "ENTITY_TOO_LARGE";
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    responseCodeDesc = "FORBIDDEN";
                    break;
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    responseCodeDesc = "GATEWAY_TIMEOUT";
                    break;
                case HttpURLConnection.HTTP_GONE:
                    responseCodeDesc = "GONE";
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    responseCodeDesc = "INTERNAL_ERROR";
                    break;
                case HttpURLConnection.HTTP_LENGTH_REQUIRED:
                    responseCodeDesc = "LENGTH_REQUIRED";
                    break;
                case HttpURLConnection.HTTP_MOVED_PERM:
                    responseCodeDesc = "MOVED_PERM";
                    break;
                case HttpURLConnection.HTTP_MOVED_TEMP:
                    responseCodeDesc = "MOVED_TEMP";
                    break;
                case HttpURLConnection.HTTP_MULT_CHOICE:
                    responseCodeDesc = "MULT_CHOICE";
                    break;
                case HttpURLConnection.HTTP_NO_CONTENT:
                    responseCodeDesc = "NO_CONTENT";
                    break;
                case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                    responseCodeDesc = "NOT_ACCEPTABLE";
                    break;
                case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                    responseCodeDesc = "NOT_AUTHORITATIVE";
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    responseCodeDesc = "NOT_FOUND";
                    break;
                case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                    responseCodeDesc = "NOT_IMPLEMENTED";
                    break;
                case HttpURLConnection.HTTP_NOT_MODIFIED:
                    responseCodeDesc = "NOT_MODIFIED";
                    break;
                case HttpURLConnection.HTTP_OK:
                    responseCodeDesc = "OK";
                    break;
                case HttpURLConnection.HTTP_PARTIAL:
                    responseCodeDesc = "PARTIAL";
                    break;
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                    responseCodeDesc = "PAYMENT_REQUIRED";
                    break;
                case HttpURLConnection.HTTP_PRECON_FAILED:
                    responseCodeDesc = "PRECON_FAILED";
                    break;
                case HttpURLConnection.HTTP_PROXY_AUTH:
                    responseCodeDesc = "PROXY_AUTH";
                    break;
                case HttpURLConnection.HTTP_REQ_TOO_LONG:
                    responseCodeDesc = "REQ_TOO_LONG";
                    break;
                case HttpURLConnection.HTTP_RESET:
                    responseCodeDesc = "RESET";
                    break;
                case HttpURLConnection.HTTP_SEE_OTHER:
                    responseCodeDesc = "SEE_OTHER";
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    responseCodeDesc = "UNAUTHORIZED";
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    responseCodeDesc = "UNAVAILABLE";
                    break;
                case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
                    responseCodeDesc = "HTTP_UNSUPPORTED_TYPE";
                    break;
                case HttpURLConnection.HTTP_USE_PROXY:
                    responseCodeDesc = "USE_PROXY";
                    break;
                case HttpURLConnection.HTTP_VERSION:
                    responseCodeDesc = "VERSION";
                    break;
            }

            final String connectionMsg = "HTTP response code " + responseCode + "(" + responseCodeDesc + ") from " + url + ".";
            // Only 200 is logged at info level. Every other code, including other 2xx codes, is
            // logged as a warning.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                logger.info(connectionMsg);
            }
            else {
                logger.warn(connectionMsg);
            }
        }

        // Any code other than 200 returns the error stream, so other 2xx responses are read from
        // it as well.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return connection.getErrorStream();
        }

        return connection.getInputStream();
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse() throws IOException {
        // The text and byte-array variants all delegate to getStreamResponse, so each call sends a
        // new request.
        return ToolBox.streamToString(getStreamResponse(null, null));
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param encoding Codificaci&oacute;n de caracteres a emplear para convertir el <code>InputStream</code>
     * en un <code>String</code>.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final Charset encoding) throws IOException {
        return ToolBox.streamToString(getStreamResponse(null, null), encoding);
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final SSLSocketFactory sslFactory) throws IOException {
        return ToolBox.streamToString(getStreamResponse(sslFactory, null));
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final Map<String, String> properties) throws IOException {
        return ToolBox.streamToString(getStreamResponse(null, properties));
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @param encoding Codificaci&oacute;n de caracteres a emplear para convertir el <code>InputStream</code>
     * en un <code>String</code>.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final SSLSocketFactory sslFactory, Charset encoding) throws IOException {
        return ToolBox.streamToString(getStreamResponse(sslFactory, null), encoding);
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param encoding Codificaci&oacute;n de caracteres a emplear para convertir el <code>InputStream</code>
     * en un <code>String</code>.
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final Map<String, String> properties, Charset encoding) throws IOException {
        return ToolBox.streamToString(getStreamResponse(null, properties), encoding);
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final SSLSocketFactory sslFactory, final Map<String, String> properties) throws IOException {
        return ToolBox.streamToString(getStreamResponse(sslFactory, properties));
    }

    /**
     * <p>Obtiene el texto de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @param encoding Codificaci&oacute;n de caracteres a emplear para convertir el <code>InputStream</code>
     * en un <code>String</code>.
     * @return Texto de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public String getStringResponse(final SSLSocketFactory sslFactory, final Map<String, String> properties, final Charset encoding) throws IOException {
        return ToolBox.streamToString(getStreamResponse(sslFactory, properties), encoding);
    }

    /**
     * <p>Obtiene el array de bytes de respuesta al conectarse a la URL.</p>
     * @return Array de bytes de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public byte[] getByteArrayResponse() throws IOException {
        return ToolBox.streamToByteArray(getStreamResponse(null, null));
    }

    /**
     * <p>Obtiene el array de bytes de respuesta al conectarse a la URL.</p>
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return Array de bytes de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public byte[] getByteArrayResponse(final Map<String, String> properties) throws IOException {
        return ToolBox.streamToByteArray(getStreamResponse(null, properties));
    }

    /**
     * <p>Obtiene el array de bytes de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @return Array de bytes de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public byte[] getByteArrayResponse(final SSLSocketFactory sslFactory) throws IOException {
        return ToolBox.streamToByteArray(getStreamResponse(sslFactory));
    }

    /**
     * <p>Obtiene el array de bytes de respuesta al conectarse a la URL.</p>
     * @param sslFactory f&aacute;brica SSL para la gesti&oacute;n de los certificados del servidor.
     * @param properties Propiedades que se deben enviar en la petici&oacute;n.
     * @return Array de bytes de respuesta al conectarse a la URL.
     * @throws IOException Errores al recibir la respuesta del servidor.
     */
    public byte[] getByteArrayResponse(final SSLSocketFactory sslFactory, final Map<String, String> properties) throws IOException {
        return ToolBox.streamToByteArray(getStreamResponse(sslFactory, properties));
    }

    /**
     * <p>Obtiene el c&oacute;digo de respuesta a la &uacute;ltima petici&oacute;n.</p>
     * <p>Si se invoca este m&eacute;todo sin haber obtenido previamente la respuesta a la
     * conexi&oacute;n la invocaci&oacute;n fallar&aacute;. Para obtener la respuesta se
     * deben invocar alguno de los m&eacute;todos {@code get[Stream | String | ByteArray]Response()}.</p>
     * @return El c&oacute;digo de respuesta a la &uacute;ltima petici&oacute;n.
     * @throws IOException Si no se ha producido respuesta a la &uacute;ltima petici&oacute;n.
     */
    public int getLastResponse() throws IOException {
        // -1 marks that no request has completed yet. After any response it holds that response's
        // code.
        if (responseCode == defaultResponseCode) {
            throw new IOException(ERROR_NO_RESPONSE);
        }
        return responseCode;
    }
}
