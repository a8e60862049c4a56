/*
 * Stores and reads app settings in one private SharedPreferences file, chosen by name when the
 * object is built or falling back to a shared default file. Generic typed get and put methods sit
 * beside named helpers for a few fixed keys: a debug URL and secret pair, the last profile and its
 * server time zone, and the pinned module state. Every write opens its own editor and calls apply,
 * so later reads see the new value at once while the disk write happens in the background.
 * clearPreferences wipes the whole file except the user locale entry.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesWrapper {
    /**
     * The server time zone key is built by appending a suffix to this value, so changing it also
     * changes where the time zone is stored.
     */
    public static final String PREFERENCE_KEY_LAST_PROFILE = "org.dratalia.mobile.sigmacore.last_profile";
    /**
     * Huso horario del servidor del último perfil
     */
    public static final String PREFERENCE_KEY_SERVER_TIMEZONE = PREFERENCE_KEY_LAST_PROFILE + ".server.timezone";

    public static final String PREFERENCE_KEY_URL_DEBUG = "org.dratalia.mobile.sigmacore.url_demo";
    public static final String PREFERENCE_KEY_SECRETO_DEBUG = "org.dratalia.mobile.sigmacore.secreto_demo";

    public static final String PREFERENCE_KEY_ENABLED_PINNED_MODULE_USER = "org.dratalia.mobile.sigmacore.user_pinned_module_enabled";
    public static final String PREFERENCE_KEY_PINNED_MODULE = "org.dratalia.mobile.sigmacore.pinned_module";
    /**
     * Sentinel that getPinnedModule returns when nothing is pinned; callers compare against this
     * string rather than null.
     */
    public static final String NO_PINNED_MODULE = "UNDEFINED";


    public static final String PREFERENCES_NAME = "default_app_preferences";

    protected final SharedPreferences sharedPreferences;

    public PreferencesWrapper(final Context context) {
        this(null, context);
    }

    /**
     * A null, empty or blank name, such as "  ", selects PREFERENCES_NAME, so both constructors
     * can share the same file; any other name opens a separate private file.
     */
    public PreferencesWrapper(final String preferencesName, final Context context) {
        this.sharedPreferences = context.getSharedPreferences(preferencesName == null || preferencesName.trim().isEmpty()
                ? PREFERENCES_NAME : preferencesName, Context.MODE_PRIVATE);
    }

    public void clearDebugData() {
        sharedPreferences.edit().remove(PREFERENCE_KEY_URL_DEBUG).remove(PREFERENCE_KEY_SECRETO_DEBUG).apply();
    }

    public void clearPinnedModule() {
        sharedPreferences.edit().remove(PREFERENCE_KEY_PINNED_MODULE).apply();
    }

    public void clearPreferences() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Removals are collected in one editor and applied once after the loop, so the whole wipe
        // lands as a single change.
        for (String preference : sharedPreferences.getAll().keySet()) {
            // Only the "user.locale" entry survives; every other key, including the last profile
            // and the pinned module, is removed.
            if (!"user.locale".equals(preference)) {
                editor.remove(preference);
            }
        }

        editor.apply();
    }

    public boolean containsKey(final String preference) {
        return sharedPreferences.contains(preference);
    }

    public boolean getBoolean(final String preference, final boolean defaultValue) {
        return sharedPreferences.getBoolean(preference, defaultValue);
    }

    public String getDebugSecret(final String defaultValue) {
        return sharedPreferences.getString(PREFERENCE_KEY_SECRETO_DEBUG, defaultValue);
    }

    public String getDebugUrl(final String defaultValue) {
        return sharedPreferences.getString(PREFERENCE_KEY_URL_DEBUG, defaultValue);
    }

    public float getFloat(final String preference, final float defaultValue) {
        return sharedPreferences.getFloat(preference, defaultValue);
    }

    public int getInteger(final String preference, final int defaultValue) {
        return sharedPreferences.getInt(preference, defaultValue);
    }

    /**
     * Returns null when no profile has been stored.
     */
    public String getLastProfile() {
        return sharedPreferences.getString(PreferencesWrapper.PREFERENCE_KEY_LAST_PROFILE, null);
    }

    public long getLong(final String preference, final long defaultValue) {
        return sharedPreferences.getLong(preference, defaultValue);
    }

    public String getPinnedModule() {
        return sharedPreferences.getString(PREFERENCE_KEY_PINNED_MODULE, NO_PINNED_MODULE);
    }

    public String getString(final String preference, final String defaultValue) {
        return sharedPreferences.getString(preference, defaultValue);
    }

    /**
     * Reads the same literal key that setPinnedModeEnabled writes, and returns true when that key
     * was never set.
     */
    public boolean isPinnedModeEnabled() {
        return sharedPreferences.getBoolean("org.dratalia.mobile.sigmacore.disabled_pinned_module", true);
    }

    /**
     * Returns true by default, so pinning counts as user-enabled until false is stored through
     * setPinnedModeUserEnabled.
     */
    public boolean isPinnedModeUserEnabled() {
        return sharedPreferences.getBoolean(PREFERENCE_KEY_ENABLED_PINNED_MODULE_USER, true);
    }

    /**
     * Passing null stores no value, so getPinnedModule then falls back to NO_PINNED_MODULE.
     */
    public void pinModule(String moduleId) {
        sharedPreferences.edit().putString(PREFERENCE_KEY_PINNED_MODULE, moduleId).apply();
    }

    public void put(final String preference, final float value) {
        sharedPreferences.edit().putFloat(preference, value).apply();
    }

    public void put(final String preference, final int value) {
        sharedPreferences.edit().putInt(preference, value).apply();
    }

    public void put(final String preference, final long value) {
        sharedPreferences.edit().putLong(preference, value).apply();
    }

    public void put(final String preference, final String value) {
        sharedPreferences.edit().putString(preference, value).apply();
    }

    public void put(final String preference, final boolean value) {
        sharedPreferences.edit().putBoolean(preference, value).apply();
    }

    public void removePreference(final String preference) {
        sharedPreferences.edit().remove(preference).apply();
    }

    /**
     * The URL and the secret go through one editor, so they are written together; clearDebugData
     * removes the same pair.
     */
    public void setDebugUrl(final String url, final String secret) {
        sharedPreferences.edit().putString(PREFERENCE_KEY_URL_DEBUG, url)
                .putString(PREFERENCE_KEY_SECRETO_DEBUG, secret).apply();
    }

    public void setLastProfile(final String profile) {
        put(PREFERENCE_KEY_LAST_PROFILE, profile);
    }

    public void setPinnedModeEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean("org.dratalia.mobile.sigmacore.disabled_pinned_module", enabled).apply();
    }

    public void setPinnedModeUserEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(PREFERENCE_KEY_ENABLED_PINNED_MODULE_USER, enabled).apply();
    }
}
