/*
 * Exposes the protected JP2FFUsed flag of the jj2000 FileFormatReader, so callers can tell
 * JP2-boxed data from a bare codestream after reading.
 */
package es.seldatro.android.enrolment.utils;

import jj2000.j2k.fileformat.reader.FileFormatReader;
import jj2000.j2k.io.RandomAccessIO;

/**
 * JPEG 2000 file format (JP2) reader that tells whether the stream is wrapped in JP2 boxes or is a bare codestream.
 */
public class MyFileFormatReader extends FileFormatReader {

    public MyFileFormatReader(RandomAccessIO in) {
        super(in);
    }

    public boolean isJP2FFUsed() {
        return JP2FFUsed;
    }
}
