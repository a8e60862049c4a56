/*
 * Keeps the login server URL, service token and refresh token as strings in one private
 * SharedPreferences file named by PREFERENCES_NAME. Every read opens that file through
 * getPreferences and returns null, or the given default, when the key is absent. Every write
 * commits a single value synchronously before returning.
 */
package es.seldatro.android.asistencia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AttendanceSettings {
    public static final String LOGIN_PROVIDER_USER_ID = "login_provider_user_id";
    public static final String LOGIN_PROVIDER_SERVER_URL = "login_provider_server_url";
    public static final String LOGIN_PROVIDER_USER_ROLE = "login_provider_user_role";

    public static final String SERVICE_TOKEN = "token_provider_service_token";
    public static final String SERVICE_REFRESH_TOKEN = "token_provider_service_refresh_token";
    public static final String PREFERENCES_NAME = "AttendancePreferences";
    private Context context;

    public AttendanceSettings(Context context1) {
        context = context1;
    }

    /**
     * The preferences are looked up on every call rather than cached, so a null context fails at
     * the first read or write, not in the constructor.
     */
    private SharedPreferences getPreferences() {
        if (context == null) {
            throw new NullPointerException("Se debe fijar el contexto para acceder a los settings");
        } else {
            return this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    public String readLoginProviderServerUrl() {
        return getPreferences().getString(LOGIN_PROVIDER_SERVER_URL, null);
    }

    public void writeLoginProviderServerUrl(String url) {
        // commit() writes to disk synchronously on the calling thread, so the new value is stored
        // before this method returns.
        getPreferences().edit().putString(LOGIN_PROVIDER_SERVER_URL, url).commit();
    }

    public String readServiceToken() {
        return getPreferences().getString(SERVICE_TOKEN, null);
    }

    public void writeServiceToken(String token) {
        getPreferences().edit().putString(SERVICE_TOKEN, token).commit();
    }

    public String readServiceRefreshToken() {
        return getPreferences().getString(SERVICE_REFRESH_TOKEN, null);
    }

    public void writeServiceRefreshToken(String refreshToken) {
        getPreferences().edit().putString(SERVICE_REFRESH_TOKEN, refreshToken).commit();
    }

    /**
     * Generic access by key, used for keys such as LOGIN_PROVIDER_USER_ID and
     * LOGIN_PROVIDER_USER_ROLE, which have no dedicated accessors here.
     */
    public String readSettingByName(String config, String defaultValue) {
        return getPreferences().getString(config, defaultValue);
    }

    public void writeSettingByName(String config, String value) {
        getPreferences().edit().putString(config, value).commit();
    }

}
