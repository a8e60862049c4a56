package com.caltemex.features.login.fingerprint;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintValidatorBinding;
import com.caltemex.features.base.BaseDialogFragment;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Dialog to show the fingerprint verified animation
 */
public class ValidateFingerprintDialog extends BaseDialogFragment {
    public final static String VALIDATE_DIALOG_FRAGMENT_TAG = "ValidateFingerprintAuthenticationFragment";
    private ViewFingerprintValidatorBinding binding;
    private ValidateFingerprintDialogListener listener;
    private Animator.AnimatorListener successListener, errorListener;

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}, but is not called if the fragment
     * instance is retained across Activity re-creation (see {@link #setRetainInstance(boolean)}).
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives activity re-creation, so the callbacks passed to
        // setCallbacks stay attached after a rotation.
        setRetainInstance(true);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here; the dialog framework adds the returned
        // root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_validator, container, false);
        setupViews();
        return binding.getRoot();
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the callbacks to manage the verification animation response
     *
     * @param successListener the success listener
     * @param errorListener   the error listener
     */
    public void setCallbacks(Animator.AnimatorListener successListener, Animator.AnimatorListener errorListener, ValidateFingerprintDialogListener listener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.listener = listener;
    }

    /**
     * Setup initial interfaces configuration
     */
    private void setupViews() {
        // The string is appended, not replaced, so the layout's title text is kept and followed by
        // a space, the app name and a period.
        binding.txtTitleValFinger.append(String.format(" %s.", getResources().getString(R.string.appcrue_name)));
        // getDialog() is null when the fragment is used as a plain embedded fragment, so the
        // window setup is skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // This replaces the dialog content with a second copy of the layout; the binding's
            // views, not this copy, carry the close listener and the animations.
            getDialog().setContentView(R.layout.view_fingerprint_validator);
            if (getDialog().getWindow() != null) {
                WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                layoutParams.windowAnimations = R.style.DialogTheme;
                getDialog().getWindow().setAttributes(layoutParams);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Together with the transparent background, this makes the dialog fill the whole
                // screen with no visible frame.
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        // Only the close image routes to this listener, which reports a cancel to the parent.
        binding.imgCloseDialog.setOnClickListener(closeClickListener);
    }

    /**
     * Play the success animation
     */
    public void goSuccessFullAnimation() {
        binding.imgVerifyFingerprintSuccess.setVisibility(View.VISIBLE);
        binding.imgVerifyFingerprintFailed.setVisibility(View.INVISIBLE);
        // Only frames 110 to 238 of the animation are played, at 1.5 times normal speed.
        binding.imgVerifyFingerprintSuccess.setMinAndMaxFrame(110, 238);
        binding.imgVerifyFingerprintSuccess.setSpeed(1.5f);
        if (successListener != null) {
            // Each call adds the listener again without removing the earlier one, so repeated
            // plays notify it more than once.
            binding.imgVerifyFingerprintSuccess.addAnimatorListener(successListener);
        }
        binding.imgVerifyFingerprintSuccess.playAnimation();
    }

    /**
     * Play the error animation
     */
    public void goErrorAnimation() {
        binding.imgVerifyFingerprintSuccess.setVisibility(View.INVISIBLE);
        binding.imgVerifyFingerprintFailed.setVisibility(View.VISIBLE);
        // Uses the same frame range and speed as the success animation.
        binding.imgVerifyFingerprintFailed.setMinAndMaxFrame(110, 238);
        binding.imgVerifyFingerprintFailed.setSpeed(1.5f);
        if (errorListener != null) {
            binding.imgVerifyFingerprintFailed.addAnimatorListener(errorListener);
        }
        binding.imgVerifyFingerprintFailed.playAnimation();
    }

    /**
     * Reset animations
     */
    public void resetAnimations() {
        // Progress 0 rewinds both animations to their first frame without hiding either view.
        binding.imgVerifyFingerprintSuccess.setProgress(0);
        binding.imgVerifyFingerprintFailed.setProgress(0);
    }

    /**
     * Dismiss the current dialog
     */
    public void dismissDialog() {
        dismiss();
    }

    /**
     * The interface to communicate this dialog with parent's classes
     */
    public interface ValidateFingerprintDialogListener {
        void onCancel();
    }

    /**
     * The listeners to manage the view clicks events
     */
    private final OnSafeClickListener closeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            // The switch allows more clickable views to share this listener later; only the close
            // image is handled now.
            switch (v.getId()) {
                case R.id.imgCloseDialog:
                    // A null listener means setCallbacks was never called, and the click is then
                    // ignored.
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
            }
        }
    };

}
