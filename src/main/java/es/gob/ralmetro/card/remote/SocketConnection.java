package es.gob.ralmetro.card.remote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Client side of a byte protocol over one socket: each request starts with a one-byte opcode, and
 * every length prefix, in both directions, is a 4-byte little-endian int.
 */
public final class SocketConnection {

	private Socket socket = null;
	private String host = null;
	private int port;

	 public SocketConnection(final String host, final int port) {
		 this.host = host;
		 this.port = port;
	 }

	 public void connect() throws IOException {
		 // The socket is reused if already open, but the 0x01 handshake is still sent on every
		 // call.
		 if(socket == null) {
			 socket = new Socket(host, port);
		 }

		 OutputStream os = socket.getOutputStream();
		 InputStream is = socket.getInputStream();

		 //Indicamos petición de conexión
		 os.write(0x01);

		 //Gestionamos la respuesta a la petición
		 int ok = is.read();

		 // Se devuelve un 0 cuando se conecta correctamente
		 if (ok != 0){
			 throw new IOException("Remote comunication failed!");
		 }

	 }

	 public String[] getAliases() throws IOException {
		 List<String> aliases = new ArrayList<>();
		 OutputStream os = socket.getOutputStream();
		 InputStream is = socket.getInputStream();

		 //Indicamos petición de colección de alias de certificados
		 os.write(0x06);

		 //Gestionamos la respuesta a la petición
		 byte[] buffer = readBytes(is, 4);
		 int aliasesLength = bytesToInt(buffer);
		 // The first int is the total byte count of all aliases, not how many there are; each
		 // alias's length is taken from it until it reaches zero or below.
		 while(aliasesLength > 0) {
			 //Leer los 4 primeros bytes del buffer para trabajar con el tamaño
			 buffer = readBytes(is, 4);
			 //Almacenar el tamaño en una variable, se transformará en un int
			 int size = bytesToInt(buffer);
			 // A zero or negative length would never shrink the total, so the loop could spin
			 // forever; it is rejected instead.
			 if (size <= 0) {
				 throw new IOException("Invalid alias length: " + size);
			 }
			 //Añadir tantos byte al buffer como indique el tamaño del alias
			 buffer = readBytes(is, size);
			 //Construir el alias
			 String alias = new String(buffer);
			 //Añadir el alias a la lista de aliases.
			 aliases.add(alias);
			 aliasesLength -= size;
		 }
		 String[] aliasArray = new String[aliases.size()];
		 aliasArray = aliases.toArray(aliasArray);
		 return aliasArray;
	 }

	 public X509Certificate getCertificate(String alias) throws IOException, CertificateException {
		 OutputStream os = socket.getOutputStream();
		 InputStream is = socket.getInputStream();

		 //Indicamos petición de obtención de certificado
		 os.write(0x03);

		 //Enviamos el tamaño del alias al servidor
		 int aliasLength = alias.getBytes().length;
		 os.write(intToBytes(aliasLength));

		 //Enviamos el alias al servidor
		 os.write(alias.getBytes());

		 //Obtenemos el certificado.
		 byte[] buffer = readBytes(is, 4);
		 int certLength = bytesToInt(buffer);
		 // A length of zero or less means the server has no certificate for this alias, and null
		 // is returned.
		 if(certLength > 0) {
			 buffer = readBytes(is, certLength);
			 CertificateFactory cf = CertificateFactory.getInstance("X.509");
			 return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(buffer));
		 }
		 return null;
	 }

	 public byte[] sign(String alias, String algorithm, byte[] data) throws IOException {
		 OutputStream os = socket.getOutputStream();
		 InputStream is = socket.getInputStream();

		 //Indicamos la petición de firma
		 os.write(0x02);

		 //Obtenemos el alias y lo enviamos
		 int aliasLength = alias.getBytes().length;
		 os.write(intToBytes(aliasLength));
		 os.write(alias.getBytes());

		 //Obtenemos el algoritmo de firma y lo enviamos
		 byte[] algorithmArray = algorithm.getBytes();
		 os.write(intToBytes(algorithmArray.length));
		 os.write(algorithmArray);

		 //Obtenemos el array de bytes con el dato a firmar y lo enviamos.
		 os.write(intToBytes(data.length));
		 os.write(data);

		 //Obtenemos el array de bytes con la firma.
		 byte[] buffer = readBytes(is, 4);
		 int signatureLength = bytesToInt(buffer);
		 // A negative length makes readBytes throw an IOException.
		 byte[] signature = readBytes(is, signatureLength);
		 return signature;
	 }

	 /**
	  * Loops because one read may return fewer bytes than asked for; e.g. length 10000 takes at
	  * least two reads of up to 8192 and 1808 bytes.
	  */
	 private static byte[] readBytes(InputStream is, int length) throws IOException {
		 if (length < 0) {
			 throw new IOException("Invalid length: " + length);
		 }
		 // The initial capacity is capped so a huge announced length does not allocate everything
		 // up front.
		 ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(length, 8192));
		 byte[] chunk = new byte[8192];
		 int remaining = length;
		 while (remaining > 0) {
			 int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
			 if (n < 0) {
				 throw new EOFException("Unexpected end of stream");
			 }
			 baos.write(chunk, 0, n);
			 remaining -= n;
		 }
		 return baos.toByteArray();
	 }

	 /**
	  * Expects at least 4 bytes; e.g. bytes 01 00 00 00 decode to 1.
	  */
	 private static int bytesToInt(byte[] data) {
		 ByteBuffer bb = ByteBuffer.wrap(data);
		 bb.order(ByteOrder.LITTLE_ENDIAN);
		 return bb.getInt();
	 }

	 private static byte[] intToBytes(int value) {
		 ByteBuffer buffer = ByteBuffer.allocate(4);
		 buffer.order(ByteOrder.LITTLE_ENDIAN);
		 buffer.putInt(value);
		 return buffer.array();
	 }

}
