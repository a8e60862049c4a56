/*
 * Builds a multipart/form-data request body in memory. Each addPart call appends one part opened
 * by a random boundary, and finishData appends the closing delimiter and returns all the bytes.
 * Headers and text are encoded with the charset chosen at construction, UTF-8 by default.
 * getContentTypeProperty gives the matching Content-Type value, which the HTTP client sets before
 * it writes the finished bytes.
 */
package es.gob.torlelor.net.http;

import android.content.Context;
import android.net.Uri;

import es.gob.torlelor.net.tool.ToolBox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * <p>Clase para la generaci&oacute;n de paquetes de datos Multipart.</p>
 */
public class MultipartData {

	private String boundary;
    private ByteArrayOutputStream buffer;
    private Charset charset;

    public MultipartData() {
        this(StandardCharsets.UTF_8);
    }

    public MultipartData(final Charset charset) {
        // The random UUID suffix makes it unlikely that the boundary text appears inside part
        // data, where it would split a part early.
        boundary = "*****" + UUID.randomUUID();
        buffer = new ByteArrayOutputStream();
        this.charset = charset;
    }

    public void addPart(final String key, final File value) throws IOException {
        ToolBox.notNull(key, value);

        buffer.write(("--" + boundary + "\r\n").getBytes(charset));
        buffer.write(("Content-Disposition: form-data; name=\"" + key + "\";filename=\"" + value.getName() + "\"\r\n").getBytes(charset));
        // The blank line ends the part headers. The raw file bytes follow directly, with no
        // per-part Content-Type header.
        buffer.write("\r\n".getBytes(charset));
        final InputStream input = new FileInputStream(value);
        buffer.write(ToolBox.streamToByteArray(input));
        buffer.write("\r\n".getBytes(charset));
    }

    public void addPart(final String key, final Uri uri, final Context context) throws IOException {
        ToolBox.notNull(key, uri, context);

        String fileName = uri.getLastPathSegment();
        // Keeps only the text after the last slash in the segment, so "a/b.pdf" becomes "b.pdf".
        if (fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        }
        buffer.write(("--" + boundary + "\r\n").getBytes(charset));
        buffer.write(("Content-Disposition: form-data; name=\"" + key + "\";filename=\"" + fileName + "\"\r\n").getBytes(charset));
        buffer.write("\r\n".getBytes(charset));
        final InputStream input = context.getContentResolver().openInputStream(uri);
        buffer.write(ToolBox.streamToByteArray(input));
        buffer.write("\r\n".getBytes(charset));
    }

    public void addPart(final String key, final String value) throws IOException {
        ToolBox.notNull(key, value);

        buffer.write(("--" + boundary + "\r\n").getBytes(charset));
        buffer.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n").getBytes(charset));
        buffer.write("\r\n".getBytes(charset));
        buffer.write(value.getBytes(charset));
        buffer.write("\r\n".getBytes(charset));
    }

    public byte[] finishData() throws IOException {
        // The closing delimiter is the boundary followed by two dashes. Any part added after this
        // call would land after that delimiter.
        buffer.write(("--" + boundary + "--\r\n").getBytes(charset));
        buffer.flush();
        buffer.close();

        return buffer.toByteArray();
    }

    public String getBoundary() {
        return boundary;
    }

    public String getContentTypeProperty() {
        return "multipart/form-data;boundary=" + boundary;
    }
}
