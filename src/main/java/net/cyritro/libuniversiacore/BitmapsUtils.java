/*
 * Groups static image helpers that share no state. GlideLoadImage builds one Glide request from
 * its options and starts it into an ImageView, optionally through
 * BrightnessGlideFilterTransformation. The other methods each return a Bitmap drawn from a view,
 * decoded from Base64 or an HTTP response, or composed from a drawable and text, or they tint a
 * Lottie view. Decode and download failures are logged and turned into null rather than thrown, so
 * callers must check the result.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image helpers: loading remote images into views (Glide), bitmaps from views, URLs, Base64 and
 * drawables, and tinting of Lottie animations.
 */
public class BitmapsUtils {

    private static final String TAG = "BitmapsUtils";

    /** State of a marker drawn by {@link #makeBitmap}. */
    public enum states {
        /**
         * Only UNSELECTED changes the drawing: makeBitmap draws the drawable at alpha 160 instead
         * of 255.
         */
        SELECTED, UNSELECTED
    }

    /** Darkening levels for {@link BrightnessGlideFilterTransformation}. */
    public enum ImageOpacity {
        /**
         * Used as the brightness, it adds -50 to each colour channel, so a channel of 200 becomes
         * 150.
         */
        NORMAL(-50f);

        private final float value;

        ImageOpacity(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    private BitmapsUtils() {
    }

    /**
     * Same as the full overload, with circleCrop false.
     */
    public static void GlideLoadImage(Context context, Object model, Integer placeholder, ImageView view, Integer error,
                                      BitmapTransformation transformation, boolean centerCrop, boolean useCache,
                                      RequestListener listener) {
        GlideLoadImage(context, model, placeholder, view, error, transformation, centerCrop, useCache, listener, false);
    }

    /**
     * Loads an image (URL, Bitmap, ...) into the view, with an optional placeholder and error image, an
     * extra transformation, centre crop, the disk/memory cache and a circle crop (avatars).
     */
    @SuppressWarnings("unchecked")
    public static void GlideLoadImage(Context context, Object model, Integer placeholder, ImageView view, Integer error,
                                      BitmapTransformation transformation, boolean centerCrop, boolean useCache,
                                      RequestListener listener, boolean circleCrop) {
        // Without a context or a target view there is nothing to load into, so the call is
        // silently ignored.
        if (context == null || view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        // With no error image, the placeholder doubles as the error image, so a failed load still
        // shows it.
        if (error != null) {
            request = request.error(error);
        } else if (placeholder != null) {
            request = request.error(placeholder);
        }
        // Turning the cache off skips both the disk and the memory cache, so each call fetches and
        // decodes the model again.
        if (!useCache) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        // CenterCrop is passed first so that the extra transformation works on the cropped bitmap.
        if (transformation != null && centerCrop) {
            request = request.transform(new CenterCrop(), transformation);
        } else if (transformation != null) {
            request = request.transform(transformation);
        } else if (centerCrop) {
            request = request.centerCrop();
        }
        if (circleCrop) {
            request = request.transform(new CircleCrop());
        }
        // The listener is used as a raw type, which is why unchecked warnings are suppressed on
        // this method.
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(view);
    }

    /**
     * Changes the brightness of the image (-255 darker .. 255 lighter).
     */
    public static class BrightnessGlideFilterTransformation extends BitmapTransformation {

        /**
         * ID joined with the brightness forms both the hash and the disk cache key, so images
         * transformed with different brightness values are cached apart.
         */
        private static final String ID = "net.cyritro.libuniversiacore.BitmapsUtils.BrightnessGlideFilterTransformation";

        private final float brightness;

        public BrightnessGlideFilterTransformation(float brightness) {
            this.brightness = brightness;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The result bitmap is taken from Glide's pool at the input's size, and the source is
            // drawn onto it through the colour filter.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            // R, G and B each get the brightness added and alpha is left alone; results are
            // clamped to 0..255, so with -50 a channel of 30 ends at 0 and one of 200 ends at 150.
            ColorMatrix matrix = new ColorMatrix(new float[]{
                    1, 0, 0, 0, brightness,
                    0, 1, 0, 0, brightness,
                    0, 0, 1, 0, brightness,
                    0, 0, 0, 1, 0});
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Equality on the brightness alone matches hashCode and the cache key, which Glide
            // needs in order to reuse a cached result for an equal transformation.
            return o instanceof BrightnessGlideFilterTransformation && ((BrightnessGlideFilterTransformation) o).brightness == brightness;
        }

        @Override
        public int hashCode() {
            return (ID + brightness).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + brightness).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Tints every layer of the animation with the colour.
     */
    public static void changeLottieAnimatioColor(LottieAnimationView animationView, int color) {
        if (animationView == null) {
            return;
        }
        // The "**" key path matches every content of the animation, so all fills and strokes take
        // the single colour.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }

    /**
     * Draws the view into a bitmap; a view not laid out yet is measured at the given size (0: its own
     * wrap size).
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        // A zero width or height is taken to mean the view is not laid out. A positive size is
        // measured exactly and zero lets the view choose, e.g. width 200 and height 0 give a view
        // 200 wide and as tall as its content.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects zero sizes, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns null for null input, for text that is not valid Base64 (decode throws
     * IllegalArgumentException, which is logged) and for bytes that are not an image
     * (decodeByteArray returns null).
     */
    public static Bitmap getBitmapFromBase64String(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getBitmapFromBase64String: " + e.getMessage());
            return null;
        }
    }

    /**
     * Downloads the image of the URL (on the calling thread); null on failure.
     */
    public static Bitmap getBitmapFromURL(String src) {
        // Any failure, including a malformed URL, an I/O error or the network-on-main-thread
        // exception Android throws when this runs on the UI thread, is logged and gives null.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Try-with-resources closes the stream once it is decoded; decodeStream returns null
            // if the body is not an image.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromURL: " + e.getMessage());
            return null;
        }
    }

    /**
     * A marker: the drawable tinted with the colour (faded when unselected) with the text in its centre.
     */
    public static Bitmap makeBitmap(String text, int drawableRes, states state, int colorRes, Resources resources) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);
        // A missing drawable, or one without an intrinsic size (which reports -1), falls back to a
        // 48 by 48 bitmap.
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int color = ResourcesCompat.getColor(resources, colorRes, null);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint and alpha do not change other
            // users of the same resource.
            drawable = drawable.mutate();
            drawable.setTint(color);
            drawable.setAlpha(state == states.UNSELECTED ? 160 : 255);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        if (text != null && !text.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFFFFFFF);
            // The text height is a third of the bitmap height, e.g. 16 px for a 48 px marker.
            paint.setTextSize(height / 3f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is moved down by half of ascent plus descent to centre the glyphs
            // vertically: with ascent -12 and descent 4 on a bitmap 48 high, the baseline is at 24
            // + 4 = 28.
            canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return bitmap;
    }
}
