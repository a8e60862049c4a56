/*
 * Converts images between Base64 text, files in app storage and Bitmap objects, and ties each
 * stored file to a SHA-512 hash of its bytes. saveBase64ToFile writes the decoded bytes and
 * returns their hash for the caller to keep. The two-argument loadBitmapFromFile later rehashes
 * the file and decodes it only when that hash matches. The loaders and getFilesDir are protected
 * so that subclasses such as CardRenderHelper can use them.
 */
package es.seldatro.android.tui.store.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.ByteSource;
import com.google.common.io.Files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper
{
    private static final String TAG = "BitmapHelper";

    /**
     * Ends with a slash so callers can append a bare file name.
     */
    protected static String getFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    public static HashCode saveBase64ToFile( String filePath, String base64 ) throws IOException
    {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and input
        // that decodes to no bytes goes to the logging branch below.
        byte[] data = Base64.decode( base64, Base64.DEFAULT );
        HashCode hash = null;
        if ( data != null && data.length > 0 ) {
            // The hash covers the decoded bytes, which are exactly what is written, so hashing the
            // file later with SHA-512 gives the same value.
            hash = Hashing.sha512().hashBytes( data );
            try ( BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( filePath ) ) ) {
                out.write( data );
                out.flush();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
        else {
            Log.e(TAG, "No hay datos para guardar");
        }
        // Null when there was nothing to write; CardRenderHelper then leaves the matching field
        // unchanged.
        return hash;
    }

    protected static String loadBase64FromFile( String filePath ) throws IOException
    {
        File dataFile = new File( filePath );
        // File.length returns 0 for a missing file, which gives an empty buffer, and the int cast
        // limits this method to files below 2 GiB.
        int dataFileSize = (int) dataFile.length();
        byte[] data = new byte[ dataFileSize ];
        try (BufferedInputStream in = new BufferedInputStream( new FileInputStream( dataFile ) )) {
            // A single read call fills the buffer, and a shorter count is only logged.
            if ( in.read( data, 0, data.length ) != dataFileSize ) {
                Log.w(TAG, "Se esperaban " + dataFileSize + " bytes.");
            }
        } catch ( IOException e ) {
            e.printStackTrace();
        }
        return Base64.encodeToString( data, Base64.DEFAULT );
    }

    /**
     * BitmapFactory.decodeFile returns null for a missing or undecodable file, so the result is
     * null in those cases.
     */
    protected static Bitmap loadBitmapFromFile( String filePath )
    {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeFile( filePath, options );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected static Bitmap loadBitmapFromFile( String filePath, String verify ) throws CardStoreHelperException
    {
        Bitmap bitmap = null;
        try {
            File dataFile = new File( filePath );
            ByteSource byteSource = Files.asByteSource( dataFile );
            // The file is hashed with SHA-512 and its lowercase hex text is compared with verify,
            // which is the form HashCode.toString produced when the file was saved.
            HashCode hashForVerify = byteSource.hash( Hashing.sha512() );
            if (verify.contentEquals( hashForVerify.toString() )) {
                bitmap = BitmapHelper.loadBitmapFromFile( filePath );
            }
            else {
                throw new CardStoreHelperException("El bitmap no ha superado la comprobación de integridad");
            }
        } catch (FileNotFoundException e) {
            throw new CardStoreHelperException("El bitmap ha sido eliminado");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeBitmap (String base64) {
        byte[] b = Base64.decode(base64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    public static String  encondeBitmap (Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
