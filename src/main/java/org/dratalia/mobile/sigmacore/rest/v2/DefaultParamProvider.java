/*
 * Supplies the default parameters sent with each request: app version, OS version, locale, device
 * serial, the last chosen profile and, for external connections, the pocket user id and token.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

public class DefaultParamProvider implements RestController.RestParamProvider {

    private final String appVersionCode;
    private final String appVersionName;

    protected final PreferencesWrapper preferences;

    /**
     * If the package info can't be read, av falls back to an empty string and avc to -1 instead of
     * construction failing.
     */
    public DefaultParamProvider(Context context) {
        PackageInfo info;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Log.e("DefaultParamProvider", "", e);
            info = null;
        }
        appVersionName = info == null ? "" : info.versionName;
        appVersionCode = info == null ? "-1" : String.valueOf(info.versionCode);
        preferences = new PreferencesWrapper(context);
    }

    @Override
    public Map<String, String> getDefaults() {
        Locale l = Locale.getDefault();
        Map<String, String> def = new HashMap<>();
        def.put("multi", "true");
        def.put("av", appVersionName);
        def.put("avc", appVersionCode);
        def.put("sv", Build.VERSION.RELEASE);
        def.put("os", "ANDROID");
        def.put("pais", l.getCountry());
        def.put("idioma", l.getLanguage());
        def.put("nid", Build.SERIAL);

        // perfilActivo is left out, rather than sent empty, when no profile has been stored.
        String perfilActivo = preferences.getLastProfile();
        if (perfilActivo != null && !perfilActivo.isEmpty())
            def.put("perfilActivo", perfilActivo);

        ConnectionConfig conn = ConnectionConfig.getInstance();
        if (conn.EXTERNAL) {
            def.put("pocket", "true");
            def.put("pocket_id", conn.getUserID());
            def.put("pocket_token", conn.getUserToken());
        }
        return def;
    }
}
