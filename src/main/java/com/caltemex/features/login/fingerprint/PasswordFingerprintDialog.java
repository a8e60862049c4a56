/*
 * Asks the last logged-in user to re-enter the password and checks it by logging in again. The
 * accept button or the Enter key trims the text and, if it is non-empty, requestTokenAndLogin
 * shows the loader and fetches a Firebase messaging token. handleTokenResult places that token,
 * and doLogin2 sends the stored last username, the password and the token to the connect
 * component. The result reaches the caller through the PasswordDialogListener set with
 * setListener, except API errors, which are shown as a toast. The loader is created on attach, so
 * showLoader works only while the dialog is attached.
 */
package com.caltemex.features.login.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintPassRecheckBinding;
import com.caltemex.features.base.BaseDialogFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiacore.Loader;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Dialog asking for the password again to log in
 * the last user
 */
public class PasswordFingerprintDialog extends BaseDialogFragment {
    public static final String TAG = "PwdFingerprintDialog";
    /**
     * Receives success, failure and cancel events; set it before the user can press a button.
     */
    private PasswordDialogListener listener;

    private ViewFingerprintPassRecheckBinding binding;

    /**
     * Trimmed text from the last accept or Enter press; doLogin2 reads it after the asynchronous
     * token fetch finishes.
     */
    private String password;
    private Loader loader;

    /**
     * onPasswordResultOk receives the field's text, onPasswordResultFailed receives a code (-1
     * when no request could be made or no login token came back), and onPasswordCancelled is
     * called from the cancel button.
     */
    public interface PasswordDialogListener {
        void onPasswordResultOk(String result);
        void onPasswordResultFailed(Integer error);
        void onPasswordCancelled();
    }


    public PasswordFingerprintDialog() { }

    /**
     * Sets the listener notified of the password check result
     * @param listener password result callback
     */
    public void setListener(final PasswordDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The loader is built from the current activity on each attach; setRetainInstance keeps
        // this instance across configuration changes.
        loader = new Loader(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listener and password across configuration changes, and
        // making it non-cancelable blocks back presses and outside taps.
        this.setRetainInstance(true);
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_pass_recheck, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void requestTokenAndLogin() {
        showLoader(true);

        // The token arrives asynchronously; the loader stays up until a login callback or an early
        // exit in doLogin2 hides it.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> handleTokenResult(task));
    }

    /**
     * When hasTwinpush is true, the messaging token goes in the firebase slot. Otherwise it goes
     * in the twin slot, so at most one of the two is non-null.
     */
    private void handleTokenResult(Task task) {
        Boolean hasTwinpush = AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush();

        String firebaseToken = null;
        String twinToken = null;

        // A failed token task leaves both tokens null and the login goes on without one.
        String token = task.isSuccessful() ? (String) task.getResult() : null;

        // A null hasTwinpush flag counts as false, so the token goes in the twin slot.
        if (hasTwinpush != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            firebaseToken = token;
        } else {
            twinToken = token;
        }

        doLogin2(firebaseToken, twinToken);
    }

    /**
     * Request login with entered password
     */
    private void doLogin2(String firebaseToken, String twinToken) {
        LibConnect conn = AppcrueApplication.getAppInstance().getConnectComponent();
        // Without the connect component, only an error is logged and the loader hidden; the
        // listener hears nothing.
        if (conn != null) {
            String username = AppCrueCryptedPrefs.getInstance().getLastUsername();
            // The username is the last one kept in the encrypted preferences; a null password or
            // an empty username skips the request and reports -1.
            if (password != null && !StringUtils.isEmptyOrNull(username)) {
                // The username is trimmed here as well, and the fourth argument is always null.
                LoginParameters parameters = new LoginParameters(username.trim(), password, firebaseToken, null, twinToken);
                conn.getExeInterface().doLogin(parameters, new ServicesCallbacks.Login() {

                    @Override
                    public void onSuccess(String loginToken) {
                        showLoader(false);
                        if (loginToken != null && listener != null) {
                            // The listener gets the field's current, untrimmed text: typing " abc
                            // " sends "abc" to the server but passes " abc " to
                            // onPasswordResultOk.
                            listener.onPasswordResultOk(binding.txtInpuEdtPass.getText().toString());
                        } else {
                            if(listener!=null)
                            {
                                // A successful call without a token counts as a failure with code
                                // -1.
                                listener.onPasswordResultFailed(-1);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msgerror, Integer error) {
                        showLoader(false);

                        // The error code is forwarded only when a message accompanies it;
                        // otherwise the loader is just hidden.
                        if (msgerror != null) {
                            listener.onPasswordResultFailed(error);
                        }

                    }

                    @Override
                    public void onApiError(LoginApiError apiError) {
                        showLoader(false);
                        // The toast text falls back to getError() when the API error has no
                        // message, and the listener is not told.
                        String errorMessage = (apiError.getMessage() != null) ? apiError.getMessage() :
                                apiError.getError();
                        NavigationManager.showCustomToast(getActivity(), errorMessage, Toast.LENGTH_LONG);
                    }
                });
            } else {
                showLoader(false);
                if(listener!=null)
                {
                    listener.onPasswordResultFailed(-1);

                }
            }
        } else {
            Log.e(TAG, "doLogin: Comms component instance is null!!!");
            showLoader(false);
        }
    }

    /**
     * Sets up the dialog window and the view listeners
     */
    private void setupViews () {
        getDialog().setContentView(R.layout.view_fingerprint_login);

        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            // Bottom gravity with full width and wrapped height places the dialog along the bottom
            // edge, using the DialogTheme window animations.
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogTheme;

            getDialog().getWindow().setAttributes(wlp);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        binding.btnPasswordAccept.setOnClickListener(buttonClickListener);
        binding.btnPasswordCancel.setOnClickListener(buttonClickListener);

        binding.imgVisibilityPass.setOnClickListener(visibilityClickListener);
        // Pressing Enter on the password field submits the same way as the accept button.
        binding.passwordId.getEditText().setOnKeyListener(this::onEnterKey);

        binding.txtInpuEdtPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            //Validates EditText whenever its length changes
            @Override
            public void afterTextChanged(Editable s) {

                // Typing shows the visibility toggle and clears the error; clearing the field
                // hides the toggle and shows the empty-password error.
                if (s.length() > 0) {
                    clearPasswordError();

                } else {
                    //Display error message
                    showPasswordEmptyError();
                }

            }
        });
    }

    /**
     * Enter key press listener
     */
    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {

        // Acting only on ACTION_DOWN keeps one Enter press from submitting twice, once for the
        // down event and once for the up event.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            password = binding.passwordId.getEditText().getText().toString().trim();
            if (!password.isEmpty()) {
                requestTokenAndLogin();
            } else {
                showPasswordEmptyError();
            }

            // Returning true consumes the Enter key even when the password is empty; all other
            // keys pass through.
            return true;
        }

        return false;

    }

    /**
     * Clear password input text error
     */
    private void clearPasswordError() {
        binding.imgVisibilityPass.setVisibility(View.VISIBLE);
        binding.passwordId.setError(null);
        binding.passwordId.setErrorEnabled(false);
    }

    /**
     * Hides the visibility toggle and shows the empty password error
     */
    private void showPasswordEmptyError() {
        binding.imgVisibilityPass.setVisibility(View.GONE);
        binding.passwordId.setError(getResources().getString(R.string.LOGIN_USERNAME_PASS_EMPTY));
        binding.passwordId.setErrorEnabled(true);
    }

    private void togglePasswordVisibility () {
        // The field counts as shown only when its type equals TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // exactly; any other type switches it to visible on the next tap.
        if (binding.txtInpuEdtPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            binding.txtInpuEdtPass.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility);
        } else {
            binding.txtInpuEdtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            binding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility_off);
        }
        // Puts the cursor back at the end of the text after the type change.
        binding.txtInpuEdtPass.setSelection(binding.txtInpuEdtPass.length());
    }

    /**
     * Show/Hide loader
     */
    public void showLoader(final boolean show) {
        // Requires onAttach to have created the loader; before that, this throws a
        // NullPointerException.
        if (show) {
            loader.show();
        } else {
            loader.cancel();
        }
    }

    /**
     * Accept and cancel buttons listener
     */
    private final OnSafeClickListener buttonClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(final View v) {
            switch (v.getId()) {
                case R.id.btnPasswordAccept:
                    if (binding.passwordId.getEditText().getText().toString() != null) {
                        password = binding.passwordId.getEditText().getText().toString().trim();
                    }

                    // An empty or all-space entry shows the error instead of starting a login.
                    if (!password.isEmpty()) {
                        requestTokenAndLogin();
                    } else {
                        showPasswordEmptyError();
                    }

                    break;

                case R.id.btnPasswordCancel:
                    // Cancel only notifies the listener; the dialog does not dismiss itself here.
                    if (listener != null) {
                        listener.onPasswordCancelled();
                    }

                    break;
            }
        }
    };

    /**
     * Password visibility toggle listener
     */
    private final View.OnClickListener visibilityClickListener = view -> onVisibilityClick(view);

    /**
     * Password visibility toggle implementation
     */
    private void onVisibilityClick(final View view) {
        // Only the visibility icon is routed here.
        switch (view.getId()) {
            case R.id.imgVisibilityPass:
                togglePasswordVisibility();
                break;
        }
    }
}
