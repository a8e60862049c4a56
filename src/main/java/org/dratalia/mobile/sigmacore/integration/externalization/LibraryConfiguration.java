/*
 * Fluent setup for the library. with(context) seeds apr, academic and the primary color from
 * resources, and the setters override them. configure validates the server URL and key, stores the
 * current locale, pushes the context extension and color into FrameActivity's statics, initializes
 * ConnectionConfig and RetrofitHelper, and then loads user data from the provider. The static
 * helpers can be called independently for locale changes, user data refresh and logout cleanup.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.rest.retrofit.RetrofitHelper;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

public final class LibraryConfiguration {

    private Context context;
    private String serverUrl;
    private String serverKey;
    private String academic;
    private String apr;
    private ContextExtension contextExtension;
    private int primaryColor;
    private IUserDataProvider userDataProvider;

    private LibraryConfiguration(Context context) {
        this.context = context;

        apr = context.getResources().getString(R.string.base_apr);
        academic = context.getResources().getString(R.string.base_sigdroid);
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * Produces language-country, e.g. Spanish-Spain gives "es-ES"; a locale without a country
     * gives "es-".
     */
    private static String formatLocale(Locale locale) {
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Null and empty are told apart by exception type, and the name passed in matches the setter
     * name.
     */
    private static void requireNonEmpty(CharSequence string, String name) {
        if (string == null) {
            throw new NullPointerException(name + " may not be null");
        } else if (string.length() == 0) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
    }

    /**
     * Delegates to Cleaner.defaultClean.
     */
    public static void cleanForLogout(Context context) {
        Cleaner.defaultClean(context);
    }

    /**
     * Stores the device default locale under the same "user.locale" key that the two-argument
     * overload writes.
     */
    public static void updateLocale(Context context) {
        PreferencesWrapper prefs = new PreferencesWrapper(context);
        prefs.put("user.locale", formatLocale(Locale.getDefault()));
    }

    public static void updateLocale(Context context, Locale locale) {
        PreferencesWrapper prefs = new PreferencesWrapper(context);
        prefs.put("user.locale", formatLocale(locale));
    }

    public static void updateUserData(String token, String userId) {
        ConnectionConfig.getInstance().updateUserData(token, userId);
    }

    public static LibraryConfiguration with(Context context) {
        return new LibraryConfiguration(context);
    }

    public LibraryConfiguration academic(String academic) {
        this.academic = academic;
        return this;
    }

    public LibraryConfiguration apr(String apr) {
        this.apr = apr;
        return this;
    }

    /**
     * Requires sigmaServer and serverKey to be non-empty, and setUserDataProvider to have been
     * called, because the provider's token and user id are read in the final step.
     */
    public void configure() {
        requireNonEmpty(serverUrl, "sigmaServer");
        requireNonEmpty(serverKey, "key");

        Log.i("LibraryConfiguration", "Configured with:\nURL: " + serverUrl);

        updateLocale(context, Locale.getDefault());
        // FrameActivity reads these statics only when an instance attaches or is created, so
        // activities already running keep the old values.
        FrameActivity.contextExtension = contextExtension;
        FrameActivity.primaryColor = primaryColor;
        ConnectionConfig.initWithValues(serverUrl, academic, apr, serverKey);
        RetrofitHelper.init(context);
        updateUserData(userDataProvider.getToken(), userDataProvider.getUserId());
    }

    public LibraryConfiguration contextExtension(ContextExtension extension) {
        this.contextExtension = extension;
        return this;
    }

    public LibraryConfiguration primaryColor(int color) {
        this.primaryColor = color;
        return this;
    }

    public LibraryConfiguration serverKey(String key) {
        this.serverKey = key;
        return this;
    }

    public LibraryConfiguration setUserDataProvider(IUserDataProvider userDataProvider) {
        this.userDataProvider = userDataProvider;
        return this;
    }

    public LibraryConfiguration sigmaServer(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    /**
     * Applied in FrameActivity.attachBaseContext to the already localized context.
     */
    public interface ContextExtension {

        Context wrap(Context baseContext);
    }
}
