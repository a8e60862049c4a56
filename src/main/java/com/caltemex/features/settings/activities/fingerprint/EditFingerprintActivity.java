/*
 * Runs a settings screen that turns fingerprint login on or off. On API 23 and above it builds a
 * FingerPrintEncryptionManager and binds the switch to the stored enrolled flag. Turning the
 * switch on first asks for the password in PasswordFingerprintDialog. A valid password opens
 * ValidateFingerprintDialog and starts fingerprint authentication, and only a successful scan
 * encrypts that password and saves enrolled as true. Turning the switch off saves enrolled as
 * false. Authentication is stopped in onPause, and also in onResume once it is no longer possible.
 */
package com.caltemex.features.settings.activities.fingerprint;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivityEditFingerprintBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.login.fingerprint.PasswordFingerprintDialog;
import com.caltemex.features.login.fingerprint.ValidateFingerprintDialog;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.Loader;

public class EditFingerprintActivity extends BaseActivity {

    public static final String TAG = "EditFingerprintActivity";

    //INFO: VARS
    private Loader loader2;
    private ActivityEditFingerprintBinding binding;
    /**
     * This field is created only on API 23 and above and stays null otherwise.
     * resetFingerprintState replaces it with a new instance.
     */
    private FingerPrintEncryptionManager encryptionManager;

    private PasswordFingerprintDialog passwordDialog;
    /**
     * A new dialog is created for each validation. The animation callbacks read this field, so
     * they always act on the latest dialog.
     */
    private ValidateFingerprintDialog validateDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers devices below API 23, where no manager is ever created.
        // Authentication is stopped if it became impossible while the screen was in the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (encryptionManager != null && !encryptionManager.checkAuthenticationPossible(getApplicationContext())) {
                encryptionManager.stopAuthentication();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_fingerprint);
        // initComponents runs first so that loader2 exists before anything can call showLoader.
        // initEncryptionManager then wires the switch.
        initComponents();
        initEncryptionManager();
        setupToolbar();
        setupAnalytics();
    }

    private void initComponents() {
        loader2 = new Loader(this);
        passwordDialog = new PasswordFingerprintDialog();
    }

    public void setupAnalytics() {
        //INFO: Analytics
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "editFingerprint");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.SETTINGS_FINGERPRINT));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        if (Global.isDarkModeEnabled(this)) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        binding.tbToolbar.setNavigationOnClickListener((v) -> onNavigationClick(v));
    }

    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    private void setupSwitch() {
        boolean fingerPrintEnrolled = AppCrueCryptedPrefs.getInstance().getFingerprintEnrolled();
        binding.switchFingerprint.setChecked(fingerPrintEnrolled);
        // The label follows the stored flag: the activate text when enrolled, the deactivate text
        // otherwise.
        binding.txtSwitchFingerprint.setText(getString(fingerPrintEnrolled ? R.string.SETTINGS_TOUCH_ITEM_ACTIVATE : R.string.SETTINGS_TOUCH_ITEM_DEACTIVATE));
        // The listener is attached after setChecked, so restoring the stored state does not start
        // the password flow.
        binding.switchFingerprint.setOnCheckedChangeListener((buttonView, isChecked) -> onFingerprintSwitchChanged(buttonView, isChecked));
    }

    private void onFingerprintSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Without app user info, the switch change starts a logout instead of changing any
        // setting.
        if (getAppUserInfo() != null) {
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A true result only means the password dialog was shown. Enrolled is not
                    // saved as true until fingerprint authentication succeeds.
                    if (showGetPassDialog()) {
                        binding.txtSwitchFingerprint.setText(getResources().getString(R.string.SETTINGS_TOUCH_ITEM_ACTIVATE));
                    } else {
                        binding.txtSwitchFingerprint.setText(getResources().getString(R.string.FINGERPRINT_NOT_ENROLLED));
                        // Any setChecked(false) on this switch passes through this listener's off
                        // branch, which also saves enrolled as false.
                        binding.switchFingerprint.setChecked(false);
                        AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(false);
                    }
                }
            } else {
                AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(false);
                binding.txtSwitchFingerprint.setText(getResources().getString(R.string.SETTINGS_TOUCH_ITEM_DEACTIVATE));
            }
        } else {
            launchLogoutEvent();
        }
    }

    /**
     * Returns true only when fingerprint use is available for the current app config and the
     * password dialog has been shown. Any exception is sent to Crashlytics and yields false.
     */
    public boolean showGetPassDialog() {
        boolean result = false;
        try {
            if (encryptionManager.checkFingerPrintAvailable(this, AppInfoDataModel.getInstance().getAppConfig())) {
                passwordDialog = null;
                passwordDialog = new PasswordFingerprintDialog();
                passwordDialog.setListener(new PasswordFingerprintDialog.PasswordDialogListener() {
                    @Override
                    public void onPasswordResultOk(String password) {
                        Log.d(TAG, "onPasswordResultOk: Password is valid!!");
                        // The validated password goes to the validation step, which keeps it for
                        // encryption until a fingerprint scan succeeds.
                        showValidateFingerprintDialog(password);
                        passwordDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onPasswordResultFailed(Integer errorCode) {
                        Log.e(TAG, "onPasswordResultFailed: Code->" + errorCode);
                        NavigationManager.showCustomToast(EditFingerprintActivity.this, getString(R.string.FINGERPRINT_PASSWORD_ERROR), Toast.LENGTH_LONG);
                        // Unchecking here runs the off branch of onFingerprintSwitchChanged, which
                        // stores enrolled=false and sets the deactivate label.
                        binding.switchFingerprint.setChecked(false);
                        passwordDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onPasswordCancelled() {
                        binding.switchFingerprint.setChecked(false);
                        passwordDialog.dismissAllowingStateLoss();
                    }
                });
                passwordDialog.showAllowingStateLoss(getSupportFragmentManager(), "PwdFingerprintDialog");
                result = true;
            }
        } catch (Exception e) {
            // The exception is logged under this class's simple name, with the exception message.
            AppCrueFirebaseCrashlyticsLogger.getInstance().logException(getClass().getSimpleName(), e.getMessage());
        }

        return result;
    }

    @Override
    public void showLoader(boolean show) {
        if (show) {
            loader2.show();
        } else {
            loader2.cancel();
        }
    }

    public void showValidateFingerprintDialog(String password) {
        validateDialog = new ValidateFingerprintDialog();
        // The first listener's animation end both dismisses the dialog and resets its animations.
        // The second only resets animations and leaves the dialog open. The runnable resets the
        // whole fingerprint state.
        validateDialog.setCallbacks(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        validateDialog.dismissAllowingStateLoss();
                        validateDialog.resetAnimations();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                },
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        validateDialog.resetAnimations();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                },
                () -> {
                    resetFingerprintState();
                });
        if (encryptionManager != null) {
            // The result listener is registered before startAuthenticationForEncoding, so no
            // result is missed.
            encryptionManager.setAuthenticationForEncResultListener(new FingerPrintEncryptionManager.AuthenticationResultListener() {
                @Override
                public void onSucceded(FingerprintManager.AuthenticationResult result) {
                    //INFO: CIPHER Password -> SIEMPRE DESPUÉS!!
                    encryptionManager.encryptMessage(password);
                    // Enrolled is saved only after the password has been encrypted, so the flag
                    // never points to a password that was not stored.
                    AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(true);
                    validateDialog.goSuccessFullAnimation();
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    // A failed scan only plays the error animation. The switch and stored flag are
                    // left unchanged.
                    validateDialog.goErrorAnimation();
                }

                @Override
                public void onError(int errorCode, String... message) {
                    // Only the first of the optional messages is shown, and only if at least one
                    // was passed.
                    if (message != null && message.length > 0) {
                        NavigationManager.showCustomToast(EditFingerprintActivity.this, message[0], Toast.LENGTH_LONG);
                    }

                }

            });
            // When authentication is not possible, a toast is shown and authentication is stopped.
            // The validation dialog is not shown.
            if (encryptionManager.checkAuthenticationPossible(getApplicationContext())) {
                validateDialog.showAllowingStateLoss(getSupportFragmentManager(), "ValidateFingerprintAuthenticationFragment");
                encryptionManager.startAuthenticationForEncoding();
            } else {
                NavigationManager.showCustomToast(EditFingerprintActivity.this, "Fingerprints changed, retry", Toast.LENGTH_LONG);
                encryptionManager.stopAuthentication();
            }

        }
    }

    private void resetFingerprintState() {
        // The manager is stopped before it is replaced. Unchecking the switch stores
        // enrolled=false through the listener, and initEncryptionManager then creates a new
        // manager and rebinds the switch.
        encryptionManager.stopAuthentication();
        binding.switchFingerprint.setChecked(false);
        validateDialog.dismissAllowingStateLoss();
        initEncryptionManager();
    }

    private void initEncryptionManager() {
        // setupSwitch is reached only from here, so below API 23 the switch is never bound to the
        // stored flag or given a listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            encryptionManager = new FingerPrintEncryptionManager(this);
            setupSwitch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != encryptionManager) {
            // Stopping here releases the fingerprint authentication whenever the screen leaves the
            // foreground.
            encryptionManager.stopAuthentication();
        }
    }
}
