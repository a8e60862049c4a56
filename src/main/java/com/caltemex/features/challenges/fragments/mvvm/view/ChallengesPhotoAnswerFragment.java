/*
 * Shows a challenge's question, with its first attached picture when there is one, and lets the
 * user answer with a photo from the gallery or the camera. Camera and gallery intents and
 * permission requests are started on the host ChallengeDetailActivity, so their results arrive
 * there; previewImage is the public entry that rotates and shows a chosen picture and enables
 * sending. Sending opens a progress panel, uploads the file through AmazonUtils and, after a
 * delayed hand-off, posts the returned URL as the answer through ChallengesRepository. The static
 * uploadInProgress flag is set when an upload starts and cleared in onPause, and it gates the
 * completion and failure steps. setCurrentChallenge must be called before the view is created.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengePhotoAnswerBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AmazonUtils;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

@Singleton
public class ChallengesPhotoAnswerFragment extends BaseFragment {

    public static final double PHOTO_SIZE_LIMIT = 1.65E06;
    public static final String TAG = "ChallPhotoAnswerFrag";

    private FragmentChallengePhotoAnswerBinding binding;
    private ChallengesRepository challengesRepository;
    /**
     * Set by openCamera to the capture target and replaced by previewImage with a File for the
     * previewed path; uploadPhoto does not read this field but builds its own File from
     * imageCapturedPath.
     */
    private File imageFile;
    /**
     * Rotated copy of the picked bitmap that is shown in the preview.
     */
    private Bitmap previewBitmap;
    private Challenge currentChallenge;


    /**
     * Absolute path of the last temp file made by createImageFile; uploadPhoto sends the file at
     * this path.
     */
    private String imageCapturedPath;
    /**
     * Tells the permission dialog's accept handler which request to make: true asks for read
     * storage with code 120, false asks for camera plus write storage with code 100.
     */
    private boolean readStoragePermissionPending = false;
    /**
     * Static, so it is shared by every instance of this fragment; showUploadStart sets it and
     * onPause clears it, and showUploadComplete and onUploadFailed act only while it is true.
     */
    private static boolean uploadInProgress = false;
    /**
     * Kept as a field so onPause can cancel a running upload.
     */
    private AmazonUtils amazonUtils;

    /**
     * One listener serves all four buttons and dispatches on the clicked view's id.
     */
    private OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btnOpenCamera:
                    openOrRequestCamera();
                    break;
                case R.id.btnOpenGallery:
                    openOrRequestGalley();
                    break;
                case R.id.challengeTakePart:
                    onTakePartClick();
                    break;
                // Removing the photo returns the screen to its no-photo state; the send button
                // stays disabled until previewImage succeeds again.
                case R.id.imgRemove:
                    binding.tvAlertPhotoSize.setVisibility(View.GONE); // Ocultamos el texto que indica que el tamaño puede dar problemas
                    binding.challengeTakePart.setEnabled(false); // Deshabilitamos el botón de enviar foto
                    binding.fmPreviewSelectedImage.setVisibility(View.GONE); // Ocultamos el preview de la foto
                    getDetailActivity().deleteFixedFinalTempImage();
                    break;
            }
        }
    };

    public String getImageCapturedPath() {
        return imageCapturedPath;
    }

    public void setImageCapturedPath(String imageCapturedPath) {
        this.imageCapturedPath = imageCapturedPath;
    }


    public ChallengesPhotoAnswerFragment() {
    }



    /**
     * The binding must be inflated before setupToolbar and bindChallengeView run, because both
     * write to its views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_photo_answer, container, false);
        challengesRepository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);

        setupToolbar();
        bindChallengeView();
        logOpenScreen();
        return binding.getRoot();
    }

    /**
     * Must be called before onCreateView, since bindChallengeView and logOpenScreen dereference
     * currentChallenge without a null check.
     */
    public void setCurrentChallenge(Challenge currentChallenge) {
        this.currentChallenge = currentChallenge;
    }

    /**
     * Installs the layout's toolbar as the action bar with a tinted back arrow, picks the title
     * color from the dark mode setting and makes the navigation icon pop the back stack.
     */
    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);

        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.CHALLENGE_ANSWER_TAKE_PART_TITLE));

            // SRC_ATOP paints the primary color only where the arrow drawable has pixels, so the
            // arrow keeps its shape and takes the new color.
            Drawable d = ResourcesCompat.getDrawable(getDetailActivity().getResources(),
                    R.drawable.abc_ic_ab_back_material, getDetailActivity().getTheme());
            assert d != null;
            d.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(d);
        }

        if (Global.isDarkModeEnabled(getActivity())) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }


    /**
     * popBackStackImmediate pops the top back stack entry synchronously instead of scheduling it.
     */
    private void onNavigationClick(View view) {
        getCompatActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * The question picture section is made visible only when the first attachment has a non-empty
     * URL; otherwise its visibility is left as the layout sets it.
     */
    private void bindChallengeView() {
        // Comprobamos si existe foto en el reto y la cargamos con Glide
        if (currentChallenge.getAttachments() != null
                && currentChallenge.getAttachments().size() > 0
                && currentChallenge.getAttachments().get(0).getUrl() != null
                && !currentChallenge.getAttachments().get(0).getUrl().isEmpty()) {
            binding.clChallengeQuestionPicture.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(),
                    currentChallenge.getAttachments().get(0).getUrl(),
                    R.drawable.not_found_drawable,
                    binding.challengePicture,
                    null, null, true, true,
                    null);
        }

        // All four buttons share safeClickListener, so clicks are routed by view id.
        binding.tvChallengePhotoQuestion.setText(currentChallenge.getQuestion());
        binding.btnOpenCamera.setOnClickListener(safeClickListener);
        binding.btnOpenGallery.setOnClickListener(safeClickListener);
        binding.imgRemove.setOnClickListener(safeClickListener);
        binding.challengeTakePart.setOnClickListener(safeClickListener);
    }


    /**
     * Buscar imagen en galería
     */
    public void openOrRequestGalley() {
        // Three paths: permission granted opens the gallery; not granted and the explanation
        // dialog not yet recorded as shown opens that dialog; otherwise the permission is
        // requested directly with code 120.
        if (ActivityCompat.checkSelfPermission(getDetailActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                // Set before the dialog appears so that its onAccept takes the read storage
                // branch.
                readStoragePermissionPending = true;
                showPermissionDialog(getString(R.string.LABEL_REQUEST_READ_STORAGE));
            } else {
                ActivityCompat.requestPermissions(getDetailActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        120);
            }
        } else {
            openGallery();
        }
    }

    /**
     * On accept, the request depends on readStoragePermissionPending; cancel and the custom button
     * do nothing. After showing, the dialog is recorded as shown under CAMERA_KEY, which is the
     * key openOrRequestCamera checks.
     */
    private void showPermissionDialog(String errorDesc){
        AlertManager.getInstance(getActivity())
                .getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onCustomButtonClicked() {
                    }

                    @Override
                    public void onAccept() {
                        if (readStoragePermissionPending) {
                            ActivityCompat.requestPermissions(getDetailActivity(),
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    120);
                            readStoragePermissionPending = false;
                        } else {
                            ActivityCompat.requestPermissions(getDetailActivity(),
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    100);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .setDescText(errorDesc)
                .create()
                .build().showAllowingStateLoss(getCompatActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.CAMERA_KEY);
    }

    /**
     * Started on the activity rather than the fragment, so the picked image is delivered to the
     * activity's onActivityResult with code 120.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getDetailActivity().startActivityForResult(intent, 120);
    }

    /**
     * Builds a prefix such as JPEG_ followed by the date and time and an underscore;
     * createTempFile then adds a generated part before .jpg, so two calls in the same second still
     * get distinct names. Returns null if creation throws, and stores the path only on success.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If creation fails, image stays null and is returned as is; openCamera checks for that.
        if (image != null) {
            setImageCapturedPath(image.getAbsolutePath());
        }
        return image;
    }

    /**
     * The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing, the
     * explanation dialog is shown the first time and a direct request with code 100 is made
     * afterwards.
     */
    public void openOrRequestCamera() {
        if (ActivityCompat.checkSelfPermission(getDetailActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getDetailActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.CAMERA_KEY)) {
                showPermissionDialog(getString(R.string.LABEL_REQUEST_CAMERA));
                // The flag is cleared right after the dialog is shown; onAccept only runs later on
                // a user tap, so it will see false and request the camera permissions.
                readStoragePermissionPending = false;
            } else {
                ActivityCompat.requestPermissions(getDetailActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        }
    }

    /**
     * Does nothing, with no message, when no app handles ACTION_IMAGE_CAPTURE or the temp file
     * cannot be made. Otherwise the camera writes the full-size photo into that file and the
     * result returns to the activity with code 130.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getDetailActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            imageFile = createImageFile();
            // Continue only if the File was successfully created
            if (imageFile != null) {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getDetailActivity(),
                        "net.cyritro.uja.fileprovider",
                        imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                getDetailActivity().startActivityForResult(intent, 130);
            }
        }
    }

    /**
     * Returns false when the bitmap or path is null, or when reading EXIF throws IOException, in
     * which case a toast is shown too; on success it swaps the question picture for the preview,
     * enables sending and returns true.
     */
    public boolean previewImage(Bitmap bitmap, String path) {
        try {
            if (bitmap != null && path != null) {
                ExifInterface ei = new ExifInterface(path);
                // A file with no orientation tag reads as ORIENTATION_NORMAL, which maps to 0
                // degrees.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                int rotationInDegrees = getExifRotation(orientation);

                Matrix matrix = new Matrix();
                // Example: ORIENTATION_ROTATE_90 gives preRotate(90), so a 4000x3000 bitmap
                // becomes a 3000x4000 copy in createBitmap, with filtering on.
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {matrix.preRotate(rotationInDegrees);}
                previewBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                binding.challengeAnswerPicture.setImageBitmap(previewBitmap);

                binding.clChallengeQuestionPicture.setVisibility(View.GONE);
                binding.fmPreviewSelectedImage.setVisibility(View.VISIBLE);

                // This is the only place in the file that enables the send button.
                binding.challengeTakePart.setEnabled(true);
                imageFile = null;
                imageFile = new File(path);
                // Logs the file size in bytes.
                Log.i(getTag(), "PruebaFotoSize2: " + imageFile.length());

                return true;
            } else {
                Log.e(TAG, "previewImage:  la imagen es nula!!!!" );
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            NavigationManager.showCustomToast(getActivity(), "Se produjo un error al recuperar la imagen -> " + e.getMessage(), Toast.LENGTH_LONG);
            Log.e(TAG, "previewImage: Error!!: No se pudo obtener la imagen" );
            return false;
        }
    }

    /**
     * Resets the counter and bar to zero before any progress callback, and sets uploadInProgress
     * so that the later completion and failure steps run.
     */
    private void showUploadStart(){
        uploadInProgress = true;
        binding.tvProgressValue.setText("0 %");
        binding.circularProgress.setProgress(0);
        binding.tvProgressMessage.setText(getString(R.string.CHALLENGES_UPLOAD_PHOTO));
    }

    /**
     * The slide_up animation runs for 500 ms with an overshoot interpolator, so the panel moves
     * slightly past its end before settling.
     */
    private void showProgressPanel(){
        binding.pannelProgressBar.setVisibility(View.VISIBLE);
        Animation up_animation = AnimationUtils.loadAnimation( getActivity(), R.anim.slide_up );
        up_animation.setDuration(500);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        up_animation.setInterpolator(interpolator);
        binding.progressItems.startAnimation(up_animation);
    }

    /**
     * Returns an empty array when user info is not loaded, and key then secret otherwise; callers
     * check the length before indexing.
     */
    private String[] getAmazonCredentials(){
        String[] credentials = {};
        if(UserInfoDataModel.getInstance() != null &&
                UserInfoDataModel.getInstance().getUserInfo() != null) {
            credentials = new String[]{UserInfoDataModel.getInstance().getUserInfo().amazonCredentials.mKey,
                    UserInfoDataModel.getInstance().getUserInfo().amazonCredentials.mSecret};
        }
        return credentials;
    }

    private void uploadPhoto() {

        // A one-element array lets the anonymous callback store the latest animation while the
        // local variable itself stays effectively final.
        final ProgressAnimation[] anim = {null}; //Object Array for giving access to the member to inner class

        if(getAmazonCredentials().length > 0) {
            amazonUtils = new AmazonUtils(getActivity(), getAmazonCredentials()[0], getAmazonCredentials()[1]);

            // Must run before uploadFile so the flag is already true when callbacks check it.
            showUploadStart();

                // The file is split into parent directory and name because uploadFile takes them
                // separately.
                File imageFile = new File(getImageCapturedPath());

                try {
                    amazonUtils.uploadFile("PRO", imageFile.getParent(), imageFile.getName(), new AmazonUtils.FileUploadStatus() {
                        @Override
                        public void onCompleted(String urlFilesS3) {
                            super.onCompleted(urlFilesS3);

                            // new Handler() binds to the looper of the thread running this
                            // callback, so the update is queued there after the callback returns.
                            new Handler().post(() -> showUploadComplete(urlFilesS3));

                        }

                        // The upload-finished message shows first; the answer is submitted 2000 ms
                        // later, and only if onPause has not cleared the flag.
                        private void showUploadComplete(String urlFilesS3){
                            binding.tvProgressMessage.setText(getString(R.string.CHALLENGES_FILE_UPLOADED));

                            if (uploadInProgress)
                                new Handler().postDelayed(() -> hideAndSubmit(urlFilesS3), 2000);
                        }

                        private void hideAndSubmit(String urlFilesS3){
                            binding.pannelProgressBar.setVisibility(View.GONE);
                            submitPhotoUrl(urlFilesS3);
                        }

                        @Override
                        public void onProgressChanged(long bytesCurrent, long bytesTotal) {
                            super.onProgressChanged(bytesCurrent, bytesTotal);

                            // Intuitively calculating the percentage
                            float progress = (float) bytesCurrent / (float) bytesTotal * 100;

                            new Handler().post(() -> animateProgress(anim, progress));

                        }

                        // Each update animates from the bar's current value to the new one over
                        // 600 ms; startAnimation replaces any animation still running on the bar,
                        // so a newer update takes over mid-way.
                        private void animateProgress(ProgressAnimation[] anim, float progress) {
                            // Animating the progress of ProgressBar
                            anim[0] = new ProgressAnimation(binding.circularProgress, binding.tvProgressValue, binding.circularProgress.getProgress(), progress);

                            anim[0].setDuration(600);
                            binding.circularProgress.startAnimation(anim[0]);
                        }

                        // Errors and failures both lead to onUploadFailed.
                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            onUploadFailed();
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                            onUploadFailed();
                        }
                    });
                } catch (AmazonUtils.AmazonUtilsException e) {
                    e.printStackTrace();
                }
        }else{
            Log.e(TAG, "uploadPhotoToS3: Error, no hay credenciales de Amazon");
            onUploadFailed();
        }
    }

    /**
     * Shows the error message at once and hides the panel 2000 ms later; once onPause has cleared
     * the flag, neither happens.
     */
    private void onUploadFailed(){
        if (uploadInProgress) {
            new Handler().post(this::showUploadError);
            new Handler().postDelayed(this::hideProgressPanel, 2000);
        }
    }

    private void showUploadError(){
        binding.tvProgressMessage.setText(getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR));
    }

    private void hideProgressPanel(){
        binding.pannelProgressBar.setVisibility(View.GONE);
    }

    /**
     * The panel is shown before the upload starts, so the progress views are visible when the
     * first callbacks arrive.
     */
    private void onTakePartClick(){
        showProgressPanel();
        uploadPhoto();
    }

    /**
     * Wraps the uploaded file's URL in the answer attributes and hands posting to the UI thread.
     */
    private void submitPhotoUrl(String urlFilesS3){

        ChallengeAnswerRequest.ChallengeResponseAttributes answer = new ChallengeAnswerRequest.ChallengeResponseAttributes();
        answer.setUrlFotosS3(urlFilesS3);

        getCompatActivity().runOnUiThread(() -> postAnswer(answer));

    }

    /**
     * Success hides the loader, clears stored challenges, then shows success and deletes the temp
     * image only while an activity is attached. Errors: 401 launches logout, 409 a restart event,
     * and any other code hides the loader and shows a toast; a null code or detached activity does
     * nothing.
     */
    private void postAnswer(ChallengeAnswerRequest.ChallengeResponseAttributes answer){

            challengesRepository.postChallengeAnswer(currentChallenge.getId(), answer, new ChallengesRepository.ChallengesAnswerListener() {
                @Override
                public void onAnswerReceived(Integer result) {
                    if (getDetailActivity() != null) {
                        getDetailActivity().showLoader(false);
                    }
                    // Runs outside the activity check, so stored challenges are cleared even if
                    // the fragment has been detached.
                    AppcrueApplication.getAppInstance().getDBManager().clearChallenges();
                    // As above, the activity may already be gone.
                    if (getDetailActivity() != null) {
                        successAnswer();
                        getDetailActivity().deleteFixedFinalTempImage();
                    }
                }

                @Override
                public void onAnswerError(Integer errorCode) {
                    // Controlamos el codigo de error
                    if (errorCode != null && getDetailActivity() != null) {
                        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            getDetailActivity().launchLogoutEvent(true);
                        } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                            getDetailActivity().launchRestartEvent();
                        } else {
                            getDetailActivity().showLoader(false);
                            showNoInternetError();
                        }
                    }
                }
            });
    }

    // Si no hay red mostramos error
    public void showNoInternetError() {
        NavigationManager.showCustomToast(getActivity(),
                getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR), Toast.LENGTH_LONG);
    }

    /**
     * Marks the in-memory challenge with setPocket(true), locks the send button in a success style
     * so it cannot resend, and posts a ParticipateEvent of type CHALLENGE on the bus.
     */
    public void successAnswer() {
        logAnswerSent();

        currentChallenge.setPocket(true);
        binding.imgRemove.setVisibility(View.GONE); // Ocultamos el botón de borrar foto
        binding.challengeTakePart.setBackgroundTintList(getResources().getColorStateList(R.color.success_color)); // Cambiamos color del botón
        binding.challengeTakePart.setEnabled(false); // Deshabilitamos el botón
        binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_SENDED)); // Cambiamos texto de confirmación.

        AppCrueBus.postBaseEvent(new ParticipateEvent(ParticipateEvent.EventType.CHALLENGE, true));
    }

    // Codifica los bytes en Base64
    public String encode64FromBytes(byte[] bytes) {
        return Base64.encodeToString (bytes, Base64.NO_WRAP);
    }


    /**
     * Sends an openScreen event through BaseFragment.logAnalytics with a fixed screen name and the
     * challenge's answer type.
     */
    private void logOpenScreen() {
        Bundle bundle = new Bundle();

        bundle.putString("screenName", "challengeAnswerDetail");
        bundle.putString("type", currentChallenge.getAnswerType());

        logAnalytics(bundle, "openScreen");
    }

    /**
     * The challenge id is sent as a string together with its title and answer type.
     */
    private void logAnswerSent() {
        Bundle bundle = new Bundle();

        bundle.putString("identifier", String.valueOf(currentChallenge.getId()));
        bundle.putString("name", currentChallenge.getTitle());
        bundle.putString("type", currentChallenge.getAnswerType());

        logAnalytics(bundle, "funnel_reto_respuesta_enviada");
    }

    /** HELPERS **/
    private ChallengeDetailActivity getDetailActivity() {
        return (ChallengeDetailActivity) getActivity();
    }

    /**
     * Maps only the three rotate tags to degrees; every other value, flips and transposes
     * included, gives 0. Example: ORIENTATION_ROTATE_270 gives 270.
     */
    private static int getExifRotation(int orientation) {
        int rotation = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotation = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotation = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotation = 270;
        }
        return rotation;
    }

    /**
     * The flag is cleared before cancelling, so completion or failure callbacks that arrive later
     * do not update the screen or submit.
     */
    @Override
    public void onPause() {
        uploadInProgress = false; //to prevent cycle (after uploading is completed)
        if (amazonUtils != null)
            amazonUtils.cancelUpload();
        super.onPause();
    }

    /**
     * Animation subclass that, on each frame, writes an in-between value to the progress bar and
     * its label instead of transforming a view.
     */
    class ProgressAnimation extends Animation {
        private ProgressBar progressBar;
        private TextView progressText;
        private float fromProgress;
        private float toProgress;
        /**
         * Recomputed on every frame; true when from and to truncate to the same whole number, for
         * example 25.2 to 25.9.
         */
        boolean isSettled;

        public ProgressAnimation(ProgressBar progressBar, TextView txtProgress, float fromProgress, float toProgress) {
            this.progressText = txtProgress;
            this.progressBar = progressBar;
            this.fromProgress = fromProgress;
            this.toProgress = toProgress;
            isSettled = true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            isSettled = (int)fromProgress == (int)toProgress;
            // Example: from 20 to 60 at interpolatedTime 0.5 gives 40. The bar truncates while the
            // label rounds, so 39.6 sets the bar to 39 and shows 40 %.
            float value = fromProgress + (toProgress - fromProgress) * interpolatedTime;
            progressBar.setProgress((int) value);
            progressText.setText(Math.round(value) + " %");
        }

    }
}
