/*
 * Runs the splash screen as a chain of asynchronous callbacks: each step that succeeds calls the
 * next, and a failing network step ends on the no-connection panel, whose retry button restarts
 * the whole app. Steps share the data binding inflated in onCreateView, the SplashRepository
 * created in startSplash, the cached disclaimers response and the disclaimer dialog. App-wide
 * singletons carry the rest: AppInfoDataModel holds the config fetched here and read again by
 * fetchUserInfo and showConfigAlert, AppCrueCryptedPrefs holds the stored token and dark-mode
 * flag, and the database manager holds the pending notification. A run ends by finishing the
 * activity, opening the public part or home, logging out, or restarting.
 */
package com.caltemex.features.splash.fragments.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSplashBinding;
import com.caltemex.db.DatabaseManager;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.base.CoreActivity;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.onboarding.activities.mvvm.view.OnBoardingActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.features.splash.fragments.mvvm.interfaces.SplashInterfaces;
import com.caltemex.features.splash.fragments.mvvm.repository.SplashRepository;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.AppInfoRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.University;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.network.InternetCheck;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.AppCrueV;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;
import java.net.HttpURLConnection;

/**
 * Splash screen flow: waits for the comms libraries, checks the device and the network, loads the
 * app config, then routes to the public part or, for a stored token, through user info,
 * disclaimers and Seldatro to home. Each step is started from the callback of the one before, so the
 * order below is the order of execution.
 */
public class SplashFragment extends BaseFragment {
    public static final String TAG = "SplashFragment";
    /**
     * Set in onCreateView before the comms libraries start initializing, so every later callback
     * that touches views finds it already inflated.
     */
    private FragmentSplashBinding binding;
    /**
     * Created only in startSplash, after the comms libraries report ready; the user info,
     * university token and disclaimer calls all go through it.
     */
    private SplashRepository repository;
    /**
     * Cache filled by fetchDisclaimers; while it is null, handleUserInfo fetches the disclaimers
     * before checking acceptance, and once it is set that fetch is skipped. A null response from
     * the server leaves it null.
     */
    private LibConnectDisclaimersInfoResponse disclaimersResponse;
    /**
     * Kept as a field so the cancel callback can dismiss the same dialog it belongs to.
     */
    private AlertDisclaimerFragment disclaimerFragment = null;

    public SplashFragment() {
        // Required empty public constructor
    }

    // Use this factory method to create a new instance
    public static SplashFragment newInstance() {
        // An empty arguments bundle is attached, so getArguments() returns a bundle rather than
        // null.
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        // The screen-open event and the pending notification are handled before the libraries
        // start, so the notification is saved even when initialization later fails.
        trackScreenOpened();
        handlePendingNotification();
        // Initialize libraries comms
        AppcrueApplication.getAppInstance().initCommsAndDeps(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onReady() {
                // onReady can still be reached with the connection library not ready; that case is
                // logged and shows the retry panel instead of starting the splash steps.
                if (!AppcrueApplication.getAppInstance().isConnectionLibraryReady()) {
                    AppCrueFirebaseCrashlyticsLogger.getInstance().logException(this.getClass().getSimpleName(), "NO SE PUDO INICIALIZAR LA LIBRERIA DE CONEXIONES");
                    updateNoConnectionView(true);
                } else {
                    startSplash();
                }
            }

            @Override
            public void onInitError(String message) {
                // The error message is not shown; the user only sees the retry panel.
                updateNoConnectionView(true);
            }
        });
        // The view is returned at once; everything after this point runs from the initialization
        // callbacks.
        return binding.getRoot();
    }

    private void trackScreenOpened() {
        // Log screen open
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "splash");
        // Goes through the overridden logAnalytics below, which logs the event under the name
        // "openScreen".
        logAnalytics(bundle, "openScreen");
    }

    private void handlePendingNotification() {
        // Get pending notification info
        Intent intent = getSplashActivity().getIntent();
        // Only one notification source is recorded, checked in this order: a parcelable Firebase
        // notification, a serialized Twinpush one, a Firebase payload opened from the notification
        // centre (key "target"), then a Seldatro one (key "object_type").
        if (intent != null && intent.getExtras() != null) {
            // The notification info is kept in a singleton and is also written to the database
            // below, where checkSeldatroEnrollmentAndGoHome reads it later.
            NotifPendingInfo notifPendingInfo = NotifPendingInfo.getInstance();

            Bundle bundle = intent.getExtras();
            // The branches are exclusive, so an intent carrying both "firebase_notification" and
            // "target" records only the parcelable one.
            if (bundle.containsKey("firebase_notification")) {
                notifPendingInfo.setFirebaseNotification((FirebaseNotification) bundle.getParcelable("firebase_notification"));
            } else if (bundle.containsKey("notification")) {
                notifPendingInfo.setTwinpushNotification((PushNotification) bundle.getSerializable("notification"));
            } else if (bundle.containsKey("target")) {
                // Firebase notification, opened from Notification Center
                notifPendingInfo.setFirebaseNotification(new FirebaseNotification(
                        bundle.getString("message_id"),
                        bundle.getString("target"),
                        bundle.getString("target_id"),
                        bundle.getString("alert"),
                        bundle.getString("title")
                ));
            } else if (bundle.containsKey("object_type")) {
                // Seldatro notification, opened from Notification Center
                FirebaseNotification seldatroNotification = new FirebaseNotification();
                // Only the object type is filled in; the other fields of this notification keep
                // the values set by the no-argument constructor.
                seldatroNotification.setObjectType(intent.getStringExtra("object_type"));
                notifPendingInfo.setFirebaseNotification(seldatroNotification);
            }
            // Saved whenever the intent has extras, even when none of the four keys matched and
            // nothing new was recorded.
            AppcrueApplication.getAppInstance().getDBManager().setPendingNotification(notifPendingInfo); // Save in cache
        }
    }

    /**************************
     * Splash logic *
     **************************/
    private void startSplash() {
        // A new repository is made on every start, so the repository calls below can only run
        // after this point.
        repository = new SplashRepository();
        if (getActivity() != null) {
            // Posting to the main looper makes the device check and its view updates run on the
            // main thread, whatever thread reported readiness; a detached fragment skips the whole
            // flow.
            new Handler(Looper.getMainLooper()).post(this::checkDeviceAndProceed);
        }
    }

    private void checkDeviceAndProceed() {
        // Any exception in this block is only logged; the flow then stops without showing the
        // retry panel.
        try {
            // Set app versions info
            binding.tvVersionApp.setText(String.format("v%s-%s", "7.10.1", "(061020211730)"));

            // Log app open to the stats
            if (getActivity() != null) {
                // The launch counter is incremented once per splash run, and only while the
                // fragment is attached.
                AppCrueCryptedPrefs.getInstance().setLaunchAppCount();
            }

            // Is device rooted?
            if (AppCrueV.getInstance().isDeviceRooted()){
                // On a rooted device the flow stops here; the internet check and config load never
                // run.
                showRootedDeviceAlert();
            } else {
                checkInternetConnection();
            }
        } catch (Exception e) {
            Log.e(TAG, "startSplashLogic: " + e.getMessage());
        }
    }

    private void checkInternetConnection() {
        try {
            // The reachability check runs asynchronously; success moves on to loading the config.
            new InternetCheck(new InternetCheck.NetworkCallback() {
                @Override
                public void onSuccess() {
                    loadAppConfig(true);
                }

                @Override
                public void onError() {
                    // When the reachability check fails, the system's own network state decides; a
                    // network that is only connecting still counts as online.
                    if (isOnline()) {
                        loadAppConfig(true);
                    } else {
                        updateNoConnectionView(true);
                    }
                }
            }).execute();
        } catch (Exception e) {
            Log.e(TAG, "startSplashLogic: " + e.getMessage());
            // An exception while starting the check goes straight to the retry panel.
            updateNoConnectionView(true);
        }
    }

    /**
     * Returns true when the active network is connected or connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSplashActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        assert conMgr != null;
        NetworkInfo netWorkInfo = conMgr.getActiveNetworkInfo();
        return netWorkInfo != null && netWorkInfo.isConnectedOrConnecting();
    }

    private void loadAppConfig(boolean isFromSplash) {
        // Both calls in this class pass true, so from here the config is always fetched again; an
        // already cached config is reused only when false is passed.
        if (AppInfoDataModel.getInstance().getAppConfig() != null && !isFromSplash) {
            validateAppConfig();
        } else {
            try {
                // Perform request to get App config to ensure correct app version + locales + app Alert
                AppInfoRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(AppInfoRepository.class);
                // The config is requested in the locale held statically by SplashActivity; on
                // success it is stored in the singleton first, because validateAppConfig reads it
                // back from there.
                repository.getAppConfig(SplashActivity.mLocale, new AppInfoRepository.AppConfigInfoRepositoryListener() {

                    @Override
                    public void onAppConfigReceived(AppInfoResponse appInfoResponse) {
                        AppInfoDataModel.getInstance().setAppInfo(appInfoResponse);
                        validateAppConfig();
                    }

                    @Override
                    public void onAppConfigError(Integer code) {
                        // The error code is ignored; every failure shows the retry panel.
                        updateNoConnectionView(true);
                    }

                });
            } catch (Exception e) {
                updateNoConnectionView(true);
            }
        }
    }

    private void validateAppConfig() {
        Log.d(TAG, "validateAppConfig:");
        AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();
        // A null config cannot go on to locale or routing, so it shows the retry panel.
        if (appInfo != null) {
            // Check dark mode
            if (appInfo.getDarkMode() != AppCrueCryptedPrefs.getInstance().getDarkModeUniversity()) {
                AppCrueCryptedPrefs.getInstance().setDarkModeUniversity(appInfo.getDarkMode());
                // The return stops the flow, so no routing happens while the restart is pending.
                new Handler().postDelayed(SplashFragment::restartApp, 2000);
                return;
            } else {
                AppCrueCryptedPrefs.getInstance().setDarkModeUniversity(appInfo.getDarkMode());
            }

            // The app is OK to execute
            continueInitData(appInfo);
        } else {
            Log.e(TAG, "validateAppConfig: App config is NULL!!! ...");
            updateNoConnectionView(true);
        }
    }

    /**
     * Static so it can be posted as a method reference that does not hold on to the fragment.
     */
    private static void restartApp() {
        AppcrueApplication.getAppInstance().restartApp();
    }

    private void continueInitData(@NonNull AppInfoResponse appInfo) {
        Log.d(TAG, "continueInitData:");
        // Configure application locale and locations
        if (appInfo.getLocales() != null && appInfo.getLocales().size() > 0) {
            if (getSplashActivity() != null) {
                LocaleHelper localeHelper = LocaleHelper.getInstance(getSplashActivity());
                if (StringUtils.isEmptyOrNull(localeHelper.getLanguage())) {
                    // Not stored locale, get from settings
                    if (appInfo.containsLocale(java.util.Locale.getDefault().getLanguage())) {
                        localeHelper.setLocale(java.util.Locale.getDefault().getLanguage());
                    } else {
                        localeHelper.setLocale(appInfo.getLocales().get(0).code);
                    }
                } else {
                    // Use stored locale
                    localeHelper.setLocale(localeHelper.getLanguage());
                }
            }
        } else {
            // Critical error
            Log.e(TAG, "onAppConfigReceived: No locales error!!!");
        }

        // Initialize service providers libraries
        if (appInfo.getHasTwinpush() != null && appInfo.getHasTwinpush()) {
            // Init Twinpush with Univ info
            University university = appInfo.getUniversity();
            // Twinpush starts only when the config flag is true and the university supplies both
            // an app id and a token; otherwise this step is skipped without an error.
            if (university != null && university.getTwinpushAppId() != null && university.getTwinpushToken() != null) {
                try {
                    AppcrueApplication.getAppInstance().getTwinpushUtils().initTwinpush(
                            university.getTwinpushAppId(),
                            university.getTwinpushToken(),
                            null
                    );
                } catch (Exception e) {
                    Log.e(TAG, "onError, Twinpush not initialized: " + e.getMessage());
                    // Firebase Report
                    AppCrueFirebaseCrashlyticsLogger.getInstance().addCustomKey("Message", "Twinpush not initialized");
                    // An initialization failure adds a Crashlytics key and asks the application to
                    // restart.
                    AppcrueApplication.getAppInstance().restartApp();
                }
            }
        }

        // Only a valid alert that is not a login alert is shown here; routing then waits until the
        // user accepts it, and showConfigAlert calls routeByLoginState for the alert types that
        // continue.
        if (appInfo.getAlert() != null && appInfo.getAlert().isValidAlert() && !appInfo.getAlert().isLoginAlert()) {
            // App Alert to show, require the message to end before continue
            showConfigAlert();
        } else {
            routeByLoginState();
        }
    }

    private void routeByLoginState() {
        // A non-empty stored token is treated as a logged-in session and triggers the user info
        // request; an empty or null token goes to the public part.
        if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            // User is logged, get UserInfo its ok
            fetchUserInfo();
        } else {
            // Go to login part
            goPublicPart();
        }
    }

    private void handleUserInfo(UserInfoResponse userInfo) {
        // The first call fetches the disclaimers, and fetchDisclaimers then runs the acceptance
        // check itself, so both paths end in checkDisclaimerAcceptance.
        if (disclaimersResponse == null) {
            fetchDisclaimers(userInfo);
        } else {
            checkDisclaimerAcceptance(userInfo);
        }
    }

    private void checkDisclaimerAcceptance(UserInfoResponse userInfo) {
        // The user info response alone decides whether the disclaimer dialog must be shown before
        // entering.
        if (userInfo.mustRequireDisclaimerAcceptance()) { // Logged user. We have to check if he has acceptacted the legal disclaimer to let him enter
            showDisclaimerSplashForAutoLogin();
        } else {
            // Logged user and accepted disclaimers all ok, check if Seldatro is enabled and go home
            checkSeldatroEnrollmentAndGoHome();
        }
    }

    private void updateNoConnectionView(boolean visible) {
        // On the main thread the panel is changed directly; from any other thread the change is
        // posted to the activity's UI thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            binding.llNoConnection.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            getActivity().runOnUiThread(() -> setNoConnectionViewVisibility(visible));
        }

        // The retry listener is attached on every call, whatever the visible argument is.
        binding.btnSplashRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Log.e("OnSafeClickListener", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> relaunchApp <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                // Retry does not repeat the failed step; it shows a toast and restarts the whole
                // application.
                NavigationManager.showCustomToast(getSplashActivity(), getSplashActivity().getResources().getString(R.string.RELOAD_SESSION_ERROR), Toast.LENGTH_LONG);
                AppcrueApplication.getAppInstance().restartApp();
            }
        });
    }

    private void setNoConnectionViewVisibility(boolean visible) {
        binding.llNoConnection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only cancel reacts and finishes the activity; accept and the custom button do nothing, so
     * the splash stays on the alert.
     */
    public void showRootedDeviceAlert() {
        // Rooted device, alert must be shown
        FragmentManager fm = getSplashActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        AlertManager alertManager = AlertManager.getInstance(getSplashActivity());
        AlertManager.AlertProperties alertProperties = alertManager.getCustomAlert(AlertManager.AlertType.ROOT, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onCancel() {
                getSplashActivity().finish();
            }

            @Override
            public void onAccept() {
                // unused
            }

            @Override
            public void onCustomButtonClicked() {
                // unused
            }
        });

        AppCrueAlert alert = alertProperties.create().build();
        // Showing while allowing state loss lets the alert be committed even if the activity has
        // already saved its state.
        alert.showAllowingStateLoss(ft, AppCrueAlert.TAG);
    }

    public void showConfigAlert() {
        // Routing only continues through the accept callback below or through the unknown-type
        // path; with no config or no alert nothing is shown and routing does not continue from
        // here.
        if (AppInfoDataModel.getInstance() != null) {
            AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();
            if (appInfo != null && appInfo.getAlert() != null) {
                FragmentManager fm = getSplashActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The alert type comes from the server text upper-cased; a value that is not an
                // AlertType constant shows no alert and routing continues.
                final AlertManager.AlertType alertType;
                try {
                    alertType = AlertManager.AlertType.valueOf(appInfo.getAlert().alertTypeDesc.toUpperCase(java.util.Locale.ROOT));
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "showConfigAlert: unknown alert type " + appInfo.getAlert().alertTypeDesc);
                    routeByLoginState();
                    return;
                }

                AlertManager alertManager = AlertManager.getInstance(getSplashActivity());
                AlertManager.AlertProperties alertProperties = alertManager.getCustomAlert(alertType, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        // Accepting an ERROR alert closes the splash, while INFO and LOGIN
                        // continue to routing; accepting any other alert type does nothing.
                        switch (alertType) {
                            case ERROR:
                                SplashFragment.this.getSplashActivity().finish();
                                break;
                            case INFO:
                            case LOGIN:
                                routeByLoginState();
                                break;
                        }
                    }

                    @Override
                    public void onCustomButtonClicked() {
                        // The custom button opens the alert's web link in the external web view
                        // and leaves the alert and the splash in place.
                        BaseItem target = new BaseItem();
                        target.setUrl(appInfo.getAlert().webLink);
                        NavigationManager.navigateToDestiny(getSplashActivity(), "webviewExternal", target);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // The custom button text is set only for a non-empty link that matches the
                // platform's web URL pattern.
                if (appInfo.getAlert().webLink != null && !appInfo.getAlert().webLink.isEmpty() && PatternUtils.match(Patterns.WEB_URL, appInfo.getAlert().webLink)){
                    alertProperties.setButtonCustomText(getString(R.string.BTN_GO));
                }
                alertProperties.setDescText(appInfo.getAlert().text);
                AppCrueAlert alert = alertProperties.create().build();
                alert.showAllowingStateLoss(ft, AppCrueAlert.TAG);
            }
        }
    }

    public void goPublicPart() {
        if (AppcrueApplication.getAppInstance().isAppResumed) { // Only navigate while the app is in the foreground
            //Check if onboarding was show
            if (AppCrueCryptedPrefs.getInstance().onBoardingShown()) {
                NavigationManager.navigateToActivity(getActivity(), PublicInfoActivity.class, null, true);
            } else {
                NavigationManager.navigateToActivity(getActivity(), OnBoardingActivity.class, null, true, true);
            }
            // The splash activity is finished after navigating, so back does not return to it.
            getActivity().finish();
        }
    }

    public void goHome() {
        if (AppcrueApplication.getAppInstance().isAppResumed) { // Only navigate while the app is in the foreground
            // The actual navigation to home is left to the activity.
            getSplashActivity().navigateToHome();
        }
    }

    private void checkSeldatroEnrollmentAndGoHome() {
        DatabaseManager databaseManager = AppcrueApplication.getAppInstance().getDBManager();
        // Seldatro enrollment is checked only when a pending notification record exists but holds no
        // notification info; otherwise the user goes straight home.
        if (databaseManager.getPendingNotification() != null && databaseManager.getPendingNotification().mNotifPendingInfo == null) {
            // An enabled enrollment only finishes the splash and its bundle is not used here; a
            // disabled one goes home.
            SeldatroInitialization.getInstance().checkEnrollment(new SeldatroInitialization.SeldatroEnrollListener() {
                @Override
                public void onEnabled(Bundle bundle) {
                    // Going to Seldatro activity
                    getSplashActivity().finish();
                }

                @Override
                public void onDisabled() {
                    goHome();
                }
            });

        } else {
            goHome();
        }
    }

    /**
     * Builds a two-part dialog, with the legal text on top and the privacy text below, both in the
     * stored language; a missing text falls back to placeholder strings. Accept starts the
     * legal-then-privacy update chain, while cancel sends a refusal and logs out.
     */
    private void showLoginDisclaimer(LibConnectDisclaimersInfoResponse disclaimersList) {
        FragmentManager fm = getSplashActivity().getSupportFragmentManager();
        LocaleHelper localeHelper = LocaleHelper.getInstance(getSplashActivity());
        disclaimerFragment = new AlertDisclaimerFragment();
        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {

            @Override
            public void onAcceptDisclaimer() {
                // The dialog is not dismissed here; what happens next depends on the server's
                // answer in updateLegalDisclaimer.
                SplashFragment.this.updateLegalDisclaimer(true);

                Bundle bundle = new Bundle();
                bundle.putString("access", "button");
                bundle.putString("name", "Disclaimer");
                bundle.putString("destiny", "Aceptar");
                logAnalytics(bundle, "clickButton");
            }

            @Override
            public void onCancelDisclaimer() {
                // The refusal is sent and the local logout runs right away, without waiting for
                // the server's answer; the dialog is dismissed last.
                SplashFragment.this.updateLegalDisclaimer(false);

                AppInfoDataModel.getInstance().doLogout(getSplashActivity());

                Bundle bundle = new Bundle();
                bundle.putString("access", "button");
                bundle.putString("name", "Disclaimer");
                bundle.putString("destiny", "Negar");
                logAnalytics(bundle, "clickButton");

                disclaimerFragment.dismissAllowingStateLoss();
            }
        });
        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_LOGIN_AND_PRIVACY_TITLE));

        // Each text is looked up by language code and disclaimer type, so a language with no entry
        // gets the placeholders.
        LibConnectDisclaimersInfoResponse.InformationLocale.Value disclaimer = disclaimersList.getDisclaimer(localeHelper.getLanguage(), LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL);
        if (disclaimer != null) {
            disclaimerFragment.setTitleTop(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_FIRST));
            disclaimerFragment.setContent(disclaimer.getDiscDescription());
        } else {
            disclaimerFragment.setTitleTop("NO DATA TIT");
            disclaimerFragment.setContent("NO DATA DESC");
        }

        disclaimer = disclaimersList.getDisclaimer(localeHelper.getLanguage(), LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
        if (disclaimer != null) {
            disclaimerFragment.setTitleBottom(getString(R.string.LABEL_DISCLAIMER_LOGIN_TITLE_SECOND));
            disclaimerFragment.setContentBottom(disclaimer.getDiscDescription());
        } else {
            disclaimerFragment.setTitleBottom("NO DATA TIT");
            disclaimerFragment.setContentBottom("NO DATA DESC");
        }

        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_LOGIN_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_LOGIN_BUTTON_TEXT));

        disclaimerFragment.showAllowingStateLoss(fm, AlertDisclaimerFragment.TAG);
    }

    private SplashActivity getSplashActivity() {
        // The cast requires the host activity to be a SplashActivity; when the fragment is
        // detached, getActivity returns null and so does this method.
        return ((SplashActivity) getActivity());
    }

    /***********************************
     * Disclaimers API methods
     ***********************************/
    private void updateLegalDisclaimer(boolean accepted) {
        // The legal update must be acknowledged with a non-null value before anything else
        // happens; a null value ends the chain with no navigation. Example: accept leads to
        // legal(true), then privacy(true), then Seldatro and home; decline leads to legal(false),
        // then exitAndClean.
        repository.updateDisclaimer(LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL, accepted, new SplashInterfaces.SplashDisclaimerListener() {
            @Override
            public void onReceived(LibConnectDisclaimersInfoResponse disclaimersList) {

            }

            @Override
            public void onUpdate(String value) {
                if (value != null) {
                    if (!accepted) {
                        // User not agree Legal disclaimer, must be disconnected
                        AppcrueApplication.getAppInstance().exitAndClean();
                    } else {
                        // User agreed Legal disclaimer, next step get user agreement Privacy disclaimer
                        updatePrivacyDisclaimer(accepted);
                    }
                }
            }

            @Override
            public void onError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType... disclaimerType) {
                // Reads disclaimerType[0], so the repository must pass at least one type with
                // every error. After reporting, the user sees a toast, their info is reset, and a
                // logout event is raised.
                Log.e("SplashViewModel", "onDisclaimerError-> " + disclaimerType[0].getValue() + ", code: " + code);
                // Firebase Analytics Report
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code)
                        .addCustomKey("SERVICE_RESPONSE_MESSAGE", disclaimerType[0].getValue())
                        .addCustomKey("APP_BEHAVIOR", "show message: " + getResources().getString(R.string.DISCLAIMERS_GET_LEGAL_ERROR))
                        .addCustomKey("APP_BEHAVIOR2", "resetUserInfo()")
                        .addCustomKey("APP_BEHAVIOR3", "logout()")
                        .logException("LogicAnalyticsError", "observeUpdateDisclaimerLegal()->onDisclaimerError()");

                NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.DISCLAIMERS_GET_LEGAL_ERROR), Toast.LENGTH_LONG);
                UserInfoDataModel.getInstance().resetUserInfo(getContext());
                getSplashActivity().launchLogoutEvent(false);
            }
        });
    }

    private void updatePrivacyDisclaimer(boolean accepted) {
        // Reached only after the legal update succeeded, with the same accepted value.
        repository.updateDisclaimer(LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY, accepted, new SplashInterfaces.SplashDisclaimerListener() {
            @Override
            public void onReceived(LibConnectDisclaimersInfoResponse disclaimersList) {

            }

            @Override
            public void onUpdate(String value) {
                if (value != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "loginDisclaimers");
                    bundle.putString("screenName", "disclaimer");
                    // Declining privacy logs the user out; accepting continues to Seldatro and home.
                    // The analytics event is logged in both cases.
                    if (!accepted) {
                        // User not agree privacy disclaimer, must be disconnected
                        bundle.putString("state", "disabled");
                        // Declining privacy raises a logout event with false, the same flag the
                        // error paths use.
                        getSplashActivity().launchLogoutEvent(false);
                    } else {
                        // User agree both disclaimers. Continue launching app main screen...
                        bundle.putString("state", "enabled");
                        checkSeldatroEnrollmentAndGoHome();
                    }
                    // The event is logged after navigation has been started, with state "enabled"
                    // or "disabled" to match the answer.
                    logAnalytics(bundle, "clickButton");
                }
            }

            @Override
            public void onError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType... disclaimerType) {
                // On failure the user is shown a toast, their info is reset and a logout event is
                // raised, just as when the legal update fails.
                Log.e("SplashViewModel", "onDisclaimerError-> " + disclaimerType[0].getValue() + ", code: " + code);
                NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.DISCLAIMERS_GET_PRIVACY_ERROR), Toast.LENGTH_LONG);
                UserInfoDataModel.getInstance().resetUserInfo(getContext());

                // Firebase Analytics Report
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code)
                        .addCustomKey("APP_BEHAVIOR", "show message :" + disclaimerType[0].getValue())
                        .addCustomKey("APP_BEHAVIOR2", "show message: " + getResources().getString(R.string.DISCLAIMERS_GET_LEGAL_ERROR))
                        .logException("LogicAnalyticsError", "observeUpdateDisclaimerLegal()->onDisclaimerError()");

                getSplashActivity().launchLogoutEvent(false);
            }
        });
    }

    private void retrieveUniversityToken(final UserInfoResponse userInfo) {
        // Seldatro needs the university token first; if it cannot be fetched the splash finishes
        // instead of continuing.
        repository.retrieveUnivToken(new SplashInterfaces.SplashUniversityTokenListener() {
            @Override
            public void onTokenReceived(String token) {
                // Once the token arrives, Seldatro is configured with it and the flow rejoins the
                // disclaimer path through handleUserInfo.
                Configuration.configureSeldatroWithToken(userInfo, token);
                handleUserInfo(userInfo);
            }

            @Override
            public void onTokenError(Integer code, String message) {
                // Firebase Analytics Report
                AppCrueFirebaseCrashlyticsLogger.getInstance()
                        .addCustomKey("SERVICE_RESPONSE_CODE", code)
                        .addCustomKey("APP_BEHAVIOR", "show message :" + message)
                        .addCustomKey("APP_BEHAVIOR2", "finished() app!!")
                        .logException("LogicAnalyticsError", "observeUnivToken()->onUnivTokenError()");
                Log.e(TAG, "onChanged: No se pudo inicializar al módulo SELDATRO TOKEN UNIV-> ERROR");
                // Finishing the activity ends the app run with no retry panel.
                getSplashActivity().finish();
            }
        });
    }

    private void fetchUserInfo() {
        // User info is requested with the token stored by the previous login.
        repository.retrieveUserInfo(AppCrueCryptedPrefs.getInstance().getLastStoredToken(), new SplashInterfaces.SplashUserInfoListener() {
            @Override
            public void onReceived(UserInfoResponse userInfo) {
                // A null user info is ignored, and no later step starts.
                if (userInfo != null) {
                    // The config stored by loadAppConfig decides below whether Seldatro needs a
                    // separate university token.
                    AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();

                    // Store UserInfo in cache for future usage
                    AppcrueApplication.getAppInstance().getDBManager().updateUserInfoCache(userInfo);

                    // Check if preferences.xml must be cleared for user app data security.
                    Configuration.checkClearPrefs(userInfo);

                    // Init twinpush
                    Configuration.configureTwinpushWithUserInfo(getContext(), userInfo);

                    // Seldatro is set up with a separate university token when the config asks for
                    // it, otherwise with the user's own access token. Both paths then continue to
                    // the disclaimer check.
                    if (appInfo.getSeldatroUnivTokenPresent() != null && appInfo.getSeldatroUnivTokenPresent()) {
                        // Init Seldatro UNIV TOKEN
                        retrieveUniversityToken(userInfo);
                    } else {
                        // Without the university-token flag, Seldatro uses the user's own access
                        // token and the flow goes straight to handleUserInfo.
                        Configuration.configureSeldatroWithToken(userInfo, userInfo.accessToken);
                        handleUserInfo(userInfo);
                    }

                    // Log user properties
                    logAnalytics(userInfo);
                }
            }

            @Override
            public void onError(Integer code, String description) {
                Log.e(TAG, "onUserInfoError: " + description + " -> " + code);
                // A detached fragment cannot raise activity events, so the error is dropped.
                if (getActivity() == null) return;
                // A null code shows nothing and sends no report. Example: 401 raises a logout
                // event with true, 409 asks for a restart, and any other code such as 500 shows
                // the retry panel.
                if (code != null) {
                    switch (code) {
                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                            ((CoreActivity) getActivity()).launchLogoutEvent(true);
                            break;
                        // The report below labels every code except 401, 409 included, as showing
                        // the no-connection button.
                        case HttpURLConnection.HTTP_CONFLICT:
                            ((CoreActivity) getActivity()).launchRestartEvent();
                            break;
                        default:
                            updateNoConnectionView(true);
                            break;
                    }

                    // Firebase Report
                    AppCrueFirebaseCrashlyticsLogger.getInstance()
                            .addCustomKey("SERVICE_RESPONSE_CODE", code)
                            .addCustomKey("SERVICE_RESPONSE_MESSAGE", description)
                            .addCustomKey("APP_BEHAVIOR", code == HttpURLConnection.HTTP_UNAUTHORIZED ? "launchLogoutEvent()" : "showNoConnectionButton()")
                            .logException("LogicAnalyticsError", "getServiceUserInfo()->onUserInfoError()");
                }
            }
        });
    }

    /**
     * Disclaimers
     */
    private void fetchDisclaimers(final UserInfoResponse userInfo) {
        // Runs once per flow from handleUserInfo; the acceptance check comes after the fetch
        // whether or not the list is null.
        repository.getDisclaimers(new SplashInterfaces.SplashDisclaimerListener() {
            @Override
            public void onReceived(LibConnectDisclaimersInfoResponse disclaimersList) {
                // A null list is only logged; the cache stays null and the acceptance check still
                // runs.
                if (disclaimersList != null) {
                    Log.d(TAG, "getServiceDisclaimers: Recibidos disclaimers con éxito");
                    disclaimersResponse = disclaimersList;
                } else {
                    // Critical error!!
                    Log.w(TAG, "getServiceDisclaimers: Recibidos disclaimers vacios");
                }
                checkDisclaimerAcceptance(userInfo);
            }

            @Override
            public void onError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType... disclaimerType) {
                NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                // A failed fetch shows a generic error and calls exitAndClean instead of
                // continuing.
                AppcrueApplication.getAppInstance().exitAndClean();
            }

            @Override
            public void onUpdate(String value) {
                // unused
            }
        });
    }

    public void showDisclaimerSplashForAutoLogin() {
        // The disclaimers are fetched again here rather than read from disclaimersResponse; a null
        // list shows no dialog and the flow waits there.
        repository.getDisclaimers(new SplashInterfaces.SplashDisclaimerListener() {
            @Override
            public void onReceived(LibConnectDisclaimersInfoResponse disclaimersList) {
                if (disclaimersList != null) {
                    showLoginDisclaimer(disclaimersList);
                }
            }

            @Override
            public void onError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType... disclaimerType) {
                /*
                 * There is no information about the disclaimers user has acepted before -->
                 * the app will NOT RUN FOR SECURITY.
                 * The solution: send user to login part
                 *  */
                Log.e(TAG, "Error getting disclaimers: No se pudieron obtener los disclaimers NO aceptados");
                // Without the disclaimer texts the user cannot accept them, so user info is reset
                // and a logout event is raised.
                UserInfoDataModel.getInstance().resetUserInfo(getContext());
                Log.w(TAG, "onDisclaimerError:  SENDING EVENT LOGOUT!!");
                getSplashActivity().launchLogoutEvent(false);
            }

            @Override
            public void onUpdate(String value) {
                // Not used
            }
        });
    }

    /**
     * Analytics
     */
    @Override
    public void logAnalytics(Bundle params, String... tag) {
        // Only the first tag is used as the event name; the rest are ignored, and every event is
        // sent with the environment label "Produccion". Null params or no tag logs nothing.
        if (params != null && tag != null && tag.length > 0) {
            Analytics.getInstance(getSplashActivity()).logEvent(tag[0], params, "Produccion");
        }
    }

    /**
     * Sets the role, user id, current language and university as user properties; if the fragment
     * has no context, the app is restarted instead.
     */
    public void logAnalytics(UserInfoResponse userInfoResponse) {
        // Log any User Info related
        if (getContext() != null) {
            Analytics.getInstance(getContext())
                    .setUserProperty("role", userInfoResponse.role)
                    .setUserProperty("userId", String.valueOf(userInfoResponse.id))
                    .setUserProperty("language", LocaleHelper.getInstance(getContext()).getLanguage())
                    .setUserProperty("university", "example_univ");
        } else {
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

}
