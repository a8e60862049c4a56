/*
 * Supplies default request parameters: app version, OS release, locale, device serial, the last
 * profile and, for external connections, stored credentials. The version fields are read once in
 * the constructor. getDefaults builds a new map on every call, so changes to the default locale,
 * the preferences or ConnectionConfig show up in the next request.
 */
package org.dratalia.mobile.sigmacore.rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

/**
 * Simple implementation of {@link ParamProvider}, admits a {@link Context} as an input parameter to read the app
 * version and the stored preferences.
 */
public class DefaultParamProvider implements ParamProvider {
    private final String appVersionCode;
    private final String appVersionName;
    protected final PreferencesWrapper preferences;

    public DefaultParamProvider(Context context) {
        PackageInfo pi = null;
        // If the package lookup fails, the error is logged and the version fields fall back to ""
        // for the name and "-1" for the code.
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Log.e("DefaultParamProvider", "", e);
        }
        appVersionName = pi != null ? pi.versionName : "";
        appVersionCode = pi != null ? String.valueOf(pi.versionCode) : "-1";
        preferences = new PreferencesWrapper(context);
    }

    @Override
    public Map<String, String> getDefaults() {
        // Follows whatever UtilLocale.wrap last set as the JVM default, so "pais" and "idioma"
        // reflect the user's chosen language.
        Locale locale = Locale.getDefault();
        Map<String, String> map = new HashMap<>();
        map.put("multi", "true");
        map.put("av", appVersionName);
        map.put("avc", appVersionCode);
        map.put("sv", Build.VERSION.RELEASE);
        map.put("os", "ANDROID");
        map.put("pais", locale.getCountry());
        map.put("idioma", locale.getLanguage());
        map.put("nid", Build.SERIAL);
        String lastProfile = preferences.getLastProfile();
        // Omits the key entirely when no profile is stored or the value is empty.
        if (lastProfile != null && !lastProfile.isEmpty()) {
            map.put("perfilActivo", lastProfile);
        }
        ConnectionConfig connectionConfig = ConnectionConfig.getInstance();
        // The three "pocket" keys are sent only when the connection config is flagged external.
        if (connectionConfig.EXTERNAL) {
            map.put("pocket", "true");
            map.put("pocket_id", connectionConfig.getUserID());
            map.put("pocket_token", connectionConfig.getUserToken());
        }
        return map;
    }
}
