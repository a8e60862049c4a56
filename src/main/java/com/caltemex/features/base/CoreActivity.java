/*
 * Base activity that applies the saved app language on creation, shows a toast when a download
 * finishes, and handles navigation, data and UI events arriving on the AppCrueBus. Bus
 * registration is tied to onResume and onPause, so only the activity in the foreground handles
 * events. The download receiver lives from onResume to onStop, and isDownReceiverRegistered keeps
 * it from being registered twice. Each navigation or data event is first classed by sender package
 * and action into an access type, and only EXTENDED unlocks screen changes and token reads or
 * writes. launchLogoutEvent and launchRestartEvent post events that onEventNavigationReceived acts
 * on while an activity is registered.
 */
package com.caltemex.features.base;

import android.animation.Animator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityHomeBinding;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Configuration.PackageEventAccessType;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Locale;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusDataEvent;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.AppCrueBusUiEvent;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoreActivity extends AppCompatActivity {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    private BroadcastReceiver downloadReceiver;
    /**
     * Static, so one value is shared by every CoreActivity subclass instance and outlives any
     * single activity; clearParameters resets it for all of them at once.
     */
    private static Bundle parameters;
    /**
     * Kept in step with downloadReceiver; register acts only when both show nothing registered,
     * and unregister acts only when both show a live receiver.
     */
    protected boolean isDownReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass that calls super first inflates its
        // layouts with strings in the saved language.
        setLocale();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: registerAppCrueBus");
        // Pairs with the unregister in onPause, so a paused activity behind another one gets no
        // bus events.
        AppCrueBus.registerAppCrueBus(this);
        // Called on every resume; the null-and-flag check in registerDownloadReceiver turns repeat
        // calls into no-ops until onStop removes the receiver. A subclass that overrides
        // initReceivers without calling super gets no download receiver.
        initReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: unRegisterAppCrueBus");
        AppCrueBus.unRegisterAppCrueBus(this);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void clearParameters() {
        parameters = null;
    }


    /**
     * Resets both the field and the flag so the next onResume builds a fresh receiver; if
     * unregisterReceiver throws, the error is only logged and both keep their values.
     */
    private void unregisterDownloadReceiver() {
        Log.d(TAG, "unregisterAllReceivers: ");
        try {
            if (this.isDownReceiverRegistered && downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
                isDownReceiverRegistered = false;
                downloadReceiver = null;
            }
        } catch (Exception ex) {
            Log.e(TAG, "onStop: " + ex.getMessage());
        }
    }

    protected void initReceivers() {
        Log.d(TAG, "initReceivers: ");
        registerDownloadReceiver();
    }

    @Override
    public void onWindowFocusChanged(boolean isFocused) {
        super.onWindowFocusChanged(isFocused);

        // Reapplied every time the window gains focus; losing focus changes nothing.
        if (isFocused) {
            setStableLayout();
        }
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the decor
     * view are dropped here.
     */
    private void setStableLayout() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
    }

    /**
     * The receiver shows the toast for every ACTION_DOWNLOAD_COMPLETE broadcast it gets, without
     * checking which download finished. If registerReceiver throws, the error is logged and the
     * flag stays false.
     */
    private void registerDownloadReceiver() {
        Log.d(TAG, "registerDownloadReceiver:");
        if (downloadReceiver == null && !isDownReceiverRegistered) {
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NavigationManager.showCustomToast(CoreActivity.this,
                            getString(R.string.FILE_DOWNLOAD_COMPLETED),
                            Toast.LENGTH_LONG);
                }
            };
            try {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                isDownReceiverRegistered = true;
            } catch (Exception ex) {
                Log.e(TAG, "registerDownloadReceiver: " + ex.getMessage());
            }
        }
    }

    /**
     * Only the first vararg counts: launchLogoutEvent(true) shows the expired-session toast and
     * then posts "logout", while launchLogoutEvent(), a null array or a null or false first value
     * posts "logout" with no toast.
     */
    public void launchLogoutEvent(Boolean... data) {
        if (data != null && data.length > 0 && data[0] != null && data[0]) {
            showExpiredSessionMessage();
        }
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("logout"), this);
    }

    /**
     * Builds a separate Resources from the app assets and the current configuration with its
     * locale set to the LocaleHelper language, so the message is read in that language even if the
     * activity resources use another. A blank DisplayMetrics is passed, since only a string is
     * read.
     */
    public void showExpiredSessionMessage() {
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(LocaleHelper.getInstance(getApplicationContext()).getLanguage());
        DisplayMetrics metrics = new DisplayMetrics();
        Resources resources = new Resources(getAssets(), metrics, conf);
        String sessionExpirationMessage = resources.getString(R.string.SESSION_EXPIRED);
        NavigationManager.showCustomToast(this, sessionExpirationMessage, Toast.LENGTH_LONG);
    }

    /**
     * Uses the same first-argument rule as launchLogoutEvent for the toast. It then clears the
     * stored token, password and credentials and marks onboarding as shown. The restart is posted
     * 1500 ms later, which leaves the toast on screen first. The Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    public void doLocaleRestart(Boolean... data) {
        if (data != null && data.length > 0 && data[0] != null && data[0]) {
            showExpiredSessionMessage();
        }
        AppCrueCryptedPrefs mPrefs = AppCrueCryptedPrefs.getInstance();
        mPrefs.clearSavedToken();
        mPrefs.clearPassword();
        mPrefs.clearSavedCredentials();
        mPrefs.saveOnboardingShown();
        Handler mHandler = new Handler();
        mHandler.postDelayed(CoreActivity::restartApplication, 1500);
    }

    /**
     * Static, so the method reference posted in doLocaleRestart holds no reference to the
     * activity.
     */
    private static void restartApplication() {
        AppcrueApplication.getAppInstance().restartApp();
    }

    /**
     * Changes both the JVM default Locale, which affects later Locale-dependent formatting
     * anywhere in the process, and this activity's resource configuration.
     */
    public void setLocale() {
        Locale locale = new Locale(LocaleHelper.getInstance(this).getLanguage());
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Handled by the "restart" case in onEventNavigationReceived, which restarts the whole app.
     */
    public void launchRestartEvent() {
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent("restart"), this);
    }

    public void navigateToHome() {
        NavigationManager.navigateToActivity(this, HomeActivity.class, null, true, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Counterpart to the registration in initReceivers, so a download that finishes while the
        // activity is paused but still visible still shows the toast.
        unregisterDownloadReceiver();
    }

    /**
     * No threadMode is given, so greenrobot delivers this on the posting thread; the finish, view
     * and navigation calls below then run on that thread.
     */
    @Subscribe
    public void onEventNavigationReceived(AppCrueBusNavigationEvent event) {
        Log.i(TAG, "onEventNavigationReceived: ");
        // Access is resolved once before the switch. isLogged is true only when a non-empty
        // session token is stored.
        PackageEventAccessType accessType = resolveNavigationAccess(event.getPackageSender(), event.getAction().getValue());
        Bundle intentParams = new Bundle();
        AppCrueCryptedPrefs sharedPrefs = AppCrueCryptedPrefs.getInstance();
        boolean isLogged = !StringUtils.isEmptyOrNull(sharedPrefs.getLastStoredToken());
        // "restart" and "logout" return at once, whatever access type was resolved. "exit"
        // finishes and falls through to the closing log. The four tab actions act only inside a
        // logged-in HomeActivity with EXTENDED access. The screen-opening actions below return
        // only with EXTENDED access, whether or not a token exists.
        switch (event.getAction().getValue()) {

            case "restart":
                Log.w(TAG, "onEventNavigationReceived: RESTART APP DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                AppcrueApplication.getAppInstance().restartApp();
                return;

            case "logout":
                Log.w(TAG, "onEventNavigationReceived: LOGGING OUT FROM APP DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                AppInfoDataModel.getInstance().doLogout(this);
                return;

            case "exit":
                Log.w(TAG, "onEventNavigationReceived: FINISHING APP DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                finish();
                break;

            case "open_news_screen":
            case "open_home_screen":
            case "open_profile_screen":
            case "open_academic_screen":
                // Switches HomeActivity's bottom navigation tab in place instead of starting a new
                // activity; in any other subclass these actions only log.
                if (this instanceof HomeActivity && isLogged && accessType == PackageEventAccessType.EXTENDED) {
                    ActivityHomeBinding binding = ((HomeActivity) this).getBinding();
                    if (event.getAction().getValue().equalsIgnoreCase("open_news_screen")) {
                        Log.d(TAG, "onEventNavigationReceived: Open News in HomeActivity  DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        binding.bottomNavigation.setSelectedItemId(R.id.menu_noticias);
                    } else if (event.getAction().getValue().equalsIgnoreCase("open_home_screen")) {
                        Log.d(TAG, "onEventNavigationReceived: Open Home in HomeActivity  DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        binding.bottomNavigation.setSelectedItemId(R.id.menu_home);
                    } else if (event.getAction().getValue().equalsIgnoreCase("open_profile_screen")) {
                        Log.d(TAG, "onEventNavigationReceived: Open Profile in HomeActivity  DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        binding.bottomNavigation.setSelectedItemId(R.id.menu_perfil);
                    } else if (event.getAction().getValue().equalsIgnoreCase("open_academic_screen")) {
                        Log.d(TAG, "onEventNavigationReceived: Open Academic in HomeActivity  DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        binding.bottomNavigation.setSelectedItemId(R.id.menu_clases);
                    }
                } else {
                    Log.d(TAG, "onEventNavigationReceived: Can't open " + event.getAction().getValue() + "  in HomeActivity" + "  DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender() + " Or token NOT exist -> Exist: (" + isLogged + ")");
                }
                break;

            case "open_promo_screen":
                // Without EXTENDED access this breaks to the not-allowed log; with it, the case
                // returns even when no token is present, after logging that error.
                if (accessType == PackageEventAccessType.EXTENDED) {
                    if (isLogged) {
                        Log.d(TAG, "onEventNavigationReceived: Promotions in PromotionsActivity" + " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        NavigationManager.navigateToActivity(this, PromotionsActivity.class, null, true);
                    } else {
                        Log.e(TAG, "onEventNavigationReceived: Can't open Promotions (PromotionsActivity) DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender() + " NO SESSION TOKEN PRESENT");
                    }
                    return;
                }
                break;
            case "open_public_screen":
                if (accessType == PackageEventAccessType.EXTENDED) {
                    if (isLogged) {
                        Log.d(TAG, "onEventNavigationReceived: Open Public Info in PublicInfoActivity" + " DUE TO EVENT BUS  FROM PACKAGE " + event.getPackageSender());
                        NavigationManager.navigateToActivity(this, PublicInfoActivity.class, null, true);
                    } else {
                        Log.e(TAG, "onEventNavigationReceived: Can't Open PublicInfoActivity DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender() + " NO SESSION TOKEN PRESENT");
                    }
                    return;
                }
                break;
            case "open_marks_screen":
                if (accessType == PackageEventAccessType.EXTENDED) {
                    if (isLogged) {
                        Log.d(TAG, "onEventNavigationReceived: Open Academic in MarksActivity" + " DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        intentParams.putParcelable("mBaseInfoItem", new BaseItem(null, null, "marks"));
                        NavigationManager.navigateToActivity(this, MarksActivity.class, intentParams, true);
                    } else {
                        Log.e(TAG, "onEventNavigationReceived: Can't Open Marks (MarksActivity) DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender() + " NO SESSION TOKEN PRESENT");
                    }
                    return;
                }
                break;
            case "open_tui_screen":
                if (accessType == PackageEventAccessType.EXTENDED) {
                    if (isLogged) {
                        Log.w(TAG, "onEventNavigationReceived: OPEN TUI DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender());
                        NavigationManager.launchTUI(this, false);
                    } else {
                        Log.e(TAG, "onEventNavigationReceived: Can't OPEN TUI DUE TO EVENT BUS FROM PACKAGE " + event.getPackageSender() + " NO SESSION TOKEN PRESENT");
                    }
                    return;
                }
                break;
            default:
                Log.w(TAG, "onEventNavigationReceived: THE ACTION <<" + event.getAction().getValue() + ">> IS NOT RECOGNIZED FROM <<" + event.getPackageSender() + ">>");
        }
        // Reached after "exit", after the tab actions, by the EXTENDED-gated cases without that
        // access, and by unknown actions.
        Log.w(TAG, "onEventNavigationReceived: THE ACTION <<" + event.getAction().getValue() + ">> IS NOT ALLOWED FOR PACKAGE <<" + event.getPackageSender() + ">>");
    }


    /**
     * BACKGROUND mode: greenrobot runs this off the main thread when the event is posted from the
     * main thread, and otherwise on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventDataReceived(AppCrueBusDataEvent event) {
        Log.i(TAG, "onEventDataReceived: ");
        int actionCode = -1;
        PackageEventAccessType accessType = resolveDataAccess(event.getPackageSender(), event.getAction().getValue());
        Bundle params = event.getData();
        // Maps the action to a code; an unknown action keeps -1 and lands in the default branch.
        switch (event.getAction().getValue()) {
            case "get_data":
                actionCode = 0;
                break;
            case "save_data":
                actionCode = 1;
                break;
            case "clear_data":
                actionCode = 2;
                break;
            case "reset_data":
                actionCode = 3;
                break;
        }
        switch (actionCode) {
            case 0:
                if (accessType == PackageEventAccessType.EXTENDED) {
                    // Bundle keys are unique, so this loop acts at most once, exactly when the
                    // request contains an "accessToken" key. The reply is posted as a new
                    // save_data event whose bundle carries the stored token.
                    for (String key : params.keySet()) {
                        if ("accessToken".equals(key)) {
                            Bundle pluginBundle = new Bundle();
                            pluginBundle.putString("accessToken", AppCrueCryptedPrefs.getInstance().getLastStoredToken());
                            AppCrueBus.postEvent(new AppCrueBusDataEvent("save_data", pluginBundle), this);
                        }
                    }
                }
                break;
            case 1:
                if (accessType == PackageEventAccessType.EXTENDED) {
                    for (String key : params.keySet()) {
                        if ("accessToken".equals(key)) {
                            // The value is stored through toString, so any non-null value type is
                            // accepted as the token.
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(params.get(key).toString());
                        }
                    }
                }
                break;
            case 2:
                if (accessType == PackageEventAccessType.EXTENDED) {
                    for (String key : params.keySet()) {
                        if ("accessToken".equals(key)) {
                            // Only the presence of the key matters; its value is ignored.
                            AppCrueCryptedPrefs.getInstance().clearSavedToken();
                        }
                    }
                }
                break;
            case 3:
                // reset_data has no access check: a HomeActivity refreshes its data in place, and
                // any other subclass asks NavigationManager to restart the home activity.
                if (this instanceof HomeActivity) {
                    ((HomeActivity) this).refreshHomeData();
                } else {
                    NavigationManager.restartHomeActivity(this);
                }
                break;
            default:
                Log.w(TAG, "onEventDataReceived: THE ACTION <<" + event.getAction().getValue() + ">> IS NOT RECOGNIZED FROM <<" + event.getPackageSender() + ">>");
        }
        Log.w(TAG, "onEventDataReceived: THE ACTION <<" + event.getAction().getValue() + ">> IS NOT ALLOWED FOR PACKAGE <<" + event.getPackageSender() + ">>");
    }

    /**
     * Delivered on the main thread; only HomeActivity forwards the UI data, and other subclasses
     * ignore these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUiReceived(AppCrueBusUiEvent event) {
        Log.i(TAG, "onEventUiReceived: ");
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).dispatchMessage(event.getUiData());
        }
    }

    /**
     * A sender matches an allowed entry only when it starts with that entry plus a dot: entry
     * "x.y" matches "x.y.z" but neither "x.y" itself nor "x.yz". A matching sender gets EXTENDED
     * for actions in the extended list and NONE otherwise, with no fallback to the default list.
     * Any other sender gets DEFAULT for actions in the default list, else NONE.
     */
    private PackageEventAccessType resolveNavigationAccess(String packageSender, String action) {
        Log.i(TAG, "checkIfPackageIsAllowedForExtendedNavigationActions: Requesting package -> " + packageSender);
        for (String element : com.caltemex.utils.global.Configuration.EVENT_NAVIGATION_ALLOWED_PACKAGES) {
            if (packageSender.startsWith(element + ".")) {
                Log.i(TAG, "checkIfPackageIsAllowedForExtendedNavigationActions: ACCESS GRANTED TO EXTENDED NAVIGATION ACTIONS!!");
                return com.caltemex.utils.global.Configuration.EXTENDED_NAVIGATION_EVENTS.contains(action) ? PackageEventAccessType.EXTENDED : PackageEventAccessType.NONE;
            }
        }
        Log.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: ACCESS GRANTED TO RESTRICTED ACTIONS!!");
        return com.caltemex.utils.global.Configuration.DEFAULT_NAVIGATION_EVENTS.contains(action) ? PackageEventAccessType.DEFAULT : PackageEventAccessType.NONE;
    }

    /**
     * Same prefix and list rules as resolveNavigationAccess, using the data package and action
     * lists.
     */
    private PackageEventAccessType resolveDataAccess(String packageSender, String action) {
        Log.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: Requesting package -> " + packageSender);
        for (String element : com.caltemex.utils.global.Configuration.EVENT_DATA_ALLOWED_PACKAGES) {
            if (packageSender.startsWith(element + ".")) {
                Log.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: ACCESS GRANTED TO EXTENDED DATA ACTIONS!!");
                return com.caltemex.utils.global.Configuration.EXTENDED_DATA_EVENTS.contains(action) ? PackageEventAccessType.EXTENDED : PackageEventAccessType.NONE;
            }
        }
        Log.i(TAG, "checkIfPackageIsAllowedForExtendedDataActions: ACCESS GRANTED TO RESTRICTED ACTIONS!!");
        return com.caltemex.utils.global.Configuration.DEFAULT_DATA_EVENTS.contains(action) ? PackageEventAccessType.DEFAULT : PackageEventAccessType.NONE;
    }

    /**
     * The final radius is the hypotenuse of 1.5 × width and 1.5 × height, each truncated to int: a
     * 400×800 view gives hypot(600, 1200) ≈ 1341.6. The centre is targetView's top-left screen
     * position, which createCircularReveal reads as coordinates inside mLogoutView, so the two
     * line up when mLogoutView starts at the screen origin. The reveal grows from radius 20 over
     * 600 ms, and the view is made visible just before start so the animation shows.
     */
    public void showLogoutRevealView(View mLogoutView, View targetView, Animator.AnimatorListener mAnimationListener) {
        float finalRadius = (float) Math.hypot((int) (mLogoutView.getWidth() * 2 * 0.75), (int) (mLogoutView.getHeight() * 2 * 0.75));
        int[] mLocation = new int[2];
        targetView.getLocationOnScreen(mLocation);
        Animator anim = ViewAnimationUtils.createCircularReveal(mLogoutView, mLocation[0], mLocation[1], 20, finalRadius);
        anim.setDuration(600);
        if (mAnimationListener != null) anim.addListener(mAnimationListener);
        mLogoutView.setVisibility(View.VISIBLE);
        anim.start();
    }
}
