package net.cyritro.dynsymposium.utils.sharing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.caltemex.utils.texts.HtmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.libuniversiacore.BitmapsUtils;

/**
 * Singleton that keeps the most recent context; each getInstance call replaces it, so the last
 * caller's context is the one used.
 */
public class ShareUtils {
    private static ShareUtils instance;
    public static final String TAG = "ShareUtils";

    private Context context;

    public static ShareUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ShareUtils();
        }
        instance.context = context;

        return instance;
    }

    /**
     * Creates the intent for sharing the content
     *
     * @param title   Intent title
     * @param content Intent content
     * @param uriFile Image to share URI
     * @param c       Class that will handle the ClickableSpan to launch a WebView
     * @return Share intent
     */
    private Intent createShareIntent(String title, String content, Uri uriFile, Class c) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Intent type used to target the share targets.
        sendIntent.setType("image/*");

        // The title goes through the HTML parser with URL replacement on and links opened as
        // external.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, HtmlParser.setTextViewHTML(
                new HtmlParser.TextViewParams("symposium", "", title, ""),
                this.context,
                c,
                Symposium.getInstance(this.context).getStringRes().getEnvironment(),
                false,
                true));

        sendIntent.putExtra(Intent.EXTRA_TEXT, HtmlParser.setTextViewHTML(
                new HtmlParser.TextViewParams("symposium", "", "", content),
                this.context,
                SymWebviewBaseActivity.class,
                Symposium.getInstance(this.context).getStringRes().getEnvironment(),
                false,
                true));

        // A null URI, meaning the image could not be saved, shares text only.
        if (uriFile != null) {
            try {
                sendIntent.putExtra(Intent.EXTRA_STREAM, uriFile);
            } catch (Exception e) {
                Log.e(TAG, "getShareIntent: " + e.getMessage());
            }
        }

        // Lets the receiving app read the FileProvider URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return sendIntent;
    }

    /**
     * Shares the given content
     *
     * @param title         Intent title
     * @param content       Intent content
     * @param chooserTitle  Share intent chooser title
     * @param containerView Container view of the image to be shared
     * @param c             Class that will handle the ClickableSpan to launch a WebView
     * @param callback      Listener that is called once the content is ready to be shared
     */
    public void shareContent(String title, String content, String chooserTitle,
                             ImageView containerView, Class c, ShareReadyListener callback) {
        // Runs off the main thread, but the bitmap capture and startActivity still take place on
        // this worker thread.
        new Thread(() -> shareImage(containerView, title, content, c, chooserTitle, callback)).start();
    }

    /**
     * Shares shareableView (which is previously converted to an image)
     *
     * @param containerView       Container view of the image to be shared
     * @param title               Intent title
     * @param content             Intent content
     * @param c                   Class that will handle the ClickableSpan to launch a WebView
     * @param chooserTitle        Share intent chooser title
     * @param shareReadyListener Listener that is called once all the data is ready to be shared
     */
    private void shareImage(ImageView containerView, String title, String content, Class c, String chooserTitle, ShareReadyListener shareReadyListener) {
        containerView.buildDrawingCache(true);

        // The suffix is cut to half the original title length, for example "My Talk" (length 7)
        // becomes "my_" (first 3 characters).
        String imageSuffix = title.replace(" ", "_").toLowerCase().substring(0, (title.length()) / 2);
        String imageFileName = "share_image_" + imageSuffix + ".png";
        // The authority must match the FileProvider declared as packageName + ".fileprovider".
        Uri uri = saveViewAsImage(context, imageFileName, containerView, context.getPackageName() + ".fileprovider");

        Intent sendIntent = createShareIntent(title, content, uri, c);

        context.startActivity(Intent.createChooser(sendIntent, chooserTitle));

        // The callback is posted to the main thread, so listeners may touch views.
        new Handler(Looper.getMainLooper()).post(shareReadyListener::onReadyToShare);
    }


    /**
     * Converts the ImageView into a bitmap that's going to be shared
     *
     * @param context      Activity context
     * @param name         Name of the image to be shared
     * @param viewToRender View to be shared
     * @param authority    Authority needed for files' intent providers
     * @return Shareable image definition URI
     */
    private Uri saveViewAsImage(Context context, String name, ImageView viewToRender, String authority) {
        Uri uri = null;

        Bitmap bitmap = BitmapsUtils.createBitmapFromView(viewToRender, 0, 0);

        File imageFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);

        try {
            // An existing file of the same name is overwritten, so the new image is always the
            // one shared.
            FileOutputStream fos = new FileOutputStream(imageFile);
            /* Use the compress method on the BitMap object to write image to the OutputStream*/
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
            fos.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authority, imageFile);
            } else {
                uri = Uri.fromFile(imageFile);
            }

            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when the write fails, and the share goes ahead without an image.
            return null;
        }
    }

    /**
     * Removes a file or directory
     *
     * @param fileOrDirectory Directory or file that will be deleted
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            // listFiles can return null on an I/O error, which is why it is checked before
            // iterating.
            if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);
            }

            // Children are deleted first, because a directory can only be deleted once it is
            // empty.
            fileOrDirectory.delete();
        }
    }

    /**
     * Signals that the share chooser has been launched.
     */
    public interface ShareReadyListener {
        void onReadyToShare();
    }

}
