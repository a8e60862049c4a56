/*
 * Holds app-wide configuration constants: sender packages allowed to emit events, and the
 * navigation and data event names at default and extended access. It also offers static helpers
 * driven by a user info response. These store the backend token and start Seldatro, register the
 * user with TwinPushUtils, read the enrollment campaign flag, and clear stored user preferences
 * when a different user id arrives. The helpers share state only through the AppCrueCryptedPrefs
 * singleton.
 */
package com.caltemex.utils.global;

import android.content.Context;
import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.CryptAsimHelper;

import java.util.HashSet;
import java.util.Set;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

public class Configuration {


    public enum PackageEventAccessType {
        EXTENDED, DEFAULT, NONE
    }

    public static class ShortCutActionKeys {
        public static final String KEY_TUI = "ACTION_KEY_TUI";
    }

    public static class DatabaseCache {
        public static final long CACHE_SERVICES_TIMEOUT = 0;
        public static final boolean CACHE_WITH_ZERO_ELEMENTS = true;
    }

    /**
     * Packages allowed to send navigation events: a sender's class must lie in one of them.
     */
    public static final Set<String> EVENT_NAVIGATION_ALLOWED_PACKAGES = new HashSet<String>() {{
        add("com.caltemex");
        add("net.cyritro");
        add("es.uc3m.tui");
        add("gal.udc.campusmobil");
        add("cat.udl.asic.udlapp");
        add("es.cyritro");
        add("add here package component to allow");
    }};

    /**
     * Holds the same entries as EVENT_NAVIGATION_ALLOWED_PACKAGES but as a separate set, so a
     * package added to one is not in the other. final fixes only the reference, and the set stays
     * a mutable HashSet.
     */
    public static final Set<String> EVENT_DATA_ALLOWED_PACKAGES = new HashSet<String>() {{
        add("com.caltemex");
        add("net.cyritro");
        add("es.uc3m.tui");
        add("gal.udc.campusmobil");
        add("cat.udl.asic.udlapp");
        add("es.cyritro");
        add("add here package component to allow");
    }};

    /**
     * Every name here also appears in EXTENDED_NAVIGATION_EVENTS, which adds the open_*_screen
     * events on top.
     */
    public static final Set<String> DEFAULT_NAVIGATION_EVENTS = new HashSet<String>() {{
        add("exit");
        add("logout");
        add("restart");
    }};

    public static final Set<String> EXTENDED_NAVIGATION_EVENTS = new HashSet<String>() {{
        add("restart");
        add("exit");
        add("logout");
        add("open_academic_screen");
        add("open_home_screen");
        add("open_news_screen");
        add("open_profile_screen");
        add("open_marks_screen");
        add("open_promo_screen");
        add("open_tui_screen");
    }};

    public static final Set<String> DEFAULT_DATA_EVENTS = new HashSet<String>() {{
        add("save_data");
        add("get_data");
    }};

    /**
     * A superset of DEFAULT_DATA_EVENTS that adds only clear_data.
     */
    public static final Set<String> EXTENDED_DATA_EVENTS = new HashSet<String>() {{
        add("save_data");
        add("get_data");
        add("clear_data");
    }};

    public static final String SIGMA_MODULE_SURVEYS_CODE = "ENCUESTAS";
    public static final String SIGMA_MODULE_MARKS_CODE = "SAMOV";

    /**
     * Does nothing when the email is null, so neither the token is saved nor Seldatro initialized.
     * userInfo must be non-null otherwise.
     */
    public static void configureSeldatroWithToken(UserInfoResponse userInfo, String userEmail) {
        if (userEmail != null) {
            AppCrueCryptedPrefs appCrueCryptedPrefs = AppCrueCryptedPrefs.getInstance();
            appCrueCryptedPrefs.saveBackendToken(userInfo.accessToken);
            // the card modules' colours and language: the app's, in the language the app config is asked in
            AppcrueApplication app = AppcrueApplication.getAppInstance();
            // setSeldatroData runs before initSeldatro, so the colours and locale are already set
            // on the shared SeldatroInitialization when initialization starts.
            SeldatroInitialization.getInstance().setSeldatroData(app.getColor(R.color.appCrueColorPrimary),
                    app.getColor(R.color.appCrueColorPrimaryDark), LocaleHelper.getInstance(app).getLocaleAppConfig("uja"));
            SeldatroInitialization.getInstance().initSeldatro(userInfo, userEmail);
        }
    }

    /**
     * userInfo must be non-null, because its promo privacy flag is read after registration. That
     * flag is copied into the encrypted prefs each time this runs.
     */
    public static void configureTwinpushWithUserInfo(Context context, UserInfoResponse userInfo) {
        Log.d("Configuration", "configureTwinpushWithUserInfo " + userInfo);
        TwinPushUtils twinPushUtils = TwinPushUtils.getInstance(context);
        twinPushUtils.registerUserInTwinpush(2, userInfo);
        boolean isPrivacyAccepted = userInfo.isPromoPrivacyAccepted();
        AppCrueCryptedPrefs.getInstance().setVentajasDisclaimer(isPrivacyAccepted);
    }

    public static boolean isEnrollmentActivated() {
        AppInfoDataModel appInfoDataModelInstance = AppInfoDataModel.getInstance();
        // Each link is null-checked before the Boolean is unboxed. A missing data model, config or
        // flag therefore gives false rather than an exception, and only an explicit true gives
        // true.
        return appInfoDataModelInstance != null
                && appInfoDataModelInstance.getAppConfig() != null
                && appInfoDataModelInstance.getAppConfig().getCampaignEnrollment() != null
                && appInfoDataModelInstance.getAppConfig().getCampaignEnrollment();
    }

    //Stores the user id if none is saved yet.
    //If another user was stored, clear the user preferences and store the new user id and token
    public static void checkClearPrefs(UserInfoResponse user) {
        AppCrueCryptedPrefs appCrueCryptedPrefs = AppCrueCryptedPrefs.getInstance();
        String savedId = appCrueCryptedPrefs.getUserId();
        // user must be non-null. Its id is compared as its decimal string, so a saved "42" and an
        // id of 42 match and nothing changes.
        if (StringUtils.isEmptyOrNull(savedId)) {
            // For the first stored user only the id is saved here; the token is not written on
            // this path.
            appCrueCryptedPrefs.setUserId(String.valueOf(user.id));
        } else {
            //If the savedId is different to the current user id, a new session is initialized.
            if (!String.valueOf(user.id).equals(savedId)) {
                // Preferences are cleared before the new id and token are written, so the clear
                // cannot remove them. For example, a saved "17" and a user.id of 42 lead to a
                // clear, then "42" and the new token being stored.
                appCrueCryptedPrefs.clearPreferences(CryptAsimHelper.PrefsType.USER);
                appCrueCryptedPrefs.setUserId(String.valueOf(user.id));
                appCrueCryptedPrefs.saveBackendToken(user.accessToken);
            }
        }
    }

}
