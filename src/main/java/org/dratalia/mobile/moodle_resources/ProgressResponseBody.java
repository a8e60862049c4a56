package org.dratalia.mobile.moodle_resources;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Un cuerpo de respuesta OkHttp a la que se puede suscribir para conocer el progreso de descarga.
 */
public class ProgressResponseBody extends ResponseBody {

	private final ResponseBody responseBody;
	private final ProgressListener listener;
	private BufferedSource bufferedSource;

	/**
	 * Genera una nueva instancia de la respuesta.
	 *
	 * @param responseBody El cuerpo a observar
	 * @param listener     La suscripción a los eventos
	 */
	public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
		this.responseBody = responseBody;
		this.listener = listener;
	}

	/**
	 * Empaqueta la fuente de los datos para poder monitorizar su avance.
	 *
	 * @param source Fuente original
	 * @return Una nueva fuente monitorizada
	 */
	private Source wrapSource(Source source) {
		return new ForwardingSource(source) {
			// Running total across all reads of this one source; it never resets.
			long totalBytesRead = 0;

			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				// May return -1 at end of stream, which must not be added to the total.
				long bytesRead = super.read(sink, byteCount);
				// read() returns the number of bytes read, or -1 if this source is exhausted.
				totalBytesRead += bytesRead != -1 ? bytesRead : 0;
				//Nofitify the progress
				listener.update(totalBytesRead, responseBody.contentLength(),
					bytesRead == -1);
				return bytesRead;
			}
		};
	}

	/**
	 * Retorna el tamaño del cuerpo.
	 *
	 * @see ResponseBody#contentLength()
	 */
	@Override
	public long contentLength() {
		return responseBody.contentLength();
	}


	/**
	 * Retorna el tipo de media del cuerpo.
	 *
	 * @see ResponseBody#contentType()
	 */
	@Override
	public MediaType contentType() {
		return responseBody.contentType();
	}

	/**
	 * Devuelve la fuente de los datos del cuerpo empaquetada para obtener el progreso.
	 *
	 * @see ProgressResponseBody#wrapSource(Source)
	 */
	@Override
	public BufferedSource source() {
		// Wrapped once and cached so every caller shares one buffer and one byte counter; a new
		// wrapper per call would restart the count at zero.
		if(bufferedSource == null) {
			bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
		}
		return bufferedSource;
	}

	/**
	 * Clase para recibir el progreso de descarga de la respuesta.
	 */
	public interface ProgressListener {

		/**
		 * Se llama a este método cada vez que el cuerpo de la respuesta se actualiza con nuevos datos.
		 *
		 * @param bytesRead     Bytes leídos desde el inicio.
		 * @param contentLength Longitud total del cuerpo. Coincide con el valor devuelto por
		 *                      {@link org.dratalia.mobile.moodle_resources.ProgressResponseBody#contentLength}.
		 * @param done         {@code true} si este es el último paquete de datos.
		 */
		void update(long bytesRead, long contentLength, boolean done);

	}

}
