/*
 * On start, the activity adds ChallengeActiveDetailFragment for the challenge or id it was given,
 * and afterwards it serves requests from its fragments. Sharing goes from checkShareChallenge,
 * through an optional explanation dialog and onRequestPermissionsResult, into shareChallenge; the
 * challenge and image are kept in fields between those steps. Camera and gallery results reach
 * onActivityResult, which looks up the photo answer fragment by tag, has writeFixedFinalTempImage
 * write a re-encoded JPEG to one fixed cache file, and points the fragment at that file.
 * deleteFixedFinalTempImage later removes the file.
 */
package com.caltemex.features.challenges.activities.mvvm.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.caltemex.R;
import com.caltemex.databinding.ActivityChallengeDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengeActiveDetailFragment;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengesPhotoAnswerFragment;
import com.caltemex.global.models.Challenge;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.sharing.ShareUtils;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hosts a challenge's detail and its answer screens. Opened with the challenge itself
 * (CHALLENGES_DETAIL_KEY, from the list and widgets) or with its id (CHALLENGE_ID_KEY, from a push).
 * It receives the camera, gallery and permission results that the photo answer asks for, and
 * turns the picked picture into the fixed temporary file that is uploaded.
 */
public class ChallengeDetailActivity extends BaseActivity {

    public static final String CHALLENGE_DETAIL_KEY = "CHALLENGES_DETAIL_KEY";
    public static final String CHALLENGE_ID_KEY = "CHALLENGE_ID_KEY";
    public static final String CHALLENGE_ORIGIN = "CHALLENGE_ORIGIN";

    /**
     * These request codes must stay distinct, because the callbacks below tell permission requests
     * and picture results apart only by these numbers. REQUEST_GALLERY is matched both as a
     * permission code and as a pick result.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 100;
    private static final int REQUEST_SHARE_PERMISSION = 110;
    private static final int REQUEST_GALLERY = 120;
    private static final int REQUEST_CAMERA = 130;
    /**
     * Every answer photo is written to this one name in the cache directory, so each new picture
     * overwrites the previous one.
     */
    private static final String FIXED_FINAL_TEMP_IMAGE = "challenge_answer.jpg";

    private ActivityChallengeDetailBinding binding;
    /**
     * Held between checkShareChallenge and the permission result, because shareChallenge reads
     * these fields rather than taking parameters.
     */
    private Challenge shareChallenge;
    private ImageView shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_detail);

        Challenge challenge = null;
        String challengeId = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            challenge = extras.getParcelable(CHALLENGE_DETAIL_KEY);
            challengeId = extras.getString(CHALLENGE_ID_KEY);
        }
        // Either extra is enough; the fragment receives both, and one of them may be null.
        if (challenge == null && challengeId == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fmChallengeDetail.getId(),
                            ChallengeActiveDetailFragment.newInstance(challenge, challengeId),
                            ChallengeActiveDetailFragment.TAG)
                    .commit();
        }
    }

    /**
     * Shares the challenge with its header picture; the picture is read from storage, so the read
     * permission is asked first (with an explanation the first time).
     */
    public void checkShareChallenge(Challenge challenge, ImageView headerImage) {
        shareChallenge = challenge;
        shareImage = headerImage;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The flag is saved as soon as the explanation dialog is shown, so from the second
            // attempt on the system prompt is requested directly.
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                showSharePermissionDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SHARE_PERMISSION);
            }
        } else {
            shareChallenge();
        }
    }

    /**
     * Requires shareChallenge and shareImage to be set already. The loader stays up until the
     * share helper calls back and hides it.
     */
    private void shareChallenge() {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(shareChallenge.getId()));
        bundle.putString("name", shareChallenge.getTitle());
        logAnalytics(bundle, "shareChallenge");
        showLoader(true);
        ShareUtils.ShareItem item = new ShareUtils.ShareItem(shareChallenge.getId(), shareChallenge.getTitle(), shareChallenge.getChallengeDescription());
        ShareUtils.getInstance(this).shareContent(getString(R.string.NEWS_SHARE_WITH), item, shareImage, null, () -> showLoader(false));
    }

    private void showSharePermissionDialog() {
        // Only accepting leads to the permission request; cancelling or the custom button leaves
        // the share undone.
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                ActivityCompat.requestPermissions(ChallengeDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SHARE_PERMISSION);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onCustomButtonClicked() {
            }
        }).setDescText(getString(R.string.LABEL_REQUEST_READ_STORAGE)).create().build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = PermissionUtils.checkPermissionsResult(grantResults);
        ChallengesPhotoAnswerFragment photoFragment = getPhotoAnswerFragment();
        // Branch order matters: a granted share runs even without a photo fragment, while granted
        // camera or gallery requests do nothing if that fragment is gone.
        if (granted && requestCode == REQUEST_SHARE_PERMISSION) {
            shareChallenge();
        } else if (granted && requestCode == REQUEST_CAMERA_PERMISSIONS && photoFragment != null) {
            photoFragment.openCamera();
        } else if (granted && requestCode == REQUEST_GALLERY && photoFragment != null) {
            photoFragment.openGallery();
        } else if (!granted) {
            NavigationManager.showSettingsSnackBar(binding.fmChallengeDetail, this,
                    getString(requestCode == REQUEST_CAMERA_PERMISSIONS ? R.string.LABEL_REQUEST_CAMERA : R.string.SNACKBAR_READ_PERMISSION),
                    getString(R.string.ACCESSIBILITY_SETTINGS));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChallengesPhotoAnswerFragment photoFragment = getPhotoAnswerFragment();
        // Cancelled picks, and results that arrive when no photo fragment is attached, are
        // ignored.
        if (resultCode != Activity.RESULT_OK || photoFragment == null) {
            return;
        }
        try {
            File fixed = null;
            // A camera result is read from the path the fragment already holds, while a gallery
            // pick comes as a URI in the returned intent.
            if (requestCode == REQUEST_CAMERA && photoFragment.getImageCapturedPath() != null) {
                fixed = writeFixedFinalTempImage(Uri.fromFile(new File(photoFragment.getImageCapturedPath())));
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                fixed = writeFixedFinalTempImage(data.getData());
            }
            if (fixed != null) {
                // The fragment's path is replaced with the re-encoded copy, so the fragment keeps
                // that file rather than the original picture.
                photoFragment.setImageCapturedPath(fixed.getAbsolutePath());
                photoFragment.previewImage(BitmapFactory.decodeFile(fixed.getAbsolutePath()), fixed.getAbsolutePath());
            }
        } catch (IOException e) {
            NavigationManager.showCustomToast(this, getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR), android.widget.Toast.LENGTH_LONG);
        }
    }

    /**
     * Re-encodes the picture as a JPEG below the photo size limit (lowering the quality while it is
     * larger), keeping its EXIF orientation, into the one temporary file that is uploaded.
     */
    private File writeFixedFinalTempImage(Uri source) throws IOException {
        int orientation;
        // The source is opened twice because ExifInterface consumes the first stream. The
        // orientation defaults to normal when the tag is absent.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File fixed = new File(getCacheDir(), FIXED_FINAL_TEMP_IMAGE);
        // Each pass truncates and rewrites the file at a quality 10 lower than the last. For
        // example, if quality 90 is over PHOTO_SIZE_LIMIT and 80 fits, the loop stops at 80. It
        // stops at quality 30 at the latest, after seven passes, even if the file is still larger.
        for (int quality = 90; ; quality -= 10) {
            try (OutputStream out = new FileOutputStream(fixed)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (fixed.length() <= ChallengesPhotoAnswerFragment.PHOTO_SIZE_LIMIT || quality <= 30) {
                break;
            }
        }
        // Compressing a Bitmap drops the source metadata, so the saved orientation is written back
        // for viewers to rotate the image correctly.
        ExifInterface exif = new ExifInterface(fixed.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return fixed;
    }

    /**
     * Removes the uploaded temporary picture once the answer has been sent (or the photo dropped).
     */
    public void deleteFixedFinalTempImage() {
        File fixed = new File(getCacheDir(), FIXED_FINAL_TEMP_IMAGE);
        // Does nothing when no answer photo has been written.
        if (fixed.exists()) {
            fixed.delete();
        }
    }

    private ChallengesPhotoAnswerFragment getPhotoAnswerFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChallengesPhotoAnswerFragment.TAG);
        // Returns null when no fragment carries that tag or when the tagged fragment is of another
        // type.
        return fragment instanceof ChallengesPhotoAnswerFragment ? (ChallengesPhotoAnswerFragment) fragment : null;
    }
}
