package net.cyritro.dynsymposium.utils.texts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.lang.ref.WeakReference;

import net.cyritro.dynsymposium.R;

public class SymHtmlParserImage {
    public static String TAG = SymHtmlParserImage.class.getSimpleName();

    /**
     * Converts the html string to spanned
     *
     * @param html        string with the html code
     * @param imageGetter
     * @return the spanned
     */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter) {
        // Converts CRLF so line breaks survive the HTML parsing.
        String htmlNewLines = html.replace("\r\n", "<br/>");

        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(htmlNewLines, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            result = Html.fromHtml(htmlNewLines, imageGetter, null);
        }

        return result;
    }

    /**
     * Replaces the URL spans with clickable spans that open the link, prefixing
     * relative URLs with the given app URL
     *
     * @param htmlText Builder where we are going to replace the span with internal IDs,
     *                 source an name info
     * @param span     Span that contains the URLSpan info
     */
    private static void replaceLinkSpan(final SpannableStringBuilder htmlText, final URLSpan span, Activity activity, String appUrl) {
        int start = htmlText.getSpanStart(span);
        int end = htmlText.getSpanEnd(span);
        int flags = htmlText.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                if (appUrl != null && SymUrlUtils.getBaseUrlFromString(url) == null) {
                    url = appUrl + url;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    activity.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        htmlText.setSpan(clickable, start, end, flags);
        htmlText.removeSpan(span);
    }

    /**
     * Sets the string in html to a textview and displays the image, if present in the custom get image method
     *
     * @param context The activity context
     * @param html    The string to insert in the text view
     * @return The spannableStringBuilder to be inserted in the textView
     */
    public static SpannableStringBuilder setTextViewHTML(Activity context, String html, String baseUrl, TextView textView) {
        // Unlike SymHtmlParser, this returns null when the HTML is null.
        if (html == null) {
            if (textView != null)
                textView.setText("");

            Log.w(TAG, "setTextViewHTML: The content HTML is null");
            return null;
        } else {
            Html.ImageGetter imageGetter = null;
            // Without a TextView there is nothing to resize or refresh, so images are not loaded.
            if (textView != null)
                imageGetter = createImageGetter(context, textView, baseUrl);

            Spanned sequence = fromHtml(html, imageGetter);

            SpannableStringBuilder htmlText = new SpannableStringBuilder(sequence);

            URLSpan[] urls = htmlText.getSpans(0, sequence.length(), URLSpan.class);
            for (URLSpan span : urls) {
                replaceLinkSpan(htmlText, span, context, baseUrl);
            }
            return htmlText;
        }
    }

    /**
     * Sets the string in html to a textView and displays the image, if present in the default get image method
     *
     * @param activity Activity where we are going to set the text
     * @param html     The string to insert in the text view
     * @return The spannableStringBuilder to be inserted in the textView
     */
    public static SpannableStringBuilder setTextViewHTML(Activity activity, String html) {
        return SymHtmlParserImage.setTextViewHTML(activity, html, null, null);
    }

    /**
     * @param appUrl
     * @return the custom image getter that display the image we get from the html parser
     */
    private static Html.ImageGetter createImageGetter(Activity activity, TextView textView, String appUrl) {
        return source -> {
            return loadImageDrawable(activity, appUrl, textView, source);
        };
    }

    /**
     * Creates a levelListDrawable that can be initially setUp with a placeholder
     * Initiates the ImageDownloadTask in order to load the image asynchronously
     *
     * @param context
     * @param appUrl
     * @param textView
     * @param source
     * @return
     */
    private static Drawable loadImageDrawable(Activity context, String appUrl, TextView textView, String source) {
        // Level 0 holds the placeholder; the downloaded image is added as level 1 later.
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        Drawable emptyDrawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.symposium_pattern, context.getTheme());
        levelListDrawable.addLevel(0, 0, emptyDrawable);
        // Bounds must be set now, or the placeholder is drawn at zero size.
        levelListDrawable.setBounds(0, 0, emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight());

        String url = source;
        if (appUrl != null && SymUrlUtils.getBaseUrlFromString(source) == null) {
            url = appUrl + source;
        }
        // Html calls the getter during parsing, so a download starts for every img tag each time
        // the text is parsed.
        new ImageDownloadTask(context, url, levelListDrawable).execute(textView);

        return levelListDrawable;
    }

    /**
     * Inner private class to handle asynchronous image download
     */
    private static class ImageDownloadTask extends AsyncTask<TextView, Void, Bitmap> {
        /**
         * Weak references keep a pending download from holding a destroyed activity or view.
         */
        private WeakReference<TextView> textViewRef;
        private WeakReference<Activity> activityRef;
        private String url;
        private LevelListDrawable drawable;

        @Override
        protected Bitmap doInBackground(TextView... params) {
            return this.downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            this.applyBitmap(bitmap);
        }

        public ImageDownloadTask(Activity activity, String url, LevelListDrawable drawable) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
            this.drawable = drawable;
        }

        /**
         * Downloads the Bitmap to be inserted with the loadImageDrawable
         *
         * @param params
         * @return
         */
        protected Bitmap downloadBitmap(TextView... params) {
            this.textViewRef = new WeakReference<>(params[0]);

            Bitmap bitmap = null;

            try {
                Log.d(TAG, "ImageGetterAsyncTask: Downloading the image from: " + this.url);

                // Forces https before loading; submit().get() blocks, which is allowed here on the
                // background thread.
                FutureTarget<Bitmap> futureBitmap = Glide.with(activityRef.get()).asBitmap().load(SymUrlUtils.changeUrlProtocol(url, "https")).submit();

                bitmap = futureBitmap.get();

            } catch (Exception e) {
                // the placeholder stays when the download fails
            }
            return bitmap;
        }

        /**
         * Calculates the correct size of the image and inserts the Bitmap in the corresponding level
         *
         * @param bitmap
         */
        protected void applyBitmap(Bitmap bitmap) {
            try {
                // A null bitmap or collected reference throws here, is caught and leaves the
                // placeholder.
                Drawable resizedImage = new BitmapDrawable(activityRef.get().getResources(), bitmap);
                int width = textViewRef.get().getWidth();
                // Scales to the view width while keeping the aspect ratio.
                int height = calculateHeight(bitmap.getHeight(), bitmap.getWidth(), width);
                Log.d(TAG, String.format("ImageGetterAsyncTask: width: %d, height: %d",
                        width,
                        height));

                drawable.addLevel(1, 1, resizedImage);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again forces a relayout, so the new drawable bounds take
                // effect.
                textViewRef.get().setText(textViewRef.get().getText());

            } catch (Exception e) {
                Log.e(TAG, "ImageGetterAsyncTask error: " + e.getMessage());
            }
        }

        /**
         * @param bitmapHeight The height of the bitmap to be inserted
         * @param bitmapWidth  The width of the bitmap to be inserted
         * @param width        The width of the text view
         * @return The height needed to insert the image proportionally in the text view
         */
        private int calculateHeight(int bitmapHeight, int bitmapWidth, int width) {
            // If the width is 0 (view not laid out), the ratio is infinite and the height becomes
            // 0; for example 400x200 in a 100 wide view gives a height of 50.
            float ratioFactor = (float) bitmapWidth / width;
            return (int) (bitmapHeight / ratioFactor);
        }
    }
}
