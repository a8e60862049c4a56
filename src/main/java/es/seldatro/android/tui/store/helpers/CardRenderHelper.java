/*
 * Stores the front, back and photo images of a CardRender as files in the app files directory,
 * named by prefix, render id and .jpg. It also swaps each field of the render between image
 * content and a file hash. computeBlobs writes each non-null Base64 field to its file and replaces
 * the field with the SHA-512 hex hash. The read*Bitmap methods check the file against that hash
 * before decoding. readBlobs instead replaces each non-null field with the file content re-encoded
 * as Base64. The two art images use fixed names that every render shares.
 */
package es.seldatro.android.tui.store.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.common.hash.HashCode;

import es.seldatro.android.tui.store.model.CardRender;

import java.io.File;
import java.io.IOException;

public class CardRenderHelper extends BitmapHelper
{
    private static final String TAG = "CardRenderHelper";

    /**
     * A file name is prefix plus render id plus extension, so the photo for render 7 is
     * photo_7.jpg.
     */
    private static final String PHOTO_NAME = "photo_";
    private static final String FRONT_NAME = "front_";
    private static final String BACK_NAME = "back_";

    private static final String FRONT_ART_NAME = "front_art_1";
    private static final String BACK_ART_NAME = "back_art_1";

    /**
     * Both extensions are .jpg, whatever format the decoded bytes actually hold.
     */
    private static final String PHOTO_EXT = ".jpg";
    private static final String CARD_EXT = ".jpg";

    public static void cleanAllBlobs(Context context)
    {
        // A failed delete is logged and the loop goes on to the next file.
        for (File file : CardRenderHelper.getBlobFiles(context)) {
            if (!file.delete()) {
                Log.e(TAG, "Can't remove " + file.getAbsolutePath());
            }
        }
    }

    public static File[] getBlobFiles(Context context)
    {
        File path = new File(getFilesDir(context));
        // Each name is tested against Java regexes, where the dot before jpg matches any
        // character. The non-short-circuit | evaluates all five matches, and a name matching any
        // one is kept, so front_art_1.jpg also matches the front_ pattern.
        File[] allFiles = path.listFiles((dir, name) -> name.matches(PHOTO_NAME + ".*" + PHOTO_EXT)
                | name.matches(FRONT_NAME + ".*" + CARD_EXT)
                | name.matches(BACK_NAME + ".*" + CARD_EXT)
                | name.matches(FRONT_ART_NAME + ".*" + CARD_EXT)
                | name.matches(BACK_ART_NAME + ".*" + CARD_EXT));
        return allFiles;
    }

    /**
     * Mutates and returns the same render, whose fields then hold hashes;
     * CardStoreHelper.writeCard saves those hashes with the render DAO update.
     */
    public static CardRender computeBlobs(Context context, final CardRender render) throws IOException
    {
        HashCode computedHash;
        computedHash = CardRenderHelper.writeFrontBase64( context, render );
        // A null hash means the field was null or decoded to no bytes, and in that case the field
        // keeps its previous value.
        if (computedHash != null) {
            render.setFront( computedHash.toString() );
        }
        computedHash = CardRenderHelper.writeBackBase64( context, render );
        if (computedHash != null) {
            render.setBack( computedHash.toString() );
        }
        computedHash = CardRenderHelper.writePhotoBase64( context, render );
        if (computedHash != null) {
            render.setPhoto( computedHash.toString() );
        }
        return render;
    }

    /**
     * Reverses computeBlobs for every non-null field, so the fields hold Base64 text afterwards.
     * Any read*Bitmap check on the same render must therefore run before this call.
     */
    public static void readBlobs(Context context,final CardRender render) throws IOException
    {
        CardRenderHelper.readPhotoBase64( context, render );
        CardRenderHelper.readFrontBase64( context, render );
        CardRenderHelper.readBackBase64( context, render );
    }

    private static void readPhotoBase64(Context context,CardRender render) throws IOException
    {
        if (render.getPhoto() != null) {
            // The path is rebuilt from the render id, so the id must be the one used when the file
            // was written.
            String filePath = getFilesDir(context) + PHOTO_NAME + render.getId() + PHOTO_EXT;
            String photoBase64 = loadBase64FromFile( filePath );
            render.setPhoto( photoBase64 );
        }
    }

    /**
     * getPhoto must still hold the hash stored by computeBlobs; a mismatch or a missing file
     * throws CardStoreHelperException.
     */
    public static Bitmap readPhotoBitmap(Context context, final CardRender render) throws CardStoreHelperException
    {
        String filePath = getFilesDir(context) + PHOTO_NAME + render.getId() + PHOTO_EXT;
        return loadBitmapFromFile(filePath, render.getPhoto());
    }

    private static HashCode writePhotoBase64(Context context, final CardRender render) throws IOException
    {
        HashCode photoHash = null;
        if (render.getPhoto() != null) {
            String filePath = getFilesDir( context ) + PHOTO_NAME + render.getId() + PHOTO_EXT;
            photoHash = saveBase64ToFile( filePath, render.getPhoto() );
        }
        return photoHash;
    }

    private static void readFrontBase64(Context context, final CardRender render) throws IOException
    {
        if ((render.getFront() != null)) {
            String filePath = getFilesDir(context) + FRONT_NAME + render.getId() + CARD_EXT;
            String frontBase64 = BitmapHelper.loadBase64FromFile( filePath );
            render.setFront( frontBase64 );
        }
    }

    /**
     * Same check as readPhotoBitmap, but against front_<id>.jpg and the front hash.
     */
    public static Bitmap readFrontBitmap(Context context, final CardRender render) throws CardStoreHelperException
    {
        String filePath = getFilesDir(context) + FRONT_NAME + render.getId() + CARD_EXT;
        return loadBitmapFromFile(filePath, render.getFront());
    }

    private static HashCode writeFrontBase64(Context context, final CardRender render) throws IOException
    {
        HashCode frontHash = null;
        if (render.getFront() != null) {
            String filePath = getFilesDir( context ) + FRONT_NAME + render.getId() + CARD_EXT;
            frontHash = BitmapHelper.saveBase64ToFile( filePath, render.getFront() );
        }
        return frontHash;
    }

    private static void readBackBase64(Context context, final CardRender render) throws IOException
    {
        if ((render.getBack() != null)) {
            String filePath = getFilesDir( context ) + BACK_NAME + render.getId() + CARD_EXT;
            String backBase64 = loadBase64FromFile( filePath );
            render.setBack( backBase64 );
        }
    }

    /**
     * Same check as readPhotoBitmap, but against back_<id>.jpg and the back hash.
     */
    public static Bitmap readBackBitmap(Context context, final CardRender render) throws CardStoreHelperException
    {
        String filePath = getFilesDir(context) + BACK_NAME + render.getId() +  CARD_EXT;
        return loadBitmapFromFile(filePath, render.getBack());
    }

    private static HashCode writeBackBase64(Context context, final CardRender render) throws IOException
    {
        HashCode backHash = null;
        if (render.getBack() != null) {
            String filePath = getFilesDir( context ) + BACK_NAME + render.getId() + CARD_EXT;
            backHash = saveBase64ToFile( filePath, render.getBack() );
        }
        return backHash;
    }

    /**
     * The render argument is not used; front_art_1.jpg is decoded without any hash check, and the
     * result is null if the file is absent or cannot be decoded.
     */
    public static Bitmap readFrontArtBitmap(Context context, final CardRender render)
    {
        String filePath = getFilesDir(context) + FRONT_ART_NAME + CARD_EXT;
        return CardRenderHelper.loadBitmapFromFile(filePath);
    }

    /**
     * Like readFrontArtBitmap, but for back_art_1.jpg.
     */
    public static Bitmap readBackArtBitmap(Context context, final CardRender render)
    {
        String filePath = getFilesDir(context) + BACK_ART_NAME + CARD_EXT;
        return CardRenderHelper.loadBitmapFromFile(filePath);
    }


}
