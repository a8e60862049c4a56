/*
 * Runs the login screen, which has three entry paths: a form login, a fingerprint login, and an
 * external login whose token arrives in the launching intent's data URI. onCreate reads that URI,
 * then checkExternalLogin either starts the token login or builds the form through initLoginFlow.
 * Credential logins go through loginWithFcmToken and completeLogin, which attach a TwinPush device
 * id or a Firebase token and call the connect library. On success, fetchUserInfo, an optional
 * university-token wait and onUserInfoLoaded lead to the home screen or to the disclaimer chain,
 * legal first and then privacy. State is shared through the AppCrueCryptedPrefs singleton (last
 * username, stored password, backend token, fingerprint flag) and through the static fingerprint
 * credentials.
 */
package com.caltemex.features.login.activities.mvvm.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityLoginBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.seldatro.activities.SeldatroActivity;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.login.activities.LoginTextWatcher;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.login.fingerprint.LoginFingerprintDialog;
import com.caltemex.features.login.fingerprint.ValidateFingerprintDialog;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.CryptAsimHelper;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    public static final String TAG = "LoginActivity";

    /**
     * Used as a plain split separator on the whole URI string. It has no regex metacharacters, so
     * String.split matches it literally.
     */
    public static final String TOKEN_PARAMETER_EXTERNAL_LOGIN = "token=";
    /**
     * Created only in setupFingerprintLogin, which runs on API 23+ inside the form flow. The
     * external-token path and older devices leave it null, which is why most uses check it first.
     */
    private FingerPrintEncryptionManager fingerPrintManager;
    /**
     * Assigned when the dialog is built and never cleared afterwards. onPause checks this field
     * and validateFingerprintDialog to decide whether to cancel fingerprint work and finish.
     */
    private LoginFingerprintDialog loginFingerprintDialog;
    private ValidateFingerprintDialog validateFingerprintDialog;
    /**
     * Data URI of the launching intent. It is null when the screen is opened normally, and that
     * sends checkExternalLogin into the form flow.
     */
    private Uri externalLoginUri;
    /**
     * Both view models come from the application factory in onCreate, but they are only observed
     * once user info has loaded: disclaimers when login privacy is not accepted, user data when a
     * university token is needed.
     */
    private DisclaimersViewModel disclaimersViewModel;
    private ActivityLoginBinding viewBinding;
    private AlertDisclaimerFragment disclaimerFragment;
    private UserDataViewModel userDataViewModel;
    /**
     * Cached in onCreate and used by completeLogin and fetchUserInfo. The external-login methods
     * look the component up again instead of using this field.
     */
    private LibConnect libConnect;
    /**
     * Last keypad state seen by checkKeypadVisibility, so updateKeypadLayout runs only when the
     * state flips and not on every layout pass.
     */
    boolean keypadVisible=false;

    /**
     * Static, so they outlive this activity instance. They carry the username and the plain
     * password from loginFinger to the enrollment dialog, which encrypts the password and then
     * logs in with both values.
     */
    private static String fingerprintUsername;
    private static String fingerprintPassword;

    /**
     * Hides the logo completely while the keypad is up but keeps the university name's space
     * (INVISIBLE), so the rest of the form shifts only by the logo's height. The invite text stays
     * visible in both states.
     */
    void updateKeypadLayout(boolean visible) {
        viewBinding.rlLogoRelogin.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewBinding.txtUniversityName.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        viewBinding.txtLoginInvite.setVisibility(View.VISIBLE);
    }
    // ----- Ciclo de vida -----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before anything touches viewBinding, and readIntentData must run
        // before checkExternalLogin because the latter only reads the stored URI.
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        userDataViewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(UserDataViewModel.class); // TODO: INYECTAR
        disclaimersViewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(DisclaimersViewModel.class); // TODO: INYECTAR
        libConnect = AppcrueApplication.getAppInstance().getConnectComponent();
        readIntentData();
        logOpenScreen();
        // When a fingerprint manager exists but authentication is no longer possible, any running
        // authentication stops and the stored USER preferences are cleared before a login path is
        // chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fingerPrintManager != null && !fingerPrintManager.checkAuthenticationPossible(getApplicationContext())) {
                fingerPrintManager.stopAuthentication();
                resetUser();
            }
        }
        // Runs last so the view models, libConnect and the intent URI are all ready when either
        // login path starts.
        checkExternalLogin();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the disclaimer dialog held in the field, allowing state loss because the
        // activity may already have saved its state.
        if (disclaimerFragment != null) {
            disclaimerFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the system back button; every other item goes to the
        // base class.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ----- Metodos -----

    private void logOpenScreen() {
        // The screen name key is read by logAnalytics in the base activity; the event name tells
        // this event apart from the clickButton event logged after the disclaimers.
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "login");
        logAnalytics(bundle, "openScreen");
    }

    private void logAccessLogin() {
        // Sent with an empty bundle; only the event name identifies it. login() logs it on every
        // press, before any check.
        Bundle bundle = new Bundle();
        logAnalytics(bundle, "accesAppLogin");
    }

    /**
     * Comprueba si el login se inicia por un externallogin, de ser así se inicia su flujo, sino se configura el login por defecto
     */
    private void checkExternalLogin() {
        Log.i(TAG, "External login DATA ? = " + (externalLoginUri != null ? externalLoginUri.toString() : "No EXTERNAL LOGIN"));
        // Example: ".../callback?token=abc" splits into "…/callback?" and "abc", so length is 2
        // and "abc" is the token. A URI ending in "token=" splits into one piece, because trailing
        // empty strings are dropped, and goes to the form flow. With two "token=" occurrences,
        // only the text between them is used.
        if ((externalLoginUri != null && externalLoginUri.toString().split(TOKEN_PARAMETER_EXTERNAL_LOGIN).length > 1)) {  // Contiene LOGIN EXTERNAL
            showAutoLoginAnimation(true);
            loginWithExternalToken(externalLoginUri.toString().split(TOKEN_PARAMETER_EXTERNAL_LOGIN)[1]);
        } else { // Flujo NORMAL
            // The toolbar is only set up on the form path; the external path hides the panel and
            // shows the auto-login animation instead.
            setupToolbar();
            initLoginFlow();
        }
    }

    private void readIntentData() {
        externalLoginUri = getIntent().getData(); // Login externo, admite token
    }

    private void setupToolbar() {
        // Makes the binding's toolbar the action bar so getSupportActionBar returns it below.
        setSupportActionBar(viewBinding.toolbarLogin);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            // The assert only has effect when assertions are enabled; otherwise a null drawable
            // would throw at the next line.
            assert upArrow != null;
            // SRC_ATOP tints only the arrow's opaque pixels, making the stock back icon white
            // whatever its original colour.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE,BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setTitle("");
        }
    }

    // ----- Inicialización Flujo Login -----

    /**
     * Inicia el flujo de login
     */
    private void initLoginFlow() {
        // Order matters: fingerprint setup may show default views or a dialog first, then
        // restoreLastUser can hide the username field and show the greeting, and the listeners are
        // attached last. invalidateLoginWithFingerprint calls this method again after a reset.
        setupTextWatchers();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setupFingerprintLogin();
        restoreLastUser();
        setupClickListeners();
    }
    /**
     * Carga datos persistidos de un último login (Username)
     */
    private void restoreLastUser() {
        // The saved user only counts when both a stored name and a non-empty last username exist.
        // In that case the greeting replaces the invite text, the user field is filled but its
        // container hidden, and the reset link appears so another user can log in.
        String userS = AppCrueCryptedPrefs.getInstance().getLastUsername();
        viewBinding.txtUniversityName.setText((AppInfoDataModel.getInstance().getAppConfig().getUniversity() != null ?
                                        AppInfoDataModel.getInstance().getAppConfig().getUniversity().getName() : ""));
        if (AppCrueCryptedPrefs.getInstance().nameExists() && !StringUtils.isEmptyOrNull(userS)) {
            setLoginTitle();
            viewBinding.txtInputEdtUser.setText(userS);
            viewBinding.txtInputUserParent.setVisibility(View.GONE);
            viewBinding.txtResetUser.setVisibility(View.VISIBLE);
        }
        // Makes size changes inside rlLogin animate when children show or hide. It needs the
        // layout to provide a LayoutTransition, because getLayoutTransition returns null
        // otherwise.
        viewBinding.rlLogin.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }
    /**
     * Configura los Listeners para los EditText (Username, Password)
     */
    private void setupTextWatchers() {
        // Each watcher gets its own field, the other field, the login button and an icon. The user
        // watcher also gets the help icon and the password watcher gets the visibility toggle.
        if (viewBinding.userId.getEditText() != null)
            viewBinding.userId.getEditText().addTextChangedListener(
                    new LoginTextWatcher(viewBinding.userId, viewBinding.txtInputUserParent, viewBinding.passwordId, viewBinding.loginBtn, viewBinding.imgMoreInfoUser, this)
            );
        if (viewBinding.passwordId.getEditText() != null) {
            // Pressing Enter in the password field submits through onPasswordKey, the same as
            // tapping the login button.
            viewBinding.passwordId.getEditText().setOnKeyListener((v1, keyCode, event) -> onPasswordKey(v1, keyCode, event));
            viewBinding.passwordId.getEditText().addTextChangedListener(
                    new LoginTextWatcher(viewBinding.passwordId, viewBinding.txtInputUserParent, viewBinding.userId, viewBinding.loginBtn, viewBinding.imgVisibilityPass, this)
            );
        }
        // Used for accessibility: screen readers announce the configured login help text on the
        // help icon, or nothing when the app config is not loaded.
        viewBinding.imgMoreInfoUser.setContentDescription(AppInfoDataModel.getInstance().getAppConfig() != null
                                                            ? AppInfoDataModel.getInstance().getAppConfig().getLoginHelp() : "");
    }

    private boolean onPasswordKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter submits and is consumed. The matching key-up returns false,
        // so one press triggers one login.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
            login();
            return true;
        }
        return false;
    }
    /**
     * Valida la existencia de huella compatible, la versión del SO, si el usuario tiene huella almacenada, mostrar popup de validacion
     */
    private void setupFingerprintLogin() {
        // Cases: no usable reader means default views. Enrolled with a stored username and
        // password shows the fingerprint dialog at once. Enrolled with a username but no password
        // falls back to the form with its prompt. Enrolled with no username resets and restarts
        // the flow. Not enrolled only shows the fingerprint button.
        fingerPrintManager = new FingerPrintEncryptionManager(this);
        if (fingerPrintManager.checkFingerPrintAvailable(this, AppInfoDataModel.getInstance().getAppConfig())) {
            viewBinding.btnLoginFinger.setVisibility(View.VISIBLE);
            if (AppCrueCryptedPrefs.getInstance().getFingerprintEnrolled()) { //Tiene huella almacenada
                if (AppCrueCryptedPrefs.getInstance().getLastUsername() != null) {
                    if (AppCrueCryptedPrefs.getInstance().getLastStoredPassword() != null)
                        showLoginFingerprintDialog();
                    else {//Se deja hacer login normal
                        restoreLoginFields(true);
                    }
                } else {//Se encontró huella sin username
                    // The enrolled flag without a username cannot be used, so the stored user is
                    // cleared and initLoginFlow runs again from the start.
                    invalidateLoginWithFingerprint();
                }
            }
        } else {//No dispone de lector de huella, o esta no podía inicializarse, flujo normal
            showDefaultViews();
        }
    }
    // ----- Manejo de Views  -----

    private void setupClickListeners() {
        // Every tappable view except the password toggle shares one OnSafeClickListener, which
        // routes by view id in onSafeClick.
        viewBinding.txtResetUser.setOnClickListener(safeClickListener);
        viewBinding.loginBtn.setOnClickListener(safeClickListener);
        viewBinding.btnLoginFinger.setOnClickListener(safeClickListener);
        viewBinding.imgVisibilityPass.setOnClickListener(visibilityClickListener);
        viewBinding.imgMoreInfoUser.setOnClickListener(safeClickListener);

        View root = viewBinding.getRoot();
        // The global layout callback fires on every layout pass of the root, which is how keypad
        // show and hide are detected without a direct keyboard API.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeypadVisibility(root));
    }

    private void checkKeypadVisibility(View rootView){

        Rect r = new Rect();
        // The visible display frame shrinks when the soft keypad covers the window, so its bottom
        // edge moves up.
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // Example: root height 2000 and visible bottom 1200 give 800, above the 15% line of 300,
        // so the keypad counts as shown. A bottom of 1900 (only a navigation bar) gives 100, below
        // 300, so it counts as hidden.
        int keypadHeight = screenHeight - r.bottom;

        Log.d(TAG, "keypadHeight = " + keypadHeight);

        if (keypadHeight > screenHeight * 0.15) { //El teclado ocupa mas del 15% de la pantalla
            if (!keypadVisible) { //El teclado aparece
                keypadVisible = true;
                updateKeypadLayout(true);
            }
        } else {
            if (keypadVisible) { //El teclado desaparece
                keypadVisible = false;
                updateKeypadLayout(false);
            }
        }
    }

    /**
     * Routes each click by view id. The fingerprint button only acts on API 23+, matching the API
     * level where loginFinger's fingerprint classes exist.
     */
    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.txtResetUser:
                    resetUser();
                    break;
                case R.id.imgMoreInfoUser:
                    // A null error makes moreInfo show only the configured login help.
                    moreInfo(null);
                    break;
                case R.id.loginBtn:
                    login();
                    break;
                case R.id.btnLoginFinger:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) loginFinger();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * A plain listener rather than the safe one, so repeated taps on the eye icon toggle
     * visibility each time.
     */
    private final View.OnClickListener visibilityClickListener = (View view) -> onVisibilityClick(view);
    /**
     * Inicia un nuevo Login
     */
    public void resetUser() {
        // Clears every USER-type encrypted preference, then resets the form to an empty,
        // error-free username field with focus. This method is reached from the reset link, from
        // onCreate, and from the fingerprint error paths.
        AppCrueCryptedPrefs.getInstance().clearPreferences(CryptAsimHelper.PrefsType.USER);
        showDefaultViews();
        viewBinding.txtInputEdtUser.setText(""); //Limpiar texto username
        viewBinding.userId.setError(null); // Eliminar error
        viewBinding.userId.setErrorEnabled(false); // Eliminar error
        viewBinding.txtInputEdtUser.requestFocus();
    }
    /**
     * Muestra los textview por defecto para hacer login
     */
    private void showDefaultViews() {
        // Shows the full form: university name (blank if config or university is missing), the
        // generic login title in place of any greeting, the username field, and no reset link.
        AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();
        if (appInfo != null) {
            viewBinding.txtUniversityName.setText(appInfo.getUniversity() != null ? appInfo.getUniversity().getName() : "");
        } else {
            Log.w(TAG, "resetViews: Can't recover APPINFO data nor UNIVERSITY NAME !!!!!");
            viewBinding.txtUniversityName.setText("");
        }
        viewBinding.txtLoginInvite.setVisibility(View.VISIBLE);
        viewBinding.txtLoginInvite.setText(getResources().getString(R.string.LOGIN_TITLE));
        viewBinding.txtInputUserParent.setVisibility(View.VISIBLE);
        viewBinding.txtResetUser.setVisibility(View.GONE);
    }
    /**
     * Logout por huella con invalidación de los campos de login
     */
    public void invalidateLoginWithFingerprint() {
        // resetUser clears the stored user and shows default views; initLoginFlow then rebuilds
        // watchers, fingerprint state and listeners from that clean state.
        resetUser();
        initLoginFlow();
    }
    // ----- Metodos Logica -----
    /**
     * Metodo para mostrar dialog huella digital en el login, que devolvera la huella mediante el valor en texto almacenado (encriptado o no)
     * en el valor password de referencia.
     */
    public void loginFinger() {
        // Stored credentials win. Each one falls back to the matching field's text when the stored
        // value is empty, and an empty field becomes null, which skips the network call.
        fingerprintUsername = AppCrueCryptedPrefs.getInstance().getLastUsername();
        fingerprintPassword = AppCrueCryptedPrefs.getInstance().getLastStoredPassword();
        if (StringUtils.isEmptyOrNull(fingerprintUsername))
            fingerprintUsername = viewBinding.userId.getEditText().getText().toString().isEmpty() ? null : viewBinding.userId.getEditText().getText().toString();
        if (StringUtils.isEmptyOrNull(fingerprintPassword))
            fingerprintPassword = !viewBinding.passwordId.getEditText().getText().toString().isEmpty() ? viewBinding.passwordId.getEditText().getText().toString() : null;

        if (fingerprintUsername != null && fingerprintPassword != null) {

            // The fingerprint flag makes completeLogin only check the credentials: nothing is
            // saved and user info is not fetched, and on success the enrollment dialog opens.
            loginWithFcmToken(fingerprintUsername, fingerprintPassword, true,
                    new LoginCallback() {
                        @Override
                        public void OnLoginCredentialsOk() {
                            showValidateFingerprintDialog();
                        }

                        @Override
                        public void OnLoginCredentialsError(String... exception) {
                            // An error with arguments shows the generic error and reopens the
                            // username field. A bare error shows the credentials message and keeps
                            // the stored username hidden if one exists.
                            if (exception != null && exception.length > 0)  {
                                NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                                restoreLoginFields(false);
                            } else {
                                NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.LOGIN_CREDENTIALS_ERROR), Toast.LENGTH_LONG);
                                restoreLoginFields(true);
                            }
                        }
                    });
        } else {
            // Without both values fingerprint enrollment cannot start, so the form is restored
            // with its enter-credentials prompt.
            restoreLoginFields(true);
        }
    }

    /**
     * Realiza el login completo (No por huella), si externallogin -> Modulo de login externo, sino el flujo comun.
     */
    public void login() {
        logAccessLogin();
        // A form login always drops fingerprint enrollment. Only a completed validation dialog
        // sets it back to true.
        AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(false);
        // The password field text is saved before any check; requireNonNull throws if the EditText
        // returns null text.
        AppCrueCryptedPrefs.getInstance().savePassword(Objects.requireNonNull(viewBinding.txtInpuEdtPass.getText()).toString());
        AppInfoResponse appInfoResponse = AppInfoDataModel.getInstance().getAppConfig();
        // The remote config's externalLogin flag sends the user to the library's external login
        // instead of the form; the result comes back later as a token URI handled by
        // checkExternalLogin.
        if (appInfoResponse != null && appInfoResponse.getRemoteConfig() != null
                && appInfoResponse.getRemoteConfig().externalLogin) // EXTERNAL LOGIN
            AppcrueApplication.getAppInstance().getConnectComponent().getExeInterface().goExternalLogin(this);
        else
            loginWithForm();// NORMAL LOGIN
    }

    private void loginWithCredentials(String username, String password, LoginCallback... callback) {
        // Uses the non-fingerprint mode, so success stores the username and backend token and goes
        // on to fetch user info.
        loginWithFcmToken(username, password, false, callback);
    }

    private void loginWithForm() {
        String userS = AppCrueCryptedPrefs.getInstance().getLastUsername();
        // A hidden username container means restoreLastUser or restoreLoginFields filled it from
        // the stored user, so the stored value is used; otherwise the typed text is.
        String username = (viewBinding.txtInputUserParent.getVisibility() == View.GONE && !StringUtils.isEmptyOrNull(userS)) ?
                userS : viewBinding.userId.getEditText().getText().toString();
        String password = viewBinding.passwordId.getEditText().getText().toString();
        loginWithFcmToken(username, password, false, new LoginCallback() {
            @Override
            public void OnLoginCredentialsOk() {
                Log.d(TAG, "OnLoginCredentialsOk: SUCCESS LOGIN");
            }

            @Override
            public void OnLoginCredentialsError(String... exception) {
                // Errors with arguments come from fetchUserInfo (user info failed after login) and
                // reopen the form with the prompt. Bare errors come from completeLogin, which
                // already showed its own message.
                restoreLoginFields((exception != null && exception.length > 0));
            }
        });
    }

    /**
     * Realiza login con token de Twinpush en caso de estar habilitado, de lo contrario utiliza token de Firebase.
     */
    private void loginWithFcmToken(String username, String password, boolean isLoginFromFingerprint, LoginCallback... callback) {
        // Both values are trimmed for the request, but the untrimmed username is passed on and
        // stored as the last username. Example: " ana " logs in as "ana" but is saved as " ana ".
        // A null username throws here.
        String trimmedUsername = username.trim();
        String trimmedPassword = password.trim();
        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        // The loader is shown before the async token fetch and hidden by each of completeLogin's
        // server callbacks.
        showLoader(true);
        // The listener runs on success and on failure, so completeLogin must check the task
        // itself.
        tokenTask.addOnCompleteListener((Task<String> task) -> completeLogin(trimmedUsername, trimmedPassword, isLoginFromFingerprint, username, callback, task));
    }

    /**
     * Terminar el login.
     */
    private void completeLogin(String username, String password, boolean isLoginFromFingerprint, String userS, LoginCallback[] callback, Task<String> task) {
        String fcmToken = null;
        String twinPushId = null;
        // With TwinPush the device id is sent and the Firebase token ignored. Otherwise the
        // Firebase token is sent only if the task succeeded; a failed task sends null and the
        // login still goes ahead. The app config must be loaded.
        if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            twinPushId = TwinPushUtils.getInstance(LoginActivity.this).getTwinPushSDK().getDeviceId();
        } else {
            if (task.isSuccessful()) {
                fcmToken = task.getResult();
            }
        }
        if (libConnect != null) {
            // The fourth slot, which completeExternalLogin fills with the OAuth token, is null for
            // credential logins.
            LoginParameters loginParameters = new LoginParameters(username, password, twinPushId, null, fcmToken);
            libConnect.getExeInterface().doLogin(loginParameters, new ServicesCallbacks.Login() {
                @Override
                public void onSuccess(String backendToken) {
                    showLoader(false);
                    // Normal logins persist the username and token and fetch user info; when the
                    // backend token is null, no callback fires. Fingerprint checks only report
                    // success.
                    if (!isLoginFromFingerprint) {
                        AppCrueCryptedPrefs.getInstance().setLastUsername(userS);
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(backendToken);
                        Log.i(TAG, "onSuccess: Login with component library");
                        if (backendToken != null) {
                            fetchUserInfo(backendToken, callback);
                        }
                    } else {
                        if (callback != null && callback.length > 0) {
                            callback[0].OnLoginCredentialsOk();
                        }
                    }
                }

                @Override
                public void onFailed(String message, Integer code) {
                    showLoader(false);
                    Log.e(TAG, "onFailed: Login with component library [" + message + "], code -> " + code);
                    // Fingerprint checks and null codes show nothing here. -1 means no connection,
                    // 401 opens the help alert with the credentials error, and 409 opens the
                    // blocking alert.
                    if (!isLoginFromFingerprint && code != null) {
                        Resources resources = getResources();
                        if (code == -1) {
                            NavigationManager.showCustomToast(LoginActivity.this,
                                    resources.getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                        } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            moreInfo(resources.getString(R.string.LOGIN_CREDENTIALS_ERROR));
                        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
                            showBlockLoginAlert(409, getResources().getString(R.string.ALERT_BLOCK_LOGIN));
                        } else {
                            NavigationManager.showCustomToast(LoginActivity.this,
                                    resources.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                        }
                    }
                    // The error is reported with no arguments, which callers read as a failure
                    // already shown to the user.
                    if (callback != null && callback.length > 0) {
                        callback[0].OnLoginCredentialsError();
                    }
                }

                @Override
                public void onApiError(LoginApiError apiError) {
                    showLoader(false);
                    Log.e(TAG, "onApiError:" + apiError.getMessage());
                    // Only form logins show the API message, or the credentials message when it
                    // has none; fingerprint callers show their own.
                    if (!isLoginFromFingerprint) {
                        if (apiError != null && apiError.getMessage() != null) {
                            NavigationManager.showCustomToast(LoginActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                        } else {
                            NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.LOGIN_CREDENTIALS_ERROR), Toast.LENGTH_LONG);
                        }
                    }
                    if (callback != null && callback.length > 0) {
                        callback[0].OnLoginCredentialsError();
                    }
                }
            });
        } else {
            // Without the connect component the login cannot run; a toast is shown and no callback
            // fires.
            Log.e(TAG, "internalLogin: Comms componment instance is null!!!");
            NavigationManager.showCustomToast(LoginActivity.this,
                    getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        }
    }

    private void fetchUserInfo(String token, LoginCallback... callback) {
        Log.d(TAG, "checkUserInfo");
        // Second step after doLogin: the backend token loads the profile that decides between home
        // and disclaimers.
        libConnect.getExeInterface().getUserInfo(token, new ServicesCallbacks.UserInfo() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                Log.d(TAG, "onSuccess: UserInfoResponse -> " + userInfoResponse);
                if (userInfoResponse != null) {
                    // Preferences are checked against the returned user and TwinPush is configured
                    // with it before any navigation. After that, Seldatro is set up either with
                    // the access token or, when the config flag is on, with a university token
                    // from UserDataViewModel.
                    Configuration.checkClearPrefs(userInfoResponse);
                    Configuration.configureTwinpushWithUserInfo(LoginActivity.this, userInfoResponse);
                    if ((AppInfoDataModel.getInstance().getAppConfig().getSeldatroUnivTokenPresent() != null &&
                            AppInfoDataModel.getInstance().getAppConfig().getSeldatroUnivTokenPresent())) {
                        observeUniversityToken(userInfoResponse,callback);
                    } else {
                        Configuration.configureSeldatroWithToken(userInfoResponse, userInfoResponse.accessToken);
                        onUserInfoLoaded(userInfoResponse,callback);
                    }
                } else {
                    if (callback != null && callback.length > 0) {
                        // Carries a message so that loginWithForm treats it as a post-login
                        // failure and shows its enter-credentials prompt.
                        callback[0].OnLoginCredentialsError("Error USERINFO IS NULL");
                    }
                }

            }
            @Override
            public void onError(String mensaje, Integer code) {
                Log.e(TAG, "onError: " + mensaje + " code " + code);
                // Logged to Crashlytics with the code and message as custom keys before the caller
                // is told.
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code)
                        .addCustomKey("SERVICE_RESPONSE_MESSAGE", mensaje)
                        .logException("ServicesAnalytics", "getUserInfo()->onError()");
                if (callback != null && callback.length > 0) {
                    callback[0].OnLoginCredentialsError("Error user info "+mensaje+" CODE: "+code);
                }
            }
        });
    }
    /**
     * Al volver de un login externo se recibe el redirect con un token.
     * Se utiliza ese token junto al id de Twinpush o el token de Firebase para hacer login con token externo
     */
    private void loginWithExternalToken(String tokenOAuth) {
        // The complete listener also runs for failed tasks; the failure listener only adds the
        // error toast and log. See completeExternalLogin for how the two combine.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener((Task<String> task) -> completeExternalLogin(tokenOAuth, task))
                .addOnFailureListener(this::onTokenFailure);
    }

    private void completeExternalLogin(String tokenOAuth, Task<String> task) {
        String appToken = null;
        String deviceId = null;
        if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {

            deviceId = TwinPushUtils.getInstance(LoginActivity.this).getTwinPushSDK().getDeviceId();
        } else {
            // Unlike completeLogin, a failed token task stops the login here. The
            // failure listener added in loginWithExternalToken handles the failed case separately.
            if (!task.isSuccessful()) {
                return;
            }
            appToken = task.getResult();
        }
        // Looked up again rather than using the field, so this path does not depend on the value
        // cached in onCreate.
        LibConnect libConnect = AppcrueApplication.getAppInstance().getConnectComponent();
        if (libConnect != null) {
            // No username or password: the backend identifies the user by the OAuth token, and the
            // push id or Firebase token is attached as in completeLogin.
            LoginParameters loginParams = new LoginParameters(null, null, deviceId, tokenOAuth, appToken);
            libConnect.getExeInterface().doLoginWithExternalToken(loginParams, new ServicesCallbacks.Login() {
                @Override
                public void onSuccess(String backendToken) {
                    // The token is saved before user info is requested; fetchUserInfoFromConnect
                    // later overwrites it with the user's access token.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(backendToken);
                    fetchUserInfoFromConnect(backendToken);
                    showAutoLoginAnimation(false);
                }
                @Override
                public void onFailed(String message, Integer code) {
                    Log.e(TAG, "onFailed: [" + message + "] -> code: " + code);
                    // With a code, the user sees a no-internet or generic toast, the event goes to
                    // Crashlytics, and the screen is replaced by the public info screen. A null
                    // code only logs.
                    if (code != null) {
                        if (code != -1)
                            NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                        else
                            NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                        AppCrueFirebaseCrashlyticsLogger.getInstance()
                                .addCustomKey("RESPONSE_CODE", code)
                                .addCustomKey("RESPONSE_MESSAGE", message)
                                .addCustomKey("APP_BEHAVIOR", "show message :" + ((-1 == code) ? getResources().getString(R.string.NO_INTERNET_BODY) : getResources().getString(R.string.OTHER_ERROR)))
                                .addCustomKey("APP_BEHAVIOR2", "go to showPublicInfoActivity()")
                                .logException("LogicAnalyticsError", "doLoginWithExternalToken()->onFailed()");
                        openPublicInfo();
                        finish();
                    }
                }
                @Override
                public void onApiError(LoginApiError loginApiError) {
                    if (loginApiError.getMessage() != null) {
                        AppCrueFirebaseCrashlyticsLogger.getInstance()
                                .addCustomKey("RESPONSE_CODE", loginApiError.getCode())
                                .addCustomKey("RESPONSE_MESSAGE", loginApiError.getMessage())
                                .addCustomKey("RESPONSE_ERROR", loginApiError.getError())
                                .addCustomKey("APP_BEHAVIOR", "go to showPublicInfoActivity()")
                                .logException("LogicAnalyticsError", "doLoginWithExternalToken()->onApiError()");
                        // Code 510 shows the blocking alert and stays on this screen. Any other
                        // API error with a message toasts it and leaves for public info.
                        if (loginApiError.getCode() == 510) {
                            showBlockLoginAlert(510, loginApiError.getMessage());
                        } else {
                            NavigationManager.showCustomToast(LoginActivity.this, loginApiError.getMessage(), Toast.LENGTH_LONG);
                            openPublicInfo();
                            finish();
                        }
                    }
                }
            });
        } else {
            Log.e(TAG, "doLoginExternal: EL COMPONENTE DE COMMS, ES NULO, NO HA PODIDO SER INSTANCIADO!!!!");
            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey("OBJECT_NULL", "AppcrueApplication.getAppInstance().getConnectComponent()")
                    .addCustomKey("APP_BEHAVIOR", "shown message " + getResources().getString(R.string.OTHER_ERROR))
                    .logException("LogicAnalyticsError", "doLoginExternal()");
            NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        }
    }

    private void onTokenFailure(Exception e) {
        // Passing false leaves the animation views as they are; showAutoLoginAnimation only
        // changes views when asked to show.
        showAutoLoginAnimation(false);
        AppCrueFirebaseCrashlyticsLogger.getInstance()
                .addCustomKey("APP_BEHAVIOR", "shown message " + getResources().getString(R.string.OTHER_ERROR))
                .logException("LogicAnalyticsError", "firebaseInsId -> addOnFailureListener()");
        NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
    }

    private void fetchUserInfoFromConnect(String backendToken) {
        Log.d(TAG, "getUserInfoFromConnectLibrary");

        // Gets the library instance through LibConnect.getInstance instead of the cached
        // component; no callbacks are passed on because the external path has no caller waiting.
        LibConnect.getInstance(this).getExeInterface().getUserInfo(backendToken, new ServicesCallbacks.UserInfo() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                Log.d(TAG, "onSuccess: " + userInfoResponse);
                // Replaces the backend token saved after doLoginWithExternalToken with the access
                // token from the profile.
                AppCrueCryptedPrefs.getInstance().saveBackendToken(userInfoResponse.accessToken);
                Configuration.checkClearPrefs(userInfoResponse);
                Configuration.configureTwinpushWithUserInfo(LoginActivity.this, userInfoResponse);
                if ((AppInfoDataModel.getInstance().getAppConfig().getSeldatroUnivTokenPresent() != null &&
                        AppInfoDataModel.getInstance().getAppConfig().getSeldatroUnivTokenPresent())) {
                    // Same branching as fetchUserInfo, but without callbacks, so success ends in
                    // onUserInfoLoaded alone.
                    observeUniversityToken(userInfoResponse); // SE DELEGA EL CONFIGURE SELDATRO
                } else {
                    Configuration.configureSeldatroWithToken(userInfoResponse, userInfoResponse.accessToken); // SE HACE EL CONFIG SELDATRO
                    onUserInfoLoaded(userInfoResponse); // SE TERMINA EL LOGIN
                }
            }

            @Override
            public void onError(String message, Integer code) {
                Log.e(TAG, "onError: " + message + " code: " + code);
                // Any coded error ends the external login on the public info screen. -1 picks the
                // no-internet text for both the toast and the logged behaviour.
                if (code != null) {
                    if (code != -1)
                        NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                    else
                        NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey("SERVICE_RESPONSE_CODE", code)
                            .addCustomKey("SERVICE_RESPONSE_MESSAGE", message)
                            .addCustomKey("APP_BEHAVIOR", "show message :" + ((-1 == code) ? getResources().getString(R.string.NO_INTERNET_BODY) : getResources().getString(R.string.OTHER_ERROR)))
                            .addCustomKey("APP_BEHAVIOR2", "showPublicInfoActivity()")
                            .logException("LogicAnalyticsError", "getUserInfo()->onError()");
                    openPublicInfo();
                    finish();
                }
            }
        });
    }

    private void showAutoLoginAnimation(boolean show) {
        if (show) {
            // Hides the form and access button and shows the animation; the external path never
            // shows the form views, since setupToolbar and initLoginFlow do not run on it.
            viewBinding.lyLoginPannel.setVisibility(View.GONE);
            viewBinding.lyAutoLoginAnimation.setVisibility(View.VISIBLE);
            viewBinding.lyAccessButton.setVisibility(View.GONE);
        }
    }
    /**
     * Guarda los datos del usuario y navega a la home o muestra los disclaimers. Hemos hecho login correctamente
     */
    @SuppressWarnings("ConstantConditions")
    private void onUserInfoLoaded(UserInfoResponse userInfoResponse, LoginCallback ... callback) {
        // Webview data for the previous session is cleared even when the response is null; nothing
        // else happens in that case and no callback fires.
        AppCrueCryptedPrefs appCrueCryptedPrefs = AppCrueCryptedPrefs.getInstance();
        UserInfoDataModel.getInstance().clearWebview();

        if (userInfoResponse != null) {
            AppcrueApplication.getAppInstance().getDBManager().updateUserInfoCache(userInfoResponse);
            // The first name stored here is what setLoginTitle shows in the greeting on the next
            // launch.
            appCrueCryptedPrefs.saveName(userInfoResponse.firstName);

            // Accepted login privacy goes straight home. Otherwise the disclaimer view model is
            // observed and the user must accept before home is reached.
            if (userInfoResponse.isLoginPrivacyAccepted()) {
                navigateToHome();
            } else {
                //LOGIN DISCLAIMER
                observeDisclaimers();
            }
            // Vertical de Ventajas
            if (userInfoResponse.isPromoPrivacyAccepted()) {
                appCrueCryptedPrefs.setVentajasDisclaimer();
            } else {
                appCrueCryptedPrefs.removeVentajasDisclaimer();
            }

            // Vertical QR Campus
            if (userInfoResponse.existQRPrivacy()) {
                // A null acceptance value counts as not accepted, so the QR flag is only true when
                // the server says true.
                appCrueCryptedPrefs.setQrDisclaimer(userInfoResponse.isQRPrivacyAccepted() != null ? userInfoResponse.isQRPrivacyAccepted() : false);
            } else {
                appCrueCryptedPrefs.removeQrDisclaimer();
            }
            // Reported after navigation or disclaimers are requested and the flags written;
            // loginFinger's enrollment flow and loginWithForm treat it as success.
            if (callback != null && callback.length > 0) {
                callback[0].OnLoginCredentialsOk();
            }
        }
    }

    private void observeUniversityToken(UserInfoResponse userInfoResponse, LoginCallback ... callback) {
        // All three are observed with this activity as lifecycle owner, so delivery stops when it
        // is destroyed. The loading value drives the shared loader while the token is fetched.
        userDataViewModel.getLoading().observe(this, this::showLoader);
        userDataViewModel.getUniversityToken().observe(this, token -> onUniversityTokenReady(userInfoResponse,callback,token));
        userDataViewModel.getUniversityTokenError().observe(this, this::onUniversityTokenError);
    }

    private void onUniversityTokenReady(UserInfoResponse userInfoResponse, LoginCallback[] callback, String token) {
        // Seldatro is configured with the university token here instead of the user's access
        // token.
        Configuration.configureSeldatroWithToken(userInfoResponse, token); //SE HACE EL CONFIG SELDATRO CON TOKEN UNIV
        onUserInfoLoaded(userInfoResponse,callback);// SE TERMINA EL LOGIN
    }

    private void onUniversityTokenError(Integer integer) {
        Log.e(TAG, "onChanged: No se pudo inicializar al módulo SELDATRO TOKEN UNIV-> ERROR");
        // Without the university token the session is dropped: user info is reset and a logout
        // event is raised.
        UserInfoDataModel.getInstance().resetUserInfo(this);
        launchLogoutEvent(true);
    }

    private void observeDisclaimers() {
        // The disclaimer content opens the dialog; an error code goes to onLoginErrorCode.
        disclaimersViewModel.getDisclaimer().observe(this, this::onDisclaimerInfo);
        disclaimersViewModel.getError().observe(this, this::onLoginErrorCode);
    }

    private void onDisclaimerInfo(LibConnectDisclaimersInfoResponse disclaimerResponse) {
        if (disclaimerResponse != null) {
            showDisclaimerLogin(disclaimerResponse);
        }
    }

    private void onLoginErrorCode(Integer code) {
        // The generic toast always shows. 401 logs out with false, 409 raises a restart event, and
        // any other code resets user info and logs out with true.
        NavigationManager.showCustomToast(LoginActivity.this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            launchLogoutEvent(false);
        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
            launchRestartEvent();
        } else {
            UserInfoDataModel.getInstance().resetUserInfo(LoginActivity.this);
            launchLogoutEvent(true);
        }
    }

    // ----- Huella Digital -----

    /**
     * Show the dialog to capture the finger
     * */
    public void showLoginFingerprintDialog() {
        // Refreshes the static username from preferences, because the decrypted password will be
        // sent with it.
        fingerprintUsername = AppCrueCryptedPrefs.getInstance().getLastUsername();
        loginFingerprintDialog = new LoginFingerprintDialog();
        loginFingerprintDialog.show(getSupportFragmentManager(), "LoginFingerprintAuthenticationFragment");
        loginFingerprintDialog.setLoginCancelAlertCallbacks(new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                // Accepting the cancel alert stops the sensor and drops the fingerprint user,
                // returning to a fresh form.
                if (fingerPrintManager != null)
                    fingerPrintManager.stopAuthentication();
                invalidateLoginWithFingerprint();
            }

            @Override
            public void onCancel() {
                //NOT USED
            }

            @Override
            public void onCustomButtonClicked() {
                //NOT USED
            }
        });
        // The listener is installed after the dialog is shown and before decoding starts, so the
        // dialog exists when results arrive.
        setFingerprintAuthListener();
    }

    private void setFingerprintAuthListener() {
        if (fingerPrintManager != null) {
            fingerPrintManager.setAuthenticationForDescResultListener(new FingerPrintEncryptionManager.AuthenticationResultListener() {
                @Override
                public void onSucceded(FingerprintManager.AuthenticationResult result) {
                    // Decryption happens as soon as the finger is accepted; the result waits in a
                    // local until the success animation ends.
                    String passawordDecripted = fingerPrintManager.decryptMessage();
                    loginFingerprintDialog.goSuccessFulAnimation(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            //NOT USED
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loginFingerprintDialog.dismissAllowingStateLoss();
                            fingerPrintManager.stopAuthentication();
                            // Non-fingerprint mode, so a correct password stores the user and
                            // token and continues to user info; a rejected one logs the app out
                            // via AppInfoDataModel.
                            loginWithCredentials(fingerprintUsername, passawordDecripted, new LoginCallback() {
                                @Override
                                public void OnLoginCredentialsError(String... exception) {
                                    Log.e(TAG, "OnLoginCredentialsError: " + Arrays.toString(exception));
                                    AppInfoDataModel.getInstance().doLogout(LoginActivity.this);
                                }

                                @Override
                                public void OnLoginCredentialsOk() {
                                    // Nothing to do
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            //NOT USED
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            //NOT USED
                        }
                    });
                }
                @Override
                public void onFailed(int code, String exception) {
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey("RESPONSE_CODE", code)
                            .addCustomKey("RESPONSE_MESSAGE", exception)
                            .addCustomKey("APP_BEHAVIOR", "goErrorAnimation()")
                            .logException("LogicAnalyticsError", "setAuthenticationForDescResultListener()->onFailed()");
                    // A failed read only plays the error animation and resets it; authentication
                    // is not stopped, so the user can try again.
                    loginFingerprintDialog.goErrorAnimation(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            //NOT USED
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loginFingerprintDialog.resetAnimation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            //NOT USED
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            //NOT USED
                        }
                    });
                }
                @Override
                public void onError(int code, String... exception) {
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey("RESPONSE_CODE", code)
                            .addCustomKey("RESPONSE_MESSAGE", exception != null && exception.length > 0 ? exception[0] : "")
                            .addCustomKey("APP_BEHAVIOR", "invalidateLoginWithFingerprint()")
                            .logException("LogicAnalyticsError", "setAuthenticationForDescResultListener()->onError()");
                    if (exception != null && exception.length > 0) {
                        Log.w(TAG, "onError: " + exception[0]);
                    }
                    // An error ends fingerprint login: the dialog closes, the sensor stops, and
                    // the stored user is cleared and the form rebuilt.
                    if (loginFingerprintDialog != null) {
                        loginFingerprintDialog.dismissAllowingStateLoss();
                    }
                    fingerPrintManager.stopAuthentication();
                    invalidateLoginWithFingerprint();
                }
            });

            // Starts decryption-mode authentication; results arrive through the listener set
            // above.
            fingerPrintManager.startAuthenticationForDecoding(getApplicationContext());
        }
    }

    private void enrollFingerprintOnUi() {
        // The enrolled flag is written on the UI thread. The static helper holds no reference to
        // this instance.
        runOnUiThread(LoginActivity::markFingerprintEnrolled);
    }

    private static void markFingerprintEnrolled() {
        AppCrueCryptedPrefs.getInstance().saveFingerprintEnrolled(true);
    }

    /**
     * Show the dialog to validate the finger
     * */
    public void showValidateFingerprintDialog() {

        // Built before the manager check. Without a manager it is never shown, but the field is
        // still set, which onPause notices.
        validateFingerprintDialog = new ValidateFingerprintDialog();

        validateFingerprintDialog.setCallbacks(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {//No implementado
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Success ends enrollment: the dialog closes, the enrolled flag is set, and a full
                // login runs with the same credentials with no callback.
                validateFingerprintDialog.dismissAllowingStateLoss();
                enrollFingerprintOnUi();
                loginWithCredentials(fingerprintUsername, fingerprintPassword);
            }

            @Override
            public void onAnimationCancel(Animator animation) {//No implementado
            }

            @Override
            public void onAnimationRepeat(Animator animation) {//No implementado
            }
        }, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {//No implementado
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the error animation the dialog resets so the user can place the finger
                // again.
                validateFingerprintDialog.resetAnimations();
            }

            @Override
            public void onAnimationCancel(Animator animation) {//No implementado
            }

            @Override
            public void onAnimationRepeat(Animator animation) {//No implementado
            }
        }, this::cancelFingerprintValidation);

        if (fingerPrintManager != null) {
            fingerPrintManager.setAuthenticationForEncResultListener(new FingerPrintEncryptionManager.AuthenticationResultListener() {
                @Override
                public void onSucceded(FingerprintManager.AuthenticationResult result) {
                    // Stores the encrypted form of the plain password captured in loginFinger;
                    // setFingerprintAuthListener decrypts it on later launches.
                    fingerPrintManager.encryptMessage(fingerprintPassword);

                    validateFingerprintDialog.goSuccessFullAnimation();
                }
                @Override
                public void onFailed(int code, String exception) {
                    validateFingerprintDialog.goErrorAnimation();
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey("RESPONSE_CODE", code)
                            .addCustomKey("RESPONSE_MESSAGE", exception)
                            .logException("LogicAnalyticsError", "setAuthenticationForEncResultListener()->onFailed()");
                }
                @Override
                public void onError(int code, String... exception) {
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey("RESPONSE_CODE", code)
                            .addCustomKey("RESPONSE_MESSAGE", exception != null && exception.length > 0 ? exception[0] : "")
                            .logException("LogicAnalyticsError", "setAuthenticationForEncResultListener()->onError()");
                    if (exception != null && exception.length > 0) {
                        Log.w(TAG, "onError: " + exception[0]);
                    }
                    // resetUser clears stored USER data, and invalidateLoginWithFingerprint resets
                    // again and rebuilds the form.
                    resetUser();
                    invalidateLoginWithFingerprint();
                }
            });
            // If authentication is no longer possible (the toast mentions a changed keystore),
            // enrollment is abandoned and the form restarts instead of showing the dialog.
            if (fingerPrintManager.checkAuthenticationPossible(this.getApplicationContext())) {
                validateFingerprintDialog.showAllowingStateLoss(getSupportFragmentManager(), "ValidateFingerprintAuthenticationFragment");
                fingerPrintManager.startAuthenticationForEncoding();
            } else {
                NavigationManager.showCustomToast(this, "Keystore changed, retry...", Toast.LENGTH_LONG);
                fingerPrintManager.stopAuthentication();
                invalidateLoginWithFingerprint();
            }
        }
    }
    /**
     * Cancelar validación huella digital
     * */
    private void cancelFingerprintValidation() {
        // Called from the dialog's cancel action. The sensor is stopped before the dialog closes.
        fingerPrintManager.stopAuthentication();
        validateFingerprintDialog.dismissAllowingStateLoss();
    }

    /**
     * Mostrar/Ocultar contraseña
     * */
    public void showHidePass() {

        // Any input type other than the visible-password one counts as hidden, so the first tap
        // always reveals the text.
        if (viewBinding.txtInpuEdtPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            // Switching back hides the text again and sets the icon and accessibility text to
            // match, so the announced action always describes the next tap.
            viewBinding.txtInpuEdtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            viewBinding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility);
            viewBinding.imgVisibilityPass.setContentDescription(getString(R.string.ACCESSIBILITY_LOGIN_PASS_OFF));
        } else {
            viewBinding.txtInpuEdtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            viewBinding.imgVisibilityPass.setImageResource(R.drawable.ic_visibility_off);
            viewBinding.imgVisibilityPass.setContentDescription(getString(R.string.ACCESSIBILITY_LOGIN_PASS_ON));
        }
        viewBinding.txtInpuEdtPass.setSelection(viewBinding.txtInpuEdtPass.length());     //Configurar puntero al final del texto
    }
    /**
     * Muestra alerta con información acerca del login (new UserId, new Password)
     * */
    public void moreInfo(@Nullable String error) {
        AlertManager.AlertProperties customAlert = AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                //No implementada
            }

            @Override
            public void onCancel() {
                //No implementada
            }

            @Override
            public void onCustomButtonClicked() {
                //No implementada
            }
        });
        // Example: error "Wrong user" and help "Use your id" give "Wrong user. Use your id". A
        // null or empty error gives only the help text, and without app config only the error part
        // is shown.
        String descText = error != null && !error.isEmpty() ? error + ". " : "";
        customAlert.setDescText(AppInfoDataModel.getInstance().getAppConfig() != null ? descText.concat(AppInfoDataModel.getInstance().getAppConfig().getLoginHelp()) : descText);
        customAlert.create().build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    /**
     * Accept exits and cleans the app; the custom button calls showAppInPlayStore.
     */
    public void showBlockLoginAlert(int errorCode, String error) {
        AlertManager.AlertProperties customAlert = AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.ERROR, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                AppcrueApplication.getAppInstance().exitAndClean();
            }

            @Override
            public void onCustomButtonClicked() {
                showAppInPlayStore();
            }

            @Override
            public void onCancel() {
                //No implementada
            }
        });
        // Callers use 409 from completeLogin and 510 from the external login. 409 also labels the
        // custom button; any other code leaves the alert's text as AlertManager set it.
        if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
            customAlert.setDescText(error);
            customAlert.setButtonCustomText(getString(R.string.BTN_GO));
        } else if (errorCode == 510) {
            customAlert.setDescText(error);
        }
        customAlert.create().build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    private void restoreLoginFields(boolean login_fail) {
        String userS = AppCrueCryptedPrefs.getInstance().getLastUsername();
        // A failure with a stored username keeps that username hidden and prefilled, so only the
        // password is needed. Without a failure flag the username field is always shown, prefilled
        // when a user is stored.
        if (login_fail) {
            NavigationManager.showCustomToast(LoginActivity.this, getResources().getString(R.string.LOGIN_ENTER_YOUR_CREDENTIALS_TOUCH), Toast.LENGTH_LONG);
            if (!StringUtils.isEmptyOrNull(userS)) {
                viewBinding.txtInputEdtUser.setText(userS);
                viewBinding.txtInputUserParent.setVisibility(View.GONE);
            } else {
                viewBinding.txtInputUserParent.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.txtInputUserParent.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmptyOrNull(userS)) {
                viewBinding.txtInputEdtUser.setText(userS);
            }
        }
    }
    /**
     * Setea el mensaje de bienvenida, en funcion de la hora del dispositivo y el nombre guardado del usuario
     * */
    public void setLoginTitle() {

        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        String text;
        // Hour of day in device time: 6–11 picks LOGIN_NOON, 12–19 LOGIN_AFTERNOON, and 20–23 or
        // 0–5 LOGIN_NIGHT. Example: 14:30 gives hour 14, so the afternoon text is used; 05:59
        // gives hour 5, so the night text is used.
        if (mHour >= 6 && mHour < 12) {
            text = getResources().getString(R.string.LOGIN_NOON);
        } else if (mHour >= 12 && mHour < 20) {
            text = getResources().getString(R.string.LOGIN_AFTERNOON);
        } else {
            text = getResources().getString(R.string.LOGIN_NIGHT);
        }
        // Greeting, comma, line break, then the name stored by onUserInfoLoaded.
        viewBinding.txtLoginInvite.setText(String.format("%s,\n%s", text, AppCrueCryptedPrefs.getInstance().getName()));
    }

    /**
     * Dispara el dialog para aceptar o cancelar disclaimer
     */
    public void showDisclaimerLogin(LibConnectDisclaimersInfoResponse disclaimer) {
        // A fresh fragment is built on each call and kept in the field, so onDestroy and the
        // privacy error path can dismiss the latest one.
        disclaimerFragment = null;
        disclaimerFragment = new AlertDisclaimerFragment();
        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                updateLoginDisclaimer(true);
            }

            @Override
            public void onCancelDisclaimer() {
                updateLoginDisclaimer(false);
            }
        });
        // Both texts are looked up for the app's current language. A missing entry fills the
        // dialog with fixed placeholder text instead of leaving it empty.
        LibConnectDisclaimersInfoResponse.InformationLocale.Value legal = disclaimer
                .getDisclaimer(LocaleHelper.getInstance(this).getLanguage(), LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL);

        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_LOGIN_AND_PRIVACY_TITLE));

        if (legal != null) {
            disclaimerFragment.setTitleTop(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_FIRST));
            disclaimerFragment.setContent(legal.getDiscDescription());
        } else {
            disclaimerFragment.setTitleTop("NO DATA TIT");
            disclaimerFragment.setContent("NO DATA DESC");
        }

        LibConnectDisclaimersInfoResponse.InformationLocale.Value privacity = disclaimer
                .getDisclaimer(LocaleHelper.getInstance(this).getLanguage(), LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);

        if (privacity != null) {
            disclaimerFragment.setTitleBottom(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_SECOND));
            disclaimerFragment.setContentBottom(privacity.getDiscDescription());

        } else {
            disclaimerFragment.setTitleBottom("NO DATA TIT");
            disclaimerFragment.setContentBottom("NO DATA DESC");
        }

        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));

        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), AlertDisclaimerFragment.TAG);
    }

    private void openPublicInfo() {
        // The final argument is passed as true on both exit paths, each followed by finish().
        NavigationManager.navigateToActivity(this, PublicInfoActivity.class, null, true);
    }
    /**
     * Actualiza el disclaimer LEGAL del usuario en función de si este acepta o no
     * */
    private void updateLoginDisclaimer(boolean acceptDisclaimer) {
        // Legal is sent first; privacy follows only when the server returns an access token, so
        // the two updates never run in parallel.
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                if (response.getAccessToken() != null) {
                    updatePrivacyDisclaimer(acceptDisclaimer);
                }
            }
            @Override
            public void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType type) {
                Log.e("LoginViewModel", "onDisclaimerError-> " + type.getValue() + ", code: " + code);
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code)
                        .addCustomKey("SERVICE_RESPONSE_MESSAGE", type.getValue())
                        .addCustomKey("APP_BEHAVIOR", "resetUserInfo()")
                        .addCustomKey("APP_BEHAVIOR2", "launchLogoutEvent()")
                        .logException("LogicAnalyticsError", "observeUpdateDisclaimerLegal()->onDisclaimerError()");
                // A failed legal update resets user info and logs out with false.
                UserInfoDataModel.getInstance().resetUserInfo(LoginActivity.this);
                launchLogoutEvent(false);
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL, acceptDisclaimer);
    }

    /**
     * Actualiza el disclaimer PRIVACY del usuario en función de si este acepta o no
     * */
    private void updatePrivacyDisclaimer(boolean acceptDisclaimer) {
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                Bundle bundle;
                // A response without an access token leaves the user on the dialog with no event
                // logged.
                if (response.getAccessToken() != null) {
                    bundle = new Bundle();
                    bundle.putString("name", "Disclaimer");
                    bundle.putString("screenName", "disclaimer");
                    // Declining logs out. Accepting starts the enrollment check and navigates home
                    // straight away, and if enrollment later reports enabled, the Seldatro screen
                    // opens and this activity finishes.
                    if (!acceptDisclaimer) {
                        bundle.putString("destiny", "Aceptar");
                        launchLogoutEvent(true);
                    } else {
                        bundle.putString("destiny", "Negar");
                        // The enrollment check runs asynchronously; onDisabled does nothing
                        // because home was already requested.
                        SeldatroInitialization.getInstance().checkEnrollment(new SeldatroInitialization.SeldatroEnrollListener() {
                            @Override
                            public void onEnabled(Bundle bundledata) {
                                NavigationManager.navigateToActivity(LoginActivity.this, SeldatroActivity.class, bundledata, true);
                                finish();
                            }

                            @Override
                            public void onDisabled() {
                            }
                        });
                        navigateToHome();
                    }
                    logAnalytics(bundle, "clickButton");
                }
            }

            @Override
            public void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType type) {
                Log.e("SplashViewModel", "onDisclaimerError-> " + type.getValue() + ", code: " + code);
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code)
                        .addCustomKey("SERVICE_RESPONSE_MESSAGE", type.getValue())
                        .addCustomKey("APP_BEHAVIOR", "resetUserInfo()")
                        .addCustomKey("APP_BEHAVIOR2", "logout()")
                        .logException("LogicAnalyticsError", "observeUpdateDisclaimerPrivacy()->onDisclaimerError()");
                // Same reset and logout as the legal error, and the dialog is also closed, since
                // it is still showing.
                UserInfoDataModel.getInstance().resetUserInfo(LoginActivity.this);
                launchLogoutEvent(false);
                disclaimerFragment.dismissAllowingStateLoss();
            }
        }, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY, acceptDisclaimer);
    }

    // ----- @Subscribes -----

    @Subscribe
    public void onEvent(String event) {
        Log.i(this.getClass().getSimpleName(), "onEvent: " + (event != null ? event : ""));
        // Matching ignores case. Any other string event is only logged.
        if ("menu_left_open".equalsIgnoreCase(event)) {
            navigateToHome();
        }
    }

    // ----- Handlers -----
    private void onVisibilityClick(View view){
        // Guarded by id even though only the password toggle uses this listener.
        if (view.getId() == R.id.imgVisibilityPass) {
            showHidePass();
        }
    }

    @Override
    protected void onPause() {
        // Both dialog fields stay set after their dialogs close, so any pause after a fingerprint
        // dialog was created cancels the fingerprint operation (API 23+) and finishes this
        // activity.
        if (loginFingerprintDialog != null || validateFingerprintDialog != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) fingerPrintManager.cancelOperation();
            finish();
        }
        super.onPause();
    }

    // ----- Respuestas CallBack -----
    public interface LoginCallback {
        /**
         * An empty argument list means a login failure already shown to the user; arguments carry
         * a message from the user-info step. Callers use the two cases to choose how to restore
         * the form.
         */
        void OnLoginCredentialsError(String... exception);
        void OnLoginCredentialsOk();
    }
}
