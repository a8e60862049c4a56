/*
 * Bottom-anchored, non-cancelable dialog shown during fingerprint login on LoginActivity. The host
 * drives it through public methods: resetAnimation rewinds both result animations, and
 * goSuccessFulAnimation or goErrorAnimation shows one of them and plays it, optionally notifying
 * an animator listener. The cancel button opens a warning alert whose accept and cancel choices
 * are forwarded to the callback set with setLoginCancelAlertCallbacks; accepting also closes this
 * dialog. The instance is retained across configuration changes, so the activity reference is
 * refreshed on every attach.
 */
package com.caltemex.features.login.fingerprint;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintLoginBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.utils.alerts.AlertManager;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class LoginFingerprintDialog extends BaseDialogFragment {

    public static final String LOGIN_DIALOG_FRAGMENT_TAG = "LoginFingerprintAuthenticationFragment";

    /**
     * Created in onCreateView; the animation methods use it, so they must not be called before the
     * view exists.
     */
    private ViewFingerprintLoginBinding binding;

    /**
     * Optional; when null, the alert's choices only close the dialogs.
     */
    private AppCrueAlert.AppCrueAlertListener cancelAlertListener;
    private AppCrueAlert alert;

    /**
     * Set in onAttach and read in setupView for string resources.
     */
    private LoginActivity loginActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so the user leaves it through the
        // cancel button's alert.
        this.setCancelable(false);
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_login, container, false);

        setupView();

        return binding.getRoot();
    }

    public void setLoginCancelAlertCallbacks(AppCrueAlert.AppCrueAlertListener cancelAlertListener) {
        this.cancelAlertListener = cancelAlertListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a LoginActivity.
        loginActivity = (LoginActivity) getActivity();
    }

    private void dismissDialog() {
        // Allowing state loss lets the dismissal run even after the activity has saved its state,
        // where a plain dismiss would throw.
        this.dismissAllowingStateLoss();
    }

    private void setupView() {

        if (getDialog() != null) {
            getDialog().setContentView(R.layout.view_fingerprint_login);

            if (getDialog().getWindow() != null) {
                WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                wlp.windowAnimations = R.style.DialogTheme;

                getDialog().getWindow().setAttributes(wlp);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        // The title joins the touch-authentication text and the app name with a single space.
        binding.fingerprintDialogTitle.setText(String.format("%s%s%s",
                loginActivity.getResources().getString(R.string.LOGIN_TOUCH_AUTHENTICATION_LOGIN),
                " ",
                loginActivity.getResources().getString(R.string.appcrue_name)));

        binding.btnFingerprintDialogCancel.setOnClickListener(cancelClickListener);
    }

    /**
     * Resets both verification animations to their start
     */
    public void resetAnimation() {
        // Progress 0 rewinds each animation to its first frame, so a later attempt starts from the
        // beginning.
        binding.imgVerifyFingerprintError.setProgress(0);
        binding.imgVerifyFingerprintSuccess.setProgress(0);
    }

    /**
     * Success action
     */
    public void goSuccessFulAnimation(Animator.AnimatorListener... animatorListener) {


        binding.imgVerifyFingerprintSuccess.setVisibility(View.VISIBLE);
        binding.imgVerifyFingerprintError.setVisibility(View.INVISIBLE);

        // Plays only frames 110 to 238 at 1.5 times normal speed; the error animation uses the
        // same range and speed.
        binding.imgVerifyFingerprintSuccess.setMinAndMaxFrame(110, 238);
        binding.imgVerifyFingerprintSuccess.setSpeed(1.5f);

            // Only the first listener is used, and earlier listeners are not removed here, so each
            // repeated success call on the same dialog adds one more listener.
            if (animatorListener != null && animatorListener.length > 0) {
                binding.imgVerifyFingerprintSuccess.addAnimatorListener(animatorListener[0]);
        }

        binding.imgVerifyFingerprintSuccess.playAnimation();

    }

    /**
     * Error action
     */
    public void goErrorAnimation(Animator.AnimatorListener... animatorListener) {


        binding.imgVerifyFingerprintSuccess.setVisibility(View.INVISIBLE);
        binding.imgVerifyFingerprintError.setVisibility(View.VISIBLE);

        binding.imgVerifyFingerprintError.setMinAndMaxFrame(110, 238);
        binding.imgVerifyFingerprintError.setSpeed(1.5f);

            if (animatorListener != null && animatorListener.length > 0) {
                // Unlike the success path, old listeners are cleared first, so only the newest one
                // hears this run.
                binding.imgVerifyFingerprintError.removeAllAnimatorListeners();
                binding.imgVerifyFingerprintError.addAnimatorListener(animatorListener[0]);
        }

        binding.imgVerifyFingerprintError.playAnimation();

    }

    /**
     * Cancel fingerprint dialog button listener
     */
    private final net.cyritro.libuniversiacore.OnSafeClickListener cancelClickListener = new net.cyritro.libuniversiacore.OnSafeClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Only the cancel button is wired to this listener.
            switch (v.getId()) {
                case R.id.btnFingerprintDialogCancel:
                    showCancelAlert();
                    break;
            }
        }
    };

    /**
     * Alert is shown when clicking cancel button
     */
    private void showCancelAlert() {
        // Builds a warning alert with accept and cancel buttons; the extra custom-button callback
        // does nothing.
        alert = AlertManager.getInstance(getActivity())
                .getCustomAlert(AlertManager.AlertType.WARNING, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        // The caller's callback runs first, and then the fingerprint dialog itself
                        // closes.
                        if (cancelAlertListener != null) {
                            cancelAlertListener.onAccept();
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        if (cancelAlertListener != null) {
                            cancelAlertListener.onCancel();
                        }
                        // Cancelling closes only the alert and leaves the fingerprint dialog open.
                        alert.dismiss();
                    }

                    @Override
                    public void onCustomButtonClicked() {

                    }
                })
                .setButtonOkText(getString(R.string.BTN_ACCEPT))
                .setButtonCancelText(getString(R.string.BTN_CANCEL))
                .setDescText(getString(R.string.FINGERPRINT_DISSASOC))
                .create()
                .build();
        // Shown with state loss allowed, on the activity's fragment manager rather than on this
        // dialog's.
        alert.showAllowingStateLoss(getActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }
}
