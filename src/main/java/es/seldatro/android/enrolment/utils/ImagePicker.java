/*
 * Builds a chooser intent offering the enabled image sources: an app-internal external-file
 * action, an NFC ID-card action, a gallery pick and camera capture. Later it turns the activity
 * result back into a downscaled, EXIF-rotated Bitmap tagged with its source. All state is held in
 * static fields. The enable flags and externalPhotoPath are set before getPickImageIntent, which
 * itself sets currentPhotoPath to the camera target file. getImageFromResult then reads those same
 * paths back, so it depends on them being unchanged since the intent was built.
 */
package es.seldatro.android.enrolment.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import es.seldatro.android.enrolment.R;
import es.seldatro.android.enrolment.network.objects.TuiEnrolment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImagePicker {

    private static final String TAG = "ImagePicker";

    /**
     * Name of the single file in the app's external Pictures directory that the camera and the
     * ID-card action write into; every call to getPickImageIntent reuses it.
     */
    public static final String FILENAME_PHOTO = "university.bin";
    /**
     * Target edge in pixels for downsampling; decoded sizes end up near or above this, not exactly
     * at it.
     */
    private static final int PHOTO_MAX_SIZE = 400;

    /**
     * Absolute path set by getImageFile; getImageFromResult reads it to load camera and ID-card
     * results and to recognise a returned URI pointing at that file.
     */
    private static String currentPhotoPath;
    private static String externalPhotoPath;

    private static boolean mGalleryEnabled;
    private static boolean mCameraEnabled;

    public static final String RESULT_ORIGIN = "RESULT_ORIGIN";
    public static final String RESULT_ORIGIN_DNI = "RESULT_ORIGIN_DNI";
    public static final String RESULT_ORIGIN_EXTERNAL = "RESULT_ORIGIN_EXTERNAL";

    /**
     * Intents are gathered in the order external file, ID card, gallery, camera, each expanded to
     * one per resolving activity. The last one collected becomes the chooser's main intent and the
     * rest become initial intents. Returns null when nothing resolves. The target file is created
     * even when the camera is disabled.
     */
    public static Intent getPickImageIntent(Context context) throws IOException {

        Intent chooserIntent = null;
        List<Intent> intentList = new ArrayList<>();

        File imageFile = getImageFile(context);

        if (isGalleryEnabled()) {

            if (getExternalPhotoPath() != null) {
                Intent externalFile = new Intent(context.getPackageName() + ".IMAGE_EXTERNAL");
                externalFile.putExtra("internal_file_name", getExternalPhotoPath());
                addIntentsToList(context, intentList, externalFile);
            }

            // Throws NullPointerException if the device exposes no NFC service; the ID-card option
            // is offered only when an adapter exists and is enabled.
            NfcAdapter mNfcAdapter = Objects.requireNonNull((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
            if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
                Intent externalFile = new Intent(context.getPackageName() + ".IMAGE_DNIE");

                // Passes the camera target path so the ID-card activity writes to the same file
                // that getImageFromResult later reads for the DNI origin.
                externalFile.putExtra("internal_file_name", getCurrentPhotoPath());
                addIntentsToList(context, intentList, externalFile);
            }
        }

        if (isGalleryEnabled()) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            addIntentsToList(context, intentList, pickIntent);
        }

        if (isCameraEnabled() && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {

            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The authority must match this app's declared file provider; the camera app writes
            // the full-size image to this URI instead of returning it in the result.
            Uri photoFileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", imageFile);

            takePhotoIntent.putExtra("return-data", true);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);

            addIntentsToList(context, intentList, takePhotoIntent);
        }


        if (intentList.size() > 0) {
            // Removing the last element keeps it from appearing twice, once as the target and
            // again among the initial intents.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), context.getString(R.string.photo_intent_selector));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        }

        return chooserIntent;
    }

    /**
     * Adds one copy of the intent per matching activity, pinned to that activity's package, so
     * each app shows as its own entry; an intent with no match adds nothing. Returns the same list
     * it was given.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }


    /**
     * Pairs a decoded bitmap with the source it came from.
     */
    public static class Result {

        private final Bitmap mBitmap;
        private final TuiEnrolment.PhotoSourceEnum mOrigen;

        public Result(final Bitmap bitmap, final TuiEnrolment.PhotoSourceEnum origen) {
            mBitmap = bitmap;
            mOrigen = origen;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public TuiEnrolment.PhotoSourceEnum getOrigen() {
            return mOrigen;
        }
    }

    /**
     * Treats the result as a file at currentPhotoPath when there is no intent, no data URI, or a
     * URI whose string equals that path; otherwise it is a gallery URI. File results are then told
     * apart by the RESULT_ORIGIN extra: absent means camera, DNI means the ID card wrote to the
     * current path, and EXTERNAL means the file at externalPhotoPath. Returns null for a non-OK
     * result code or an unrecognised origin.
     */
    public static Result getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) throws IOException {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);

        if (resultCode == Activity.RESULT_OK) {

            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null ||
                    imageReturnedIntent.getData().toString().equals(getCurrentPhotoPath()));

            if (!isCamera) {
                Bitmap bitmap = getBitmapFromUri(context, imageReturnedIntent.getData());
                return new Result(bitmap, TuiEnrolment.PhotoSourceEnum.SOURCE_GALLERY);
            } else if (imageReturnedIntent == null || !imageReturnedIntent.hasExtra(RESULT_ORIGIN)) {
                Bitmap bitmap = getBitmapFromPath(context, getCurrentPhotoPath());
                return new Result(bitmap, TuiEnrolment.PhotoSourceEnum.SOURCE_CAMERA);
            } else if (Objects.requireNonNull(imageReturnedIntent.getStringExtra(RESULT_ORIGIN)).contentEquals(RESULT_ORIGIN_DNI)) {
                Bitmap bitmap = getBitmapFromPath(context, getCurrentPhotoPath());
                return new Result(bitmap, TuiEnrolment.PhotoSourceEnum.SOURCE_DNI);
            } else if (Objects.requireNonNull(imageReturnedIntent.getStringExtra(RESULT_ORIGIN)).contentEquals(RESULT_ORIGIN_EXTERNAL)) {
                Bitmap bitmap = getBitmapFromPath(context, getExternalPhotoPath());
                return new Result(bitmap, TuiEnrolment.PhotoSourceEnum.SOURCE_UNIVERSITY);
            }
        }

        return null;
    }

    /**
     * createNewFile leaves an existing file in place, so a previous image may still be there.
     * deleteOnExit acts only when the JVM terminates normally.
     */
    private static File getImageFile(Context context) throws IOException {
        File image = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), FILENAME_PHOTO);
        image.createNewFile();
        setCurrentPhotoPath(image.getAbsolutePath());
        image.deleteOnExit();
        return image;
    }

    private static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {

        Bitmap bitmap = getScaledBitmapFromUri(context, uri);
        // Opens the URI a second time for EXIF because the decode streams are already consumed. A
        // missing orientation tag defaults to undefined, which leaves the bitmap unrotated.
        ExifInterface exifInterface = new ExifInterface(Objects.requireNonNull(context.getContentResolver().openInputStream(uri)));
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        return getRotatedBitmap(bitmap, orientation);
    }

    private static Bitmap getBitmapFromPath(Context context, String path) throws IOException {

        Bitmap bitmap = getScaledBitmapFromPath(context, path);
        ExifInterface exifInterface = new ExifInterface(path);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        return getRotatedBitmap(bitmap, orientation);
    }

    private static Bitmap getScaledBitmapFromUri(Context context, Uri uri) throws FileNotFoundException {

        BitmapFactory.Options ob = new BitmapFactory.Options();
        ob.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, ob);
        int width = ob.outWidth;
        int height = ob.outHeight;

        // The sample size is the integer ratio of the larger side to 400. For example, 3000x4000
        // gives max(7, 10) = 10, which the decoder rounds down to 8, yielding 375x500. Images
        // under 400 pixels on both sides give 0, which the decoder treats as 1.
        ob.inSampleSize = Math.max(width / PHOTO_MAX_SIZE, height / PHOTO_MAX_SIZE);
        ob.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, ob);
    }

    private static Bitmap getScaledBitmapFromPath(Context context, String path) {

        BitmapFactory.Options ob = new BitmapFactory.Options();
        ob.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, ob);
        int width = ob.outWidth;
        int height = ob.outHeight;

        // Same sample-size rule as getScaledBitmapFromUri, with the file read twice by path
        // instead of through two streams.
        ob.inSampleSize = Math.max(width / PHOTO_MAX_SIZE, height / PHOTO_MAX_SIZE);
        ob.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, ob);
    }

    /**
     * Only the three plain rotation tags are handled; mirrored, normal and undefined orientations
     * return the bitmap unchanged.
     */
    private static Bitmap getRotatedBitmap(Bitmap bitmap, int orientation) {

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
        }

        return bitmap;
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees; for 90 and 270 the width and height
     * swap.
     */
    public static Bitmap rotateImage(Bitmap bitmap, float angle) {
        Matrix newMatrix = new Matrix();
        newMatrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), newMatrix, true);
    }

    public static String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public static void setCurrentPhotoPath(String path) {
        ImagePicker.currentPhotoPath = path;
    }

    public static String getExternalPhotoPath() {
        return externalPhotoPath;
    }

    public static void setExternalPhotoPath(String path) {
        ImagePicker.externalPhotoPath = path;
    }

    /**
     * One flag gates the external-file, ID-card and gallery options together.
     */
    public static void setGalleryEnabled(boolean mGalleryEnabled) {
        ImagePicker.mGalleryEnabled = mGalleryEnabled;
    }

    private static boolean isGalleryEnabled() {
        return mGalleryEnabled;
    }

    public static void setCameraEnabled(boolean mCameraEnabled) {
        ImagePicker.mCameraEnabled = mCameraEnabled;
    }

    private static boolean isCameraEnabled() {
        return mCameraEnabled;
    }

}
