/*
 * Sets up the Seldatro library for the signed-in user and decides whether enrolment should start.
 * initSeldatro first does the environment setup: when the app config has a Seldatro URL, it
 * registers a login provider built from the user and token, a resources manager and the TUI
 * authentication. It then turns on the assistance, transport, access control, BLE and QR modules,
 * and switches enrolment on or off from Configuration. setSeldatroData stores the colours and
 * locale in static fields, which the resources manager reads on each call. checkEnrollment reads
 * the cached user, reloading the cache if the user is missing, and reports through
 * SeldatroEnrollListener. Its bundle makes SeldatroActivity launch the TUI.
 */
package com.caltemex.features.seldatro.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.global.Configuration;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.IResources;
import es.seldatro.android.tui.TuiAuthInitialization;

import net.cyritro.base.Commons;
import net.cyritro.base.implementations.TypeFaceProviderImp;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Clase encargada de inicializar seldatro y consultar si el alumno esta enrolado o no
 */

public class SeldatroInitialization {

    public static final String TAG = "SeldatroInitialization";

    /**
     * Created lazily on the first getInstance call and then kept. The colour and locale fields are
     * static, so they hold one shared value whichever reference sets them.
     */
    private static SeldatroInitialization instance;
    public static int mColorPrimary;
    public static int mColorPrimaryDark;
    public static String mLocale;

    public static SeldatroInitialization getInstance() {
        if (instance == null) {
            instance = new SeldatroInitialization();
        }
        return instance;
    }

    /**
     * Stored statically and read live by the resources manager, so calling this after initSeldatro
     * still changes the colours and language Seldatro sees.
     */
    public void setSeldatroData(int colorPrimary, int colorPrimaryDark, String locale) {
        mColorPrimary = colorPrimary;
        mColorPrimaryDark = colorPrimaryDark;
        mLocale = locale;
    }

    public void initSeldatro(UserInfoResponse user, String token) {
        Log.d(TAG, "initSeldatro: ");
        // The module flags are set even when the environment step skips its setup because the URL
        // is missing.
        initSeldatroEnvironment(user, token);
        iniCommonsSeldatro();
    }

    public void iniCommonsSeldatro() {
        Log.d(TAG, "iniCommonsSeldatro: ");
        Commons.enableAssistance();
        Commons.enableTransport();
        Commons.enableSaltoAccessCtrl();
        Commons.enableElatecBLE();
        Commons.enableQrActivation();

        // Enrolment is the only module whose state depends on configuration. It is set explicitly
        // in both cases, so calling this again after the configuration changes updates it.
        if (Configuration.isEnrollmentActivated()) {
            Commons.enableEnrolment();
        } else {
            Commons.disableEnrolment();
        }
    }

    private void initSeldatroEnvironment(UserInfoResponse userInfo, String token) {
        Log.d(TAG, "initSeldatroEnvironment: ");

        // The Seldatro URL is read from the app config held by AppInfoDataModel and is passed on
        // to the login provider.
        final AppInfoResponse appConfig = AppInfoDataModel.getInstance().getAppConfig();
        // Without a Seldatro URL neither the login provider, the resources manager nor the card service's
        // authentication is set, but the modules are still enabled.
        if (!StringUtils.isEmptyOrNull(appConfig.getUrlSeldatro())) {
            setLoginProvider(userInfo, appConfig.getUrlSeldatro(), token);
            setResourcesManager();
            // TUI authentication is initialised with the application instance, after the login
            // provider and resources manager are registered.
            TuiAuthInitialization.initAuthCommons(AppcrueApplication.getAppInstance());
        } else {
            Log.e(TAG, "SeldatroUrl is null or empty and cant be inicializated");
        }
    }

    public void checkEnrollment(SeldatroEnrollListener listener) {
        Log.d(TAG, "checkEnrollment: ");

        AppcrueApplication app = AppcrueApplication.getAppInstance();

        UserInfoResponse userInfo = null;
        // If no user is cached, the app info and user info are reloaded from cache and the user is
        // read again; it can still be null after that.
        if (UserInfoDataModel.getInstance() != null) {
            if (UserInfoDataModel.getInstance().getUserInfo() == null) {
                app.refreshAppInfoAndUserInfoFromCache(false, true);
            }
            userInfo = UserInfoDataModel.getInstance().getUserInfo();
        }

        // onEnabled is called only when enrolment is activated, a user exists and its status is
        // exactly 0. A null status, or any other value such as 1, skips it. The Integer status is
        // null-checked before it is unboxed for the comparison.
        if (Configuration.isEnrollmentActivated()) {
            if (userInfo != null) {
                if (userInfo.status != null && userInfo.status == 0) {
                    Bundle bundle = new Bundle();
                    // The byte value is unused; SeldatroActivity only checks that the key exists.
                    bundle.putByte(SeldatroActivity.INIT_SELDATRO, (byte) 0);
                    if (listener != null) {
                        listener.onEnabled(bundle);
                    }
                }
            } else {
                //Solo para entrar en enrollment se requiere el objeto userInfo, si es null se reporta a Crashlytics.
                AppCrueFirebaseCrashlyticsLogger.getInstance().logMessage(getClass().getSimpleName(), "CheckEnrollment: UserInfo is null");
            }
        } else {
            //Solo para entrar en enrollment se requiere el objeto userInfo, si es null se reporta a Crashlytics.
            AppCrueFirebaseCrashlyticsLogger.getInstance().logMessage(getClass().getSimpleName(), "CheckEnrollment: UserInfo is null? (" + (userInfo != null ? false : true) + ")");
        }
        if (listener != null) {
            listener.onDisabled();
        }
    }

    /**
     * Callback for checkEnrollment; the bundle given to onEnabled holds the INIT_SELDATRO key.
     */
    public interface SeldatroEnrollListener {
        void onEnabled(Bundle bundle);

        void onDisabled();
    }


    private void setResourcesManager() {
        Log.d(TAG, "setSeldatroResourcesManager: ");
        // The typeface provider is registered just before the resources manager.
        CommonsBase.setTypeFaceProvider(new TypeFaceProviderImp());
        // Only the two colours and the language are supplied; every logo, gradient, header and
        // public-section getter returns null.
        CommonsBase.setResourcesManager(new IResources() {

            @Override
            public int getColorPrimary() {
                // Read at call time, so it reflects the latest setSeldatroData call; before any
                // such call the colours are 0 and the locale is null.
                return mColorPrimary;
            }

            @Override
            public int getColorSecundary() {
                return mColorPrimaryDark;
            }

            @Override
            public String getLanguage() {
                return mLocale;
            }

            @Override
            public String getUniversityLogo() {
                return null;
            }

            @Override
            public GradientDrawable getGradientFromUniversityColors() {
                return null;
            }

            @Override
            public String getYourUniversityPublic() {
                return null;
            }

            @Override
            public String getProspectStudentsPublic() {
                return null;
            }

            @Override
            public String getHotNewsPublic() {
                return null;
            }

            @Override
            public String getServiceDepartmentPublic() {
                return null;
            }

            @Override
            public String getUniversityStudyPublic() {
                return null;
            }

            @Override
            public String getHelpPublic() {
                return null;
            }

            @Override
            public String getHeaderLogin() {
                return null;
            }

            @Override
            public String getHeaderPublic() {
                return null;
            }

            @Override
            public String getHeaderSectionsPublic() {
                return null;
            }
        });
    }


    /**
     * The user object and token are captured at this moment; later changes to the user session are
     * not seen until initSeldatro runs again.
     */
    private static void setLoginProvider(UserInfoResponse userInfoResponse, String url, String token) {
        Log.d(TAG, "setLoginProvider: ");
        // Every getter returns values from the captured user object, token and URL.
        CommonsBase.setLoginProvider(new ILoginProvider() {

            @Override
            public String getToken() {
                return token;
            }

            @Override
            public String getUserName() {
                // The user name given to Seldatro is the first name only.
                return userInfoResponse.firstName;
            }

            @Override
            public String getExtenalServerUrl(int i) {
                // Only server index 1 returns the Seldatro URL; any other index gets an empty string.
                if (i == 1) {
                    Log.i(TAG, "getExtenalServerUrl: Seldatro Url:" + url);
                    return url;
                }
                return "";
            }

            @Override
            public String getUserId() {
                // The numeric id is turned into its decimal string, so an id of 42 becomes "42".
                return Integer.toString(userInfoResponse.id);
            }

            @Override
            public String getUserEmail() {
                return userInfoResponse.email;
            }

            @Override
            public String getUserDocument() {
                return userInfoResponse.dni;
            }

            @Override
            public String getNia() {
                return userInfoResponse.nia;
            }

            @Override
            public String getRoles() {
                // The raw role string is passed on unchanged, not the display role name.
                return userInfoResponse.role;
            }

        });
    }


}
