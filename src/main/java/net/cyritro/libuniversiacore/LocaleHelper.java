/*
 * Saves the app's chosen language code in the default shared preferences and applies it to the
 * context's resources and to the JVM default locale. getInstance returns one process-wide instance
 * and stores the caller's context in it. setLocale stores the code, persists it, then updates the
 * resource configuration. getLocaleAppConfig picks a language from a university code when none is
 * saved. Instance methods read state through the static instance, so getInstance must run first.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("SameParameterValue")
public class LocaleHelper {
    /**
     * Shared by every getInstance caller. Each call replaces the stored context, so the most
     * recent context passed is the one used for preferences and resources.
     */
    private static LocaleHelper mInstance = null;

    private Context mContext;
    /**
     * Assigned from the resources at the start of updateResourcesLegacy and then edited by
     * setSystemLocale and updateConfiguration, so those two depend on that assignment coming
     * first.
     */
    private Configuration mConfiguration;

    private final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private String mLocaleValue;

    public static final String DEF_LANGUAGE = "";

    private final Set<String> UNIV_CA = new HashSet<String>() {{
        add("ua");
        add("udl");
        add("udg");
        add("uib");
        add("urv");
        add("url");
    }};

    private final Set<String> UNIV_GL = new HashSet<String>() {{
        add("usc");
        add("uvigo");
    }};

    public LocaleHelper() {}

    public static LocaleHelper getInstance(Context mContext){
        if (mInstance == null) mInstance = new LocaleHelper();
        mInstance.mContext = mContext;
        return mInstance;
    }

    public void onAttach(Context context) {
        String lang = getPersistedData();
        setLocale(lang);
    }

    public String getLanguage() {
        return getPersistedData();
    }

    public String getLanguageName() {
        String lang = getLanguage();
        Locale locale = new Locale(lang);
        // Names the language in that same language, so "ca" gives the Catalan name for Catalan,
        // not an English name.
        return locale.getDisplayLanguage(locale);
    }

    public void setLocale(String lang) {
        mInstance.mLocaleValue = lang;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getPersistedData sees the new code immediately.
        persist();
        updateResourcesLegacy();
    }

    public String getPersistedData() {
        return PreferenceManager.getDefaultSharedPreferences(mInstance.mContext)
                .getString(SELECTED_LANGUAGE, DEF_LANGUAGE);
    }

    private void persist() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mInstance.mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, mInstance.mLocaleValue);
        editor.apply();
    }

    public String getLocaleAppConfig(String univCode) {
        String appLocale = mInstance.getLanguage();
        // DEF_LANGUAGE is also what an unsaved preference returns, so this branch runs until a
        // language is saved. "udl" gives "ca" and "uvigo" gives "gl", and both are persisted. Any
        // other code, such as "xyz", gives "es" without saving it, so the lookup runs again on the
        // next call.
        if ("".equals(appLocale)) {
            if (UNIV_CA.contains(univCode)) {
                appLocale = "ca";
                mInstance.setLocale(appLocale);
            } else if (UNIV_GL.contains(univCode)) {
                appLocale = "gl";
                mInstance.setLocale(appLocale);
            } else  {
                appLocale = "es";
            }
        } else {
            appLocale = mInstance.getLanguage();
        }
        return appLocale;
    }

    @SuppressWarnings("deprecation")
    private void updateResourcesLegacy() {
        final Locale locale = new Locale(mInstance.mLocaleValue);
        Resources resources = mInstance.mContext.getResources();
        mConfiguration = resources.getConfiguration();
        setSystemLocale(locale);
        Locale.setDefault(locale);
        updateConfiguration();
        resources.updateConfiguration(mConfiguration, resources.getDisplayMetrics());
    }

    private void updateConfiguration() {
        mInstance.mContext.createConfigurationContext(mConfiguration);
    }

    private void setSystemLocale(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            mConfiguration.setLocale(locale);
        } else{
            mConfiguration.locale = locale;
        }
    }
}
