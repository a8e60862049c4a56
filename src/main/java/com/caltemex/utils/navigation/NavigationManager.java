/*
 * Routes the app to its screens through static methods: navigateToActivity builds and starts an
 * explicit intent, and navigateToDestiny maps a destiny-type string to a target. The target is one
 * of those screens, an external app, URL or phone dialer, a module opened by class name, or an
 * event posted on the app bus. SIGMA modules take two steps. The first openSigmaModule picks a
 * token, fetching the university token asynchronously when the app config asks for it, and the
 * second configures the library with that token before opening the frame. The class keeps no
 * state; configuration and user data come from the data-model singletons.
 */
package com.caltemex.utils.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.caltemex.R;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.contact.activities.ContactActivity;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.exams.activities.ExamsActivity;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.features.messages.activities.mvvm.view.MessageDiffusionActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.navlist.activities.NavListActivity;
import com.caltemex.features.navtext.activities.NavTextActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.notifications.activities.view.NotificationGeneralActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.qreader.activities.mvvm.view.CaptureCompatActivity;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.timetable.activities.TimetableActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.datamodels.UserInfoRepository;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.android.material.snackbar.Snackbar;

import es.seldatro.android.tui.AttendanceProviderHelper;
import es.seldatro.android.tui.TuiViewer;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.StringUtils;

import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.dratalia.mobile.sigmacore.integration.externalization.IUserDataProvider;
import org.dratalia.mobile.sigmacore.integration.externalization.LibraryConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's screens: by activity class, by destiny type of a server item (widgets, menu entries,
 * public items, alerts), and the modules the app carries (university card, SIGMA modules, symposium,
 * directory, attendance). Also shows the app's toasts and snack bars.
 */
public class NavigationManager {

    private static final String TAG = "NavigationManager";

    /**
     * Extra key under which navigateToDestiny stores the item; a screen must use the same key to
     * read it back.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /** Entry activities of the on-demand modules, opened by name as the base app cannot link them. */
    private static final String SYMPOSIUM_ACTIVITY = "net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity";
    private static final String DIRECTORY_ACTIVITY = "net.cyritro.dyndirectory.DirSearchActivity";

    public NavigationManager() {
    }

    //region Activities

    /**
     * Starts the destination activity with the bundle as extras. flags[0]: slide transition; flags[1]: the
     * destination starts a new task, clearing the current one.
     */
    public static void navigateToActivity(Activity launcher, Class destination, Bundle dataBundle, Boolean... flags) {
        // Without a launcher there is no context for the intent, so the call is logged and dropped
        // instead of throwing.
        if (launcher == null) {
            Log.e(TAG, "navigateToActivity: no launcher activity for " + destination);
            return;
        }
        Intent intent = new Intent(launcher, destination);
        if (dataBundle != null) {
            intent.putExtras(dataBundle);
        }
        // flag treats a missing, null or false entry as off, so navigateToActivity(a, X.class,
        // null) starts X with no extra flags and no transition.
        if (flag(flags, 1)) {
            // NEW_TASK with CLEAR_TASK finishes every activity of the current task, so Back cannot
            // return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        launcher.startActivity(intent);
        // The transition override follows startActivity so that it applies to this launch.
        if (flag(flags, 0)) {
            launcher.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Always applies the slide transition; the result comes back to the launcher's
     * onActivityResult under requestCode.
     */
    public static void navigateToActivityForResult(Activity launcher, Class destination, Bundle dataBundle, int requestCode) {
        Intent intent = new Intent(launcher, destination);
        if (dataBundle != null) {
            intent.putExtras(dataBundle);
        }
        launcher.startActivityForResult(intent, requestCode);
        launcher.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Opens home again in a new task (its data is loaded anew).
     */
    public static void restartHomeActivity(Activity activity) {
        // Flags false, true: no slide, and NEW_TASK with CLEAR_TASK, so home becomes the only
        // activity in the task.
        navigateToActivity(activity, HomeActivity.class, null, false, true);
    }

    //endregion

    //region Destinies

    public static void navigateToDestiny(Activity activity, String destinyType, BaseItem item) {
        // Same as the four-argument form with no caller bundle, so only the item goes into the
        // extras.
        navigateToDestiny(activity, destinyType, item, null);
    }

    /**
     * Opens the screen or module of a destiny type. The item goes to the screen as extra "mBaseInfoItem"
     * (with the extras of the bundle).
     */
    public static void navigateToDestiny(Activity activity, String destinyType, BaseItem item, Bundle bundle) {
        // A null destiny cannot be switched on, since switch on a null String throws, so the call
        // is logged and dropped here.
        if (activity == null || destinyType == null) {
            Log.e(TAG, "navigateToDestiny: no activity or destiny (" + destinyType + ")");
            return;
        }
        // A given bundle is filled in place, so the caller's bundle also gains the item under
        // mBaseInfoItem.
        Bundle extras = bundle != null ? bundle : new Bundle();
        if (item != null) {
            extras.putParcelable(BASE_INFO_ITEM, item);
        }
        // Every screen case passes true as flags[0], so these screens open with the slide
        // transition in the current task.
        switch (destinyType) {
            case "notifications":
                navigateToActivity(activity, NotificationsActivity.class, extras, true);
                break;
            case "general":
                navigateToActivity(activity, NotificationGeneralActivity.class, extras, true);
                break;
            case "timetable":
                navigateToActivity(activity, TimetableActivity.class, extras, true);
                break;
            case "publicInfo":
                navigateToActivity(activity, PublicInfoActivity.class, extras, true);
                break;
            case "simpleText":
                navigateToActivity(activity, SimpleTextActivity.class, extras, true);
                break;
            case "webview":
            // webview and blackboard both open WebViewActivity with the same extras.
            case "blackboard":
                navigateToActivity(activity, WebViewActivity.class, extras, true);
                break;
            case "webviewExternal":
                // Only the item's url is used; the extras do not go to the external viewer.
                openExternalUrl(activity, item != null ? item.getUrl() : null);
                break;
            case "news":
                navigateToActivity(activity, NewsActivity.class, extras, true);
                break;
            case "messages":
                navigateToActivity(activity, MessageDiffusionActivity.class, extras, true);
                break;
            case "navText":
                navigateToActivity(activity, NavTextActivity.class, extras, true);
                break;
            case "navList":
                navigateToActivity(activity, NavListActivity.class, extras, true);
                break;
            case "tuiShortcut":
                // The card opens without the slide, as animated is false.
                launchTUI(activity, false);
                break;
            case "symposium":
                // Opened by class name, so a module missing from the build shows up as
                // ActivityNotFoundException inside openModuleActivity and ends in a toast.
                openModuleActivity(activity, SYMPOSIUM_ACTIVITY, extras);
                break;
            case "directory":
                // The directory module gets the item twice, under mBaseInfoItem and under
                // BASE_ITEM_DIRECTORY; a null item is stored as null under the second key.
                extras.putParcelable("BASE_ITEM_DIRECTORY", item);
                openModuleActivity(activity, DIRECTORY_ACTIVITY, extras);
                break;
            case "challenges":
                navigateToActivity(activity, ChallengesActivity.class, extras, true);
                break;
            case "events":
                navigateToActivity(activity, EventsActivity.class, extras, true);
                break;
            case "forms":
            case "form":
                navigateToActivity(activity, FormActivity.class, extras, true);
                break;
            case "surveys":
                // Surveys go through SIGMA, so the item and extras are not used.
                openSigmaModule(activity, Configuration.SIGMA_MODULE_SURVEYS_CODE);
                break;
            case "marks":
                navigateToActivity(activity, MarksActivity.class, extras, true);
                break;
            case "myExams":
                navigateToActivity(activity, ExamsActivity.class, extras, true);
                break;
            case "QRPresence":
                navigateToActivity(activity, CaptureCompatActivity.class, extras, true);
                break;
            case "app":
                openApp(activity, item);
                break;
            case "promotions":
                navigateToActivity(activity, PromotionsActivity.class, extras, true);
                break;
            case "academic":
                // academic and profile start no activity; each posts a bus event whose action
                // names the screen to open.
                postNavigationEvent(activity, "open_academic_screen");
                break;
            case "profile":
                postNavigationEvent(activity, "open_profile_screen");
                break;
            case "calendar":
                navigateToActivity(activity, CalendarActivity.class, extras, true);
                break;
            case "contact":
                navigateToActivity(activity, ContactActivity.class, extras, true);
                break;
            case "speedDial":
                dial(activity, item);
                break;
            case "assistance":
                openAssistance(activity);
                break;
            case "social":
                navigateToActivity(activity, SocialActivity.class, extras, true);
                break;
            // String switches match exactly, so a differently cased type such as "Marks" lands
            // here and only logs a warning.
            default:
                Log.w(TAG, "navigateToDestiny: unknown destiny <<" + destinyType + ">>");
        }
    }

    private static void openExternalUrl(Activity activity, String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            Log.e(TAG, "openExternalUrl: no url");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showCustomToast(activity, activity.getString(R.string.NO_APP_AVAILABLE_MESSAGE), Toast.LENGTH_LONG);
        }
    }

    /**
     * Calls the number of the item (its url, or its name).
     */
    private static void dial(Activity activity, BaseItem item) {
        // Prefers the url over the name; for example, an empty url and the name "91 123 45 67"
        // dial tel:911234567 once the spaces are removed.
        String number = item == null ? null : (!StringUtils.isEmptyOrNull(item.getUrl()) ? item.getUrl() : item.getName());
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", ""))));
        } catch (ActivityNotFoundException e) {
            showCustomToast(activity, activity.getString(R.string.NO_APP_AVAILABLE_MESSAGE), Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens another app: the activity named by the item's method in its package, or the package's
     * launcher, with the item's parameters; the store page when the app is not installed.
     */
    private static void openApp(Activity activity, BaseItem item) {
        if (item == null || StringUtils.isEmptyOrNull(item.getPackageApp())) {
            return;
        }
        Intent intent;
        // With a method set, the intent names one exact class in the other package, which must be
        // exported there. Otherwise the package's launcher intent is used, which is null when the
        // package is missing or has no launcher.
        if (!StringUtils.isEmptyOrNull(item.getMethod())) {
            intent = new Intent();
            intent.setClassName(item.getPackageApp(), item.getMethod());
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(item.getPackageApp());
        }
        try {
            if (intent == null) {
                // A null launcher intent is turned into the same exception as a failed start, so
                // both cases end at the store page.
                throw new ActivityNotFoundException(item.getPackageApp());
            }
            activity.startActivity(WidgetsUtils.getInstance().addParamsToIntent(intent, item));
        } catch (ActivityNotFoundException e) {
            openExternalUrl(activity, "market://details?id=" + item.getPackageApp());
        }
    }

    private static void openModuleActivity(Activity activity, String className, Bundle extras) {
        Intent intent = new Intent();
        // setClassName with a Context uses this app's package, so the module class must be
        // packaged inside this app.
        intent.setClassName(activity, className);
        intent.putExtras(extras);
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openModuleActivity: module not installed: " + className);
            showCustomToast(activity, activity.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
        }
    }

    private static void postNavigationEvent(Activity activity, String action) {
        // The bus event carries only the action name and the activity; any listener decides what
        // to open.
        AppCrueBus.postEvent(new AppCrueBusNavigationEvent(action), activity);
    }

    //endregion

    //region Modules

    /**
     * Opens the university card (TUI): the default card, or the enrolment when there is none.
     */
    public static void launchTUI(Activity activity, boolean animated) {
        // No slide is applied unless animated is true, since the override must come right after
        // the card viewer starts.
        TuiViewer.showDefaultCard(activity);
        if (animated) {
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Opens a SIGMA module (e.g. "SAMOV" marks, "ENCUESTAS" surveys) on the university's SIGMA server: with the
     * user's university token when the app config asks for one (sigmaUnivToken), else with the session token.
     */
    public static void openSigmaModule(final Activity activity, final String moduleKey) {
        AppInfoResponse appConfig = AppInfoDataModel.getInstance().getAppConfig();
        // Boolean.TRUE.equals treats a missing or null flag as false, so such apps take the
        // session-token path.
        if (appConfig != null && Boolean.TRUE.equals(appConfig.getSigmaUniversityTokenPresent())) {
            // The token arrives in a callback, so this method returns before the module opens, and
            // errors surface only as a toast.
            UserInfoDataModel.getInstance().getUniversityToken(new UserInfoRepository.UserUnivTokenListener() {
                @Override
                public void onUnivTokenReceived(String token) {
                    openSigmaModule(activity, moduleKey, token);
                }

                @Override
                public void onUnivTokenError(Integer errorCode, String message) {
                    Log.e(TAG, "openSigmaModule: no university token (" + errorCode + "): " + message);
                    showCustomToast(activity, activity.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                }
            });
            // Returning here keeps the session-token path below from opening the module a second
            // time.
            return;
        }
        UserInfoResponse userInfo = UserInfoDataModel.getInstance().getUserInfo();
        // When no user info is loaded, the stored token is used, but the next method then finds no
        // user id and stops with an error toast.
        openSigmaModule(activity, moduleKey, userInfo != null ? userInfo.accessToken : AppCrueCryptedPrefs.getInstance().getLastStoredToken());
    }

    /**
     * Opens a SIGMA module with the given (university) token: configures the library with the app config's
     * server and key and the signed-in user (the library sends both the token and the user id with every
     * request), then opens the module's frame.
     */
    public static void openSigmaModule(Activity activity, String moduleKey, final String token) {
        AppInfoResponse appConfig = AppInfoDataModel.getInstance().getAppConfig();
        // The server url and the key must both be set; this is checked before the token, so a
        // missing config gets its own log line.
        if (appConfig == null || StringUtils.isEmptyOrNull(appConfig.getSigmaUrl()) || StringUtils.isEmptyOrNull(appConfig.getSigmaApiKey())) {
            Log.e(TAG, "openSigmaModule: SIGMA is not configured");
            showCustomToast(activity, activity.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
            return;
        }
        UserInfoResponse userInfo = UserInfoDataModel.getInstance().getUserInfo();
        // The numeric id becomes text for the library, for example 1234 gives "1234"; without user
        // info or an id it stays null.
        final String userId = userInfo != null && userInfo.id != null ? String.valueOf(userInfo.id) : null;
        if (StringUtils.isEmptyOrNull(token) || userId == null) {
            Log.e(TAG, "openSigmaModule: no signed-in user");
            showCustomToast(activity, activity.getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
            return;
        }
        // The library is configured on every call, with this call's server, key, token and user
        // id, before the frame opens.
        LibraryConfiguration.with(activity)
                .sigmaServer(appConfig.getSigmaUrl())
                .serverKey(appConfig.getSigmaApiKey())
                .setUserDataProvider(new IUserDataProvider() {
                    @Override
                    public String getToken() {
                        return token;
                    }

                    @Override
                    public String getUserId() {
                        return userId;
                    }
                })
                .configure();
        // Unlike the other screens, this launch applies no slide transition.
        activity.startActivity(FrameActivity.getIntentFor(activity, moduleKey));
    }

    /**
     * Opens the attendance module on the university's attendance service.
     */
    private static void openAssistance(Activity activity) {
        AppInfoResponse appConfig = AppInfoDataModel.getInstance().getAppConfig();
        Map<String, String> params = new HashMap<>();
        // With no app config, serviceUrl goes into the map as null.
        params.put("serviceUrl", appConfig != null ? appConfig.getAssistance() : null);
        new AttendanceProviderHelper().show(activity, params);
    }

    //endregion

    //region Messages

    public static void showCustomToast(Context context, String message, int length) {
        // A null context or message is ignored, so callers need no checks of their own.
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, length).show();
    }

    public static void showSettingsSnackBar(View view, Activity activity, String message) {
        showSettingsSnackBar(view, activity, message, null);
    }

    /**
     * Shows a snack bar; with an action text, its action opens the app's system settings (to grant a
     * permission).
     */
    public static void showSettingsSnackBar(View view, final Activity activity, String message, String action) {
        if (view == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The button needs both an action text and an activity; with either missing, the bar shows
        // only the message.
        if (action != null && activity != null) {
            snackbar.setAction(action, v -> {
                // Opens this app's details page in system settings, where the user can grant a
                // denied permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            });
        }
        snackbar.show();
    }

    //endregion

    private static boolean flag(Boolean[] flags, int index) {
        // For example, flags {true} makes flag(flags, 0) true and flag(flags, 1) false, because
        // index 1 lies beyond the array.
        return flags != null && flags.length > index && Boolean.TRUE.equals(flags[index]);
    }
}
