/*
 * Shares a snapshot of an ImageView through the Android chooser. shareContent starts a background
 * thread that renders the view to a PNG in the app's external Pictures directory and turns that
 * file into a URI. That thread then builds a send intent carrying either HTML-derived subject and
 * text or only the image, launches the chooser and posts the listener callback to the main thread.
 * One instance is shared process-wide and holds the activity last passed to getInstance, which
 * every later step reads; deleteRecursive removes the saved files afterwards.
 */
package com.caltemex.utils.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.caltemex.utils.texts.HtmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.cyritro.libuniversiacore.BitmapsUtils;

public class ShareUtils {

    public static final String TAG = "ShareUtils";

    private static ShareUtils instance;

    private Activity activity;

    public static ShareUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareUtils();
        }
        // The activity is replaced on every call, so a call from another screen changes the
        // activity used by every later step, including steps of a share whose thread is still
        // running.
        instance.activity = activity;
        return instance;
    }

    public interface ShareReadyListener {
        public void onReadyToShare();
    }

    private Intent buildShareIntent(final ShareItem item, Uri viewAsUri, Class ownerClass, Boolean... share) {

        Intent shareIntent;

        if (share == null || share.length <= 0) {

            String subject = null, text = null;

            // Obtenemos el título y la descripción
            if (item.getItemTitle() != null) {
                // Title and description each go through HtmlParser and then toString; a null field
                // leaves its value null. The title is parsed with the application context and the
                // description with the activity.
                subject = HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("notification", item.getItemId(), item.getItemTitle(), item.getItemTitle()), activity.getApplicationContext(), ownerClass, "Produccion", false, Boolean.valueOf(false)).toString();
            }

            if (item.getItemDesc() != null) {
                text = HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("notification", item.getItemId(), item.getItemDesc(), item.getItemDesc()), activity, ownerClass, "Produccion", false, Boolean.valueOf(false)).toString();
            }

            shareIntent = ShareCompat.IntentBuilder.from(activity)
                    .setType("*/*")
                    .setStream(viewAsUri)
                    .setSubject(subject)
                    .setText(text)
                    .getIntent();

        } else {
            shareIntent = ShareCompat.IntentBuilder.from(activity)
                    .setType("image/*")
                    .setStream(viewAsUri)
                    .getIntent();
        }

        // This flag lets the app chosen in the chooser read the content URI that FileProvider
        // produced.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return shareIntent;
    }

    /**
     * Returns at once and does the work on a new thread. The ImageView, item and listener must be
     * non-null: shareViewAsync dereferences each, and the listener's method reference is bound on
     * that thread.
     */
    public void shareContent(final String shareDialogTitle, final ShareItem itemToShare, final ImageView viewInfographic, final Class ownerActivity, final ShareReadyListener listener, final Boolean... share) {
        new Thread(() -> {
            ShareUtils.this.shareViewAsync(viewInfographic, itemToShare, ownerActivity, share, shareDialogTitle, listener);
        }).start();

    }

    private void shareViewAsync(ImageView viewInfographic, ShareItem itemToShare, Class ownerActivity, Boolean[] share, String shareDialogTitle, ShareReadyListener listener) {

        // Construimos el bitmap de la infografia
        viewInfographic.buildDrawingCache(true);
        // The title becomes the file name: a title of "Agenda" is saved as "Agenda.png". Two items
        // with the same title therefore write to the same file.
        String viewName = itemToShare.getItemTitle() + ".png";
        Uri viewAsUri = saveViewAsUri(activity.getApplicationContext(), viewName, viewInfographic, "net.cyritro.uja.fileprovider");

        Intent shareIntent = buildShareIntent(itemToShare, viewAsUri, ownerActivity, share);

        activity.startActivity(Intent.createChooser(shareIntent, shareDialogTitle));

        // Una vez mandado el Intent, notificamos al listener en el hilo principal
        new Handler(Looper.getMainLooper()).post(listener::onReadyToShare);

    }

    /**
     * Returns null if writing the file fails. An existing file with the same name is overwritten,
     * so the new image is always the one shared.
     */
    private Uri saveViewAsUri(Context context, String fileName, ImageView viewInfographic, String fileProviderName) {

        Uri fileUri = null;

        Bitmap bitmap = BitmapsUtils.createBitmapFromView(viewInfographic, 0, 0);
        // This is the same directory that DeleteTempSharedFilesThread clears, so the image lasts
        // only until that cleanup runs.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);

        try {
            FileOutputStream output = new FileOutputStream(file);
            // PNG is lossless, so the quality value 75 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, output);
            output.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(context, fileProviderName, file);
            } else {
                fileUri = Uri.fromFile(file);
            }

        } catch (IOException e) {
            // Only IOException is caught here; it is printed, and fileUri stays null on its way to
            // the share intent.
            e.printStackTrace();
        }

        return fileUri;
    }

    /**
     * Holds what is shared: the id is passed to HtmlParser, the title names the file and becomes
     * the subject, and the description becomes the text.
     */
    public static class ShareItem {

        private int itemId;
        private String itemTitle;
        private String itemDesc;

        public ShareItem(int itemId, String itemTitle, String itemDesc) {
            this.itemId = itemId;
            this.itemTitle = itemTitle;
            this.itemDesc = itemDesc;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemDesc() {
            return itemDesc;
        }
    }

    /**
     * Deletes children depth-first because File.delete removes only empty directories. A null
     * listFiles result, as for an unreadable directory, skips the children. Delete results are
     * ignored, and null input does nothing.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null)
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);

            fileOrDirectory.delete();
        }
    }

}
