/*
 * Keeps a user-chosen locale in preferences as a "language-country" string and applies it by
 * giving each ContextLocaleActivity a base context configured for that locale. Reads fall back to
 * the default_locale string resource when nothing is stored. getAvailableLocales filters the
 * resource list of supported codes down to locales the device reports, caching the result
 * statically on first use. restartWithLocale stores the new value, then recreates the activity so
 * attachBaseContext reads it again.
 */
package org.dratalia.mobile.sigmacore.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

/**
 * Allows "manual" localisation of the app by storing user preferences on a SharedPreferences object.
 *
 */
public class UtilLocale {
    /**
     * Preference key, written by persistLocale and read by getContextWithLocale and
     * getCurrentLocale.
     */
    public final static String LOCALE_PREF = "user.locale";
    private final static String LT = "UtilLocale";
    /**
     * Null until the first getAvailableLocales call, then reused for the life of the process, with
     * nothing resetting it.
     */
    private static List<Locale> availableLocales;

    /**
     * Splits at the first hyphen: "pt-BR" gives language "pt" and country "BR", "en" gives a
     * language-only locale, and "es-" gives country "", equal to Locale("es"). A null string gives
     * the JVM default.
     */
    private static Locale parseLocale(String loc) {
        Locale result = null;
        if (loc == null) {
            result = Locale.getDefault();
        } else if (loc.contains("-")) { //language-country
            result = new Locale(loc.substring(0, loc.indexOf("-")), loc.substring(loc.indexOf("-") + 1, loc.length()));
        } else { // language only
            result = new Locale(loc);
        }
        if (result == null) {
            result = Locale.getDefault();
        }
        return result;
    }

    private static void initLocales(Context context) {
        Locale[] allAvailableLocales = Locale.getAvailableLocales();
        List<Locale> allLocalesList = Arrays.asList(allAvailableLocales);
        String locales[] = context.getResources
                ().getStringArray(R.array.available_locales);
        List<Locale> available = new ArrayList<>(locales.length);
        for (String loc : locales) {
            Locale l = parseLocale(loc);
            // Locale equality covers language and country, so "pt-BR" is kept only when the device
            // lists exactly pt_BR.
            if (allLocalesList.contains(l)) {
                available.add(l);
            } else if (BuildHelper.get().DEBUG) {
                Log.w(LT, "initLocales: " + l + " not found on device");
            }
        }
        if (BuildHelper.get().DEBUG) {
            Log.v(LT, "initLocales: " + available.size() + " out of " + locales.length + " locales found");
        }
        availableLocales = available;
    }

    private static void persistLocale(Locale locale, ContextLocaleActivity activity) {
        PreferencesWrapper prefs = new PreferencesWrapper(activity);
        // An empty country yields a value such as "de-", which parseLocale reads back as a
        // language-only locale.
        prefs.put(LOCALE_PREF, locale.getLanguage() + "-" + locale.getCountry());
        // Recreation must follow the write, since the new instance's attachBaseContext reads this
        // preference to choose its locale.
        activity.recreate();
    }

    /**
     * Synchronized so concurrent first callers compute the cache once and all see the same list.
     */
    public static synchronized List<Locale> getAvailableLocales(Context context) {
        if (availableLocales == null) {
            if (BuildHelper.get().DEBUG) {
                Log.v(LT, "getAvailableLocales: no cache found, calculating actual locales");
            }
            initLocales(context);
        }
        return availableLocales;
    }

    public static Context getContextWithLocale(Context context) {
        PreferencesWrapper prefs = new PreferencesWrapper(context);
        String locale = prefs.getString(LOCALE_PREF, context.getString(R.string.default_locale));
        Locale useLocale = parseLocale(locale);
        Log.v(LT, "getContextWithLocale: locale = " + useLocale);
        return wrap(context, useLocale);
    }

    public static Locale getCurrentLocale(Context context) {
        PreferencesWrapper prefs = new PreferencesWrapper(context);
        String locale = prefs.getString(LOCALE_PREF, context.getString(R.string.default_locale));
        return parseLocale(locale);
    }

    /**
     * Also replaces the JVM default Locale, and on API 24 and above the default LocaleList, so
     * Locale.getDefault elsewhere (such as DefaultParamProvider) follows the chosen locale. The
     * branches follow platform API levels: createConfigurationContext exists only from API 17, so
     * older devices update the existing resources in place instead.
     */
    @SuppressWarnings("deprecation")
    public static Context wrap(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, res.getDisplayMetrics());
        } else {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return new ContextWrapper(context);
    }

    /**
     * Extending this activity will make the app localised properly based on user preferences
     */
    public static class ContextLocaleActivity extends AppCompatActivity {
        @Override
        protected void attachBaseContext(Context newBase) {
            // attachBaseContext runs before onCreate, so every resource lookup in the activity
            // resolves in the stored locale.
            super.attachBaseContext(getContextWithLocale(newBase));
        }

        /**
         * Restarts this activity with the new locale
         *
         * @param newLocale new locale
         */
        public void restartWithLocale(Locale newLocale) {
            persistLocale(newLocale, this);
        }
    }
}
