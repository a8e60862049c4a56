/*
 * Base activity that the app's screens extend. On creation it makes sure the shared app
 * configuration is present: it asks the application to reload it from cache when the model is
 * missing, or fetches the config for the current language and stores the reply in the database
 * cache when only the config is missing. It then creates the progress loader, which showLoader
 * shows or hides and which is hidden on pause and stop and dismissed on destroy. User info is read
 * from the UserInfoDataModel singleton, with a cache refresh as fallback. Analytics and
 * notification-driven navigation are passed to the shared Analytics, NavigationManager, AppCrueBus
 * and TwinPush helpers.
 */
package com.caltemex.features.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.notifications.NotificationUtils;
import com.twincoders.twinpush.sdk.TwinPushSDK;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.DoubleClickViewController;
import net.cyritro.libuniversiacore.Loader;
import net.cyritro.libuniversiacore.LocaleHelper;

public class BaseActivity extends CoreActivity implements AnalyticsInterface, NotificationUtils.NotificationNavigationInterface {

    public static final String TAG = "BaseActivity";

    /**
     * Progress dialog created in onCreate when the application instance exists, otherwise lazily
     * by the first showLoader call.
     */
    private Loader loader;

    public boolean isFlagLoadingState() {
        return FlagLoadingState;
    }

    /**
     * Starts false and is only stored and returned through setFlagLoadingState and
     * isFlagLoadingState.
     */
    private boolean FlagLoadingState = false;

    //Para controlar el doble click
    private final DoubleClickViewController doubleClickController = new DoubleClickViewController();

    /**
     * One controller per activity instance, so every view on this screen that asks here shares the
     * same click state.
     */
    public boolean allowClick() {
        return doubleClickController.allowClick();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the application instance nothing can be loaded, and the loader is left for
        // showLoader to create.
        if (AppcrueApplication.getAppInstance() != null) {
            AppInfoDataModel appInfo = AppInfoDataModel.getInstance();
            if (appInfo == null) {
                // The same call with the flags swapped is what getAppUserInfo uses to reload user
                // info.
                AppcrueApplication.getAppInstance().refreshAppInfoAndUserInfoFromCache(true, false);
            }
            if (appInfo == null) {
                Log.e(getClass().getSimpleName(), "onAppConfigError: Error trying to get the AppConfig Info");
            } else if (appInfo.getAppConfig() == null) {
                // The config is requested for the language LocaleHelper reports, and a successful
                // reply is written to the database cache so later reads can find it there.
                String currentLanguageAppConfig = LocaleHelper.getInstance(this).getLocaleAppConfig("uja");
                appInfo.getUpdatedAppConfig(currentLanguageAppConfig, new AppInfoDataModel.AppConfigDataModelListener() {
                    @Override
                    public void onAppConfigReceived(AppInfoResponse appInfoResponse) {
                        AppcrueApplication.getAppInstance().getDBManager().updateAppInfoCache(appInfoResponse);
                    }

                    @Override
                    public void onAppConfigError(Integer code) {
                        Log.e(getClass().getSimpleName(), "onAppConfigError: Error trying to get the AppConfig Info");
                    }
                });
            }
            loader = new Loader(this);
        } else {
            Log.e(TAG, "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
        }
    }


    @Override
    protected void onStop() {
        // Hiding is skipped when the activity is finishing or destroyed, and any exception is only
        // logged.
        showLoader(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        showLoader(false);
        super.onPause();
    }

    /**
     * Prefers the in-memory model; when the model or its user info is missing it refreshes from
     * cache and reads again, returning null if the model is still absent or holds no user info.
     */
    public UserInfoResponse getAppUserInfo() {
        UserInfoResponse userInfo = null;
        if (UserInfoDataModel.getInstance() == null || UserInfoDataModel.getInstance().getUserInfo() == null) {
            AppcrueApplication.getAppInstance().refreshAppInfoAndUserInfoFromCache(false, true);
            if (UserInfoDataModel.getInstance() != null) {
                userInfo = UserInfoDataModel.getInstance().getUserInfo();
            }
        } else {
            userInfo = UserInfoDataModel.getInstance().getUserInfo();
        }
        return userInfo;
    }


    @Override
    public void logAnalytics(Bundle bundle, String... strings) {
        // A null bundle is replaced so logEvent always gets one; only the first string is used as
        // the event name, and a null or empty array logs nothing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (strings != null && strings.length > 0) {
            Analytics.getInstance(this).logEvent(strings[0], bundle, "Produccion");
        }
    }

    public void showLoader(boolean show) {

        try {
            Log.d(TAG, "showLoader: " + show);
            if (loader == null) {
                loader = new Loader(this);
            }
            if (show) {
                // Guards keep the dialog from being shown twice or on an activity that is
                // finishing or destroyed, where its window can no longer be attached.
                if (!loader.isShowing() && !isFinishing() && !isDestroyed()) {
                    loader.show();
                }
            } else {
                if (loader.isShowing() && !isFinishing() && !isDestroyed()) {
                    loader.cancel();
                }
            }
        } catch (Exception e) {
            // Failures from showing or cancelling are only logged, so lifecycle callbacks that
            // call this are not interrupted.
            Log.e(TAG, "showLoader: " + e.getMessage());
        }
    }

    public void setFlagLoadingState(boolean flagLoadingState) {
        this.FlagLoadingState = flagLoadingState;
    }

    public void showAppInPlayStore() {
        // The market scheme is handled by an installed store app; when none can handle it,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            NavigationManager.showCustomToast(this, getString(R.string.NO_APP_AVAILABLE_MESSAGE), Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleHelper localeHelper = LocaleHelper.getInstance(this);
        // Reapplies the stored language on each resume, so a language changed on another screen
        // takes effect when returning here.
        localeHelper.setLocale(localeHelper.getLanguage());
        // Only the home screen reloads user info here; the returned value is discarded, as the
        // call is made for its cache refresh.
        if (this instanceof HomeActivity && UserInfoDataModel.getInstance().getUserInfo() == null) {
            getAppUserInfo();
        }

    }

    @Override
    protected void onDestroy() {
        loader.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing SplitCompat after the base context is attached lets this activity reach code
        // and resources of installed on-demand feature modules.
        SplitCompat.installActivity(this);
    }

    @Override
    public void onGotoScreen(Class targetScreen, Bundle bundleParams, Boolean... flags) {
        // Navigation callbacks from notification handling forward to NavigationManager with this
        // activity as the starting context.
        NavigationManager.navigateToActivity(this, targetScreen, bundleParams, flags);
    }

    @Override
    public void onGoToDestiny(String destinationName, BaseItem baseItem) {
        NavigationManager.navigateToDestiny(this, destinationName, baseItem);
    }

    @Override
    public void onPostEvent(AppCrueBusNavigationEvent baseEvent) {
        // Navigation events are posted on the shared bus with this activity as their source
        // context.
        AppCrueBus.postEvent(baseEvent, this);
    }

    @Override
    public void onTwinpushNotifOpen(PushNotification pushNotification) {
        //Solo se pasa el parametro PushNotification
        TwinPushSDK.getInstance(this).onNotificationOpen(pushNotification);
    }

}
