/*
 * Keeps user and app settings in Android SharedPreferences through one shared instance, with some
 * values, such as the password, the backend token and the push API token, written as bytes through
 * CryptAsimHelper.setData and read back through getData. Nearly every public accessor goes through
 * getOrSetPreference, which writes when given a non-null value and reads when given null, choosing
 * the typed SharedPreferences call from the requested class. A trailing true flag selects the byte
 * path instead, and readStoredString turns those bytes back into text that is then parsed into the
 * requested type. getInstance must be called and init run with a Context before any accessor,
 * because the accessors reach their prefs only through the helper that init creates.
 * Permission-dialog flags are kept together as one Jackson-serialized JSON map under a single key.
 */
package com.caltemex.utils.secure.ciphers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.cyritro.libuniversiacore.StringUtils;

public class AppCrueCryptedPrefs {

    /**
     * Log tag for the errors logged by getOrSetPreference and encrypt.
     */
    public static final String TAG = "AppCrueCryptedPrefs";

    /**
     * Static, so every caller of getInstance in the process shares this object and its helper.
     */
    private static AppCrueCryptedPrefs instance = null;

    /**
     * Null until init runs; every accessor uses it to pick the SharedPreferences for a PrefsType,
     * so calling one before init fails.
     */
    private CryptAsimHelper cryptHelper;

    /**
     * Method to initialize the Crypto Cache to use Android Shared Preferences in
     * an encrypted way.
     */
    public void init(Context context) {
        // Assigns to the shared instance rather than to this, so it relies on getInstance having
        // created that instance first.
        instance.cryptHelper = new CryptAsimHelper(context);
    }

    /**
     * getInstance singleton instantiator method for our instance.
     */
    public static AppCrueCryptedPrefs getInstance() {
        // The first call creates the object and later calls return the same one; nothing here sets
        // cryptHelper, so init is still needed.
        instance = ((instance == null) ? new AppCrueCryptedPrefs() : instance);
        return instance;
    }


    // region USER
    /**
     * Method used to check if user credentials are saved
     */
    public boolean isCredentialsSaved() {
        // An absent flag reads as false through the default passed to getBoolean.
        return Boolean.TRUE.equals(cryptHelper.getSuitablePrefs(CryptAsimHelper.PrefsType.USER).getBoolean( "is_creds_saved", false));
    }

    /**
     * Method used to enable or disable saving credentials
     */
    public void setCredentialsSaveEnabled(boolean enabled) {
        // Writes a plain boolean directly rather than through getOrSetPreference; apply updates
        // the in-memory prefs at once and writes to disk in the background.
        SharedPreferences.Editor editor = cryptHelper.getSuitablePrefs(CryptAsimHelper.PrefsType.USER).edit();
        editor.putBoolean("is_creds_saved", enabled);
        editor.apply();
    }

    /**
     * Clear method to destroy pass and sharedPref boolean
     */
    public void clearSavedCredentials() {
        // Clears the flag and removes the password, each with its own apply.
        setCredentialsSaveEnabled(false);
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PASS.getValue());
    }

    /**
     * Save the given password.
     */
    public void savePassword(String pass) {
        // An empty or null argument is ignored, so any password already stored is kept; a
        // non-empty one goes through the byte path.
        if (!StringUtils.isEmptyOrNull(pass)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PASS.getValue(), String.class, pass, true);
        }
    }

    /**
     * Clear stored password.
     */
    public void clearPassword() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PASS.getValue());
    }

    /**
     * Get the last stored password.
     */
    public String getLastStoredPassword() {
        // The byte-path read gives null when the key is absent and "" when the stored data is
        // empty, so only the empty case reaches the plain string read below.
        String pass = getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PASS.getValue(), String.class, null, true);
        // A password stored in plain by an earlier version does not decrypt, so it is read as stored.
        return "".equals(pass) ? getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PASS.getValue(), String.class, null) : pass;
    }

    /**
     * Save the last used username.
     */
    public void setLastUsername(String username) {
        if (!StringUtils.isEmptyOrNull(username)) {
            // Stored as a plain string, unlike the password and token.
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.EMAIL.getValue(), String.class, username);
        }
    }

    /**
     * Get last stored username.
     */
    public String getLastUsername() {
        // Plain read; gives null when no username has been stored.
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.EMAIL.getValue(), String.class, null);
    }

    public void saveBackendToken(String token) {
        if (!StringUtils.isEmptyOrNull(token)) {
            // The token goes through the byte path, so it must also be read with the cipher flag,
            // as getLastStoredToken does.
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TOKEN.getValue(), String.class, token, true);
        }
    }

    public String getLastStoredToken() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TOKEN.getValue(), String.class, null, true);
    }

    public void clearSavedToken() {
        setCredentialsSaveEnabled(false);
        // Removes through the helper's own remove rather than removePreference, and also turns off
        // the saved-credentials flag.
        cryptHelper.remove(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TOKEN.getValue());
    }

    /**
     * Methods to manage onboarding and Fingerprint enroll status.
     */
    public boolean onBoardingShown() {
        // Only checks whether the key exists, so whatever value is stored under it counts as
        // shown.
        return Boolean.TRUE.equals(cryptHelper.getSuitablePrefs(CryptAsimHelper.PrefsType.APP).contains(PrefSharedKey.ONBOARDING.getValue()));
    }

    public void saveOnboardingShown() {
        // Stores a plain true, which is enough to make the key exist for onBoardingShown.
        getOrSetPreference(CryptAsimHelper.PrefsType.APP, PrefSharedKey.ONBOARDING.getValue(), Boolean.class, true);
    }

    public boolean getFingerprintEnrolled() {
        // Boolean.TRUE.equals turns a null result, from an absent key or a logged
        // ClassCastException, into false.
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.FINGERPRINT_ENROLLED.getValue(), Boolean.class, null));
    }

    public void saveFingerprintEnrolled(boolean fingerprintEnrolled) {
        // The primitive argument is autoboxed and is never null, so this call always writes.
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.FINGERPRINT_ENROLLED.getValue(), Boolean.class, fingerprintEnrolled);
    }

    public String getUserId() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.USER_ID.getValue(), String.class, null);
    }

    public void setUserId(String uuid) {
        if (!StringUtils.isEmptyOrNull(uuid)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.USER_ID.getValue(), String.class, uuid);
        }
    }

    public boolean nameExists() {
        // Presence check only; a stored name of any value makes this true.
        return Boolean.TRUE.equals(cryptHelper.getSuitablePrefs(CryptAsimHelper.PrefsType.USER).contains(PrefSharedKey.NAME.getValue()));
    }

    public String getName() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.NAME.getValue(), String.class, null);
    }

    public void saveName(String name) {
        if (!StringUtils.isEmptyOrNull(name)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.NAME.getValue(), String.class, name);
        }
    }

    public void removeName() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.NAME.getValue());
    }

    public String getUpdatedDate() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.UPDATED_DATE.getValue(), String.class, null);
    }

    public void saveUpdatedDate(String date) {
        if (!StringUtils.isEmptyOrNull(date)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.UPDATED_DATE.getValue(), String.class, date);
        }
    }

    public String getActiveWidgets() {
        // Returns the stored string as it is; no parsing of the widget list happens here.
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_ACTIVE.getValue(), String.class, null);
    }

    public void saveActiveWidgets(String widgets) {
        if (!StringUtils.isEmptyOrNull(widgets)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_ACTIVE.getValue(), String.class, widgets);
        }
    }

    public void removeActiveWidgets() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_ACTIVE.getValue());
    }

    public String getHightlightedWidgets() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_HIGHTLIGHTED.getValue(), String.class, null);
    }

    public void saveHightlightedWidgets(String widgets) {
        if (!StringUtils.isEmptyOrNull(widgets)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_HIGHTLIGHTED.getValue(), String.class, widgets);
        }
    }

    public void removeHightlightedWidgets() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_HIGHTLIGHTED.getValue());
    }

    public String getFooterWidgets() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_FOOTER.getValue(), String.class, null);
    }

    public void saveFooterWidgets(String widgets) {
        if (!StringUtils.isEmptyOrNull(widgets)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_FOOTER.getValue(), String.class, widgets);
        }
    }

    public void removeFooterWidgets() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_FOOTER.getValue());
    }

    public String getDeactivedWidgets() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_DISABLED.getValue(), String.class, null);
    }

    public void saveDeactivedWidgets(String widgets) {
        if (!StringUtils.isEmptyOrNull(widgets)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_DISABLED.getValue(), String.class, widgets);
        }
    }

    public void removeDeactivatedWidgets() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.WIDGETS_DISABLED.getValue());
    }

    public boolean getQrDisclaimer() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.QR_DISCLAIMER_FLAG.getValue(), Boolean.class, null));
    }

    public void setQrDisclaimer(boolean qrDisclaimer) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.QR_DISCLAIMER_FLAG.getValue(), Boolean.class, qrDisclaimer);
    }

    public void removeQrDisclaimer() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.QR_DISCLAIMER_FLAG.getValue());
    }

    public boolean getVentajasDisclaimer() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PROMO_DISCLAIMER_FLAG.getValue(), Boolean.class, null));
    }

    public void setVentajasDisclaimer(Boolean... ventajas) {
        // With no arguments true is stored; otherwise the first argument is stored and any others
        // are ignored.
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PROMO_DISCLAIMER_FLAG.getValue(), Boolean.class, ((ventajas != null && ventajas.length > 0)) ? ventajas[0] : true);
    }

    public void removeVentajasDisclaimer() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PROMO_DISCLAIMER_FLAG.getValue());
    }

    public boolean getCommercialPushDisclaimer() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.COMMERCIAL_PUSH_DISCLAIMER_FLAG.getValue(), Boolean.class, null));
    }

    public void setCommercialPushDisclaimer() {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.COMMERCIAL_PUSH_DISCLAIMER_FLAG.getValue(), Boolean.class, true);
    }

    public void removeCommercialPushDisclaimer() {
        removePreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.COMMERCIAL_PUSH_DISCLAIMER_FLAG.getValue());
    }

    public boolean getPendingNotifications(PrefSharedKey key) {
        // The caller chooses the key, so any PrefSharedKey can serve as a pending-notification
        // flag; getBubbleShown and its setters below read and write keys the same way.
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, key.getValue(), Boolean.class, null));
    }

    public void setPendingNotifications(PrefSharedKey key) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, key.getValue(), Boolean.class, true);
    }

    public void removePendingNotifications(PrefSharedKey key) {
        removePreference(CryptAsimHelper.PrefsType.USER, key.getValue());
    }

    public boolean getBubbleShown(PrefSharedKey key) {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, key.getValue(), Boolean.class, null));
    }

    public void setBubbleShown(PrefSharedKey key) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, key.getValue(), Boolean.class, true);
    }

    public void removeBubbleShown(PrefSharedKey key) {
        removePreference(CryptAsimHelper.PrefsType.USER, key.getValue());
    }

    public void setCustomPreference(String key, String preference) {
        // A null preference makes getOrSetPreference read instead of write, so nothing is stored
        // and the result is discarded.
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, key, String.class, preference);
    }

    public String getCustomPreference(String key) {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, key, String.class, null);
    }

    public void clearPreferences(CryptAsimHelper.PrefsType prefType) {
        // Removes every entry in the prefs for that type, not just the keys this class names.
        cryptHelper.getSuitablePrefs(prefType).edit().clear().apply();
    }

    public void setUserRated() {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.USER_RATED.getValue(), Boolean.class, true);
    }

    public boolean getUserRated() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.USER_RATED.getValue(), Boolean.class, null));
    }

    private void saveRateDialogTimestamp() {
        // Epoch milliseconds, stored as a plain long; only setDialogShownCount calls this.
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMESTAMP.getValue(), Long.class, System.currentTimeMillis());
    }

    public Long getTsDialogShown() {
        Long tsDialogShown = getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMESTAMP.getValue(), Long.class, null);
        // Gives 0 when the dialog was never shown, so callers comparing against the current time
        // see a very old timestamp.
        return (tsDialogShown == null) ? Long.valueOf(0) : tsDialogShown;
    }

    public void setTwinPushAppId(String appId) {
        if (!StringUtils.isEmptyOrNull(appId)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_APP_ID.getValue(), String.class, appId);
        }
    }

    public String getTwinPushAppId() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_APP_ID.getValue(), String.class, null);
    }

    public void setTwinPushApiToken(String token) {
        if (!StringUtils.isEmptyOrNull(token)) {
            // Ciphered like the backend token, so it must be read with the flag set, as
            // getTwinPushApiToken does.
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_API_TOKEN.getValue(), String.class, token, true);
        }
    }

    public String getTwinPushApiToken() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_API_TOKEN.getValue(), String.class, null, true);
    }

    public void setLaunchAppCount() {
        // Read, then store one more: with no key stored this reads 0 and stores 1; with 4 stored
        // it stores 5.
        int times = getLaunchAppCount();
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.APP_LAUNCH_COUNT.getValue(), Integer.class, ++times);
    }

    public Integer getLaunchAppCount() {
        Integer times = getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.APP_LAUNCH_COUNT.getValue(), Integer.class, null);
        return (times == null) ? 0 : times;
    }

    public void setDialogShownCount() {
        // The timestamp is saved before the count is increased, so both change together on each
        // call.
        saveRateDialogTimestamp();
        int times = getDialogShownCount();
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMES.getValue(), Integer.class, ++times);
    }

    public Integer getDialogShownCount() {
        Integer times = getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMES.getValue(), Integer.class, null);
        return (times == null) ? 0 : times;
    }

    public void savePermissionDialogShown(Permissions permission) {
        // The whole map is read, changed and written back, so flags for other permissions are
        // kept.
        Map<Permissions, Boolean> permissionMap = parsePermissionsJson(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PERMISSIONS.getValue(), String.class, null));
        // Parsing gives null when nothing is stored yet or the JSON fails to parse, so a new map
        // is started in that case.
        if (permissionMap == null) {
            permissionMap = new HashMap<>();
        }
        permissionMap.put(permission, true);
        // If toJson fails it returns null, which getOrSetPreference treats as a read, so the
        // stored map stays as it was.
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PERMISSIONS.getValue(), String.class, toJson(permissionMap));
    }

    public Boolean isDialogShown(Permissions permission) {
        Map<Permissions, Boolean> permissionMap = parsePermissionsJson(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.PERMISSIONS.getValue(), String.class, null));
        // A null map covers both the no-JSON-stored case and a parse failure.
        if (permissionMap != null) {
            // A permission absent from the parsed map gives false, as an unparsed map does.
            return Boolean.TRUE.equals(permissionMap.get(permission));
        }
        return false;
    }

    public Integer getSuperPromoId() {
        Integer promoId = getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_ID.getValue(), Integer.class, null);
        // Gives 0 when no promotion id has been stored.
        return (promoId == null) ? 0 : promoId;
    }

    public void setSuperPromoId(int promoId) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_ID.getValue(), Integer.class, promoId);
    }

    public Long getSuperPromoTimestamp() {
        Long promoTimestamp = getOrSetPreference(CryptAsimHelper.PrefsType.USER,PrefSharedKey.SUPER_PROMOTION_TIMESTAMP.getValue(), Long.class, null);
        return (promoTimestamp == null) ? Long.valueOf(0) : promoTimestamp;
    }

    public void setSuperPromoTimestamp() {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_TIMESTAMP.getValue(), Long.class, System.currentTimeMillis());
    }

    public Long getLastPromoTimestamp() {
        Long timestamp = getOrSetPreference(CryptAsimHelper.PrefsType.USER,PrefSharedKey.LAST_PROMOTION_TIME.getValue(), Long.class, null);
        return (timestamp == null) ? Long.valueOf(0) : timestamp;
    }

    public void setLastPromoTimestamp() {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.LAST_PROMOTION_TIME.getValue(), Long.class, System.currentTimeMillis());
    }

    public void removeSuperPromo() {
        // Both keys are removed, each with its own editor and apply.
        List<PrefSharedKey> superPromotion = Arrays.asList(new PrefSharedKey[]{PrefSharedKey.SUPER_PROMOTION_TIMESTAMP, PrefSharedKey.SUPER_PROMOTION_ID});
        for (PrefSharedKey key : superPromotion) {
            SharedPreferences.Editor editor = cryptHelper.getSuitablePrefs(CryptAsimHelper.PrefsType.USER).edit();
            editor.remove(key.getValue());
            editor.apply();
        }
    }

    public boolean getSpotlight() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SPOTLIGHT.getValue(), Boolean.class, null));
    }

    public void setSpotlight(Boolean spotlight) {
        // A null argument falls through to a read, so nothing is written; setDarkModeUniversity
        // behaves the same.
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SPOTLIGHT.getValue(), Boolean.class, spotlight);
    }

    public void setAutoDarkMode(boolean autoDark) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.DARK_AUTO.getValue(), Boolean.class, autoDark);
    }

    public boolean getAutoDarkMode() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.DARK_AUTO.getValue(), Boolean.class, null));
    }

    public void setManualDarkMode(boolean manualDark) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.DARK_MANUAL.getValue(), Boolean.class, manualDark);
    }

    public boolean getManualDarkMode() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.DARK_MANUAL.getValue(), Boolean.class, null));
    }

    public void setLaunchShortcutTui(boolean launchShortcutTui) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SHORTCUT_TUI.getValue(), Boolean.class, launchShortcutTui);
    }

    public boolean getLaunchShortcutTui() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.SHORTCUT_TUI.getValue(), Boolean.class, null));
    }

    public void setAcademicViewMode(String academicView) {
        if (!StringUtils.isEmptyOrNull(academicView)) {
            getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.LESSONS_VIEW.getValue(), String.class, academicView);
        }
    }

    public String getAcademicViewMode() {
        return getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.LESSONS_VIEW.getValue(), String.class, null);
    }

    public void setDarkModeUniversity(Boolean darkModeNewFlow) {
        getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.DARK_UNIV.getValue(), Boolean.class, darkModeNewFlow);
    }

    public boolean getDarkModeUniversity() {
        return Boolean.TRUE.equals(getOrSetPreference(CryptAsimHelper.PrefsType.USER, PrefSharedKey.DARK_UNIV.getValue(), Boolean.class, null));
    }


    /*
        Permission pair management
    */

    private String toJson(Map<Permissions, Boolean> map) {
        // The pretty printer stores indented, multi-line JSON; parsePermissionsJson reads that
        // form without trouble.
        ObjectWriter ow = new ObjectMapper().writerWithDefaultPrettyPrinter();
        String json = null;
        try {
            json = ow.writeValueAsString(map);
        } catch (JsonProcessingException e) {
            // On a serialization error the trace is printed and null is returned.
            e.printStackTrace();
        }
        return json;
    }

    private Map<Permissions, Boolean> parsePermissionsJson(String json) {
        // The anonymous TypeReference subclass keeps the generic types, so keys come back as
        // Permissions values and values as Booleans rather than strings.
        TypeReference<HashMap<Permissions,Boolean>> typeRef = new TypeReference<HashMap<Permissions,Boolean>>() {};
        ObjectMapper mapper = new ObjectMapper();
        Map<Permissions,Boolean> permissionMap = null;
        if (json != null) {
            try {
                // A parse error is an IOException, so it is caught here and the method returns
                // null just as when no JSON is stored.
                permissionMap = mapper.readValue(json, typeRef);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return permissionMap;
    }

    // endregion


    /**
     * Method to serve like a getter or a setter depending of pass a value or not.
     * @param type as PrefsType, used to get the suitable prefs
     * @param key the pref key to get or set
     * @param classType the type of the stored value
     * @param value is the value to store, null will be used as get and retrieve stored value.
     * @param flags first flag tells whether the value is stored ciphered
     * @return null | T containing the stored value
     */
   @SuppressWarnings("unchecked")
    private <T> T getOrSetPreference(CryptAsimHelper.PrefsType type, String key, Class<T> classType, Object value, boolean... flags) {

        // Only the first flag is read; any others are ignored, and passing none means a plain
        // preference.
        boolean cipherValue = (flags.length > 0) && flags[0];

        T returnedValue = null;

        // a value means we're saving a preference
        if (value != null) {
            if (cipherValue) {
                // classType is not used on this path; the value becomes its String.valueOf text,
                // so an Integer 42 is stored as the bytes of "42" and parsed back on read.
                cryptHelper.setData(type, key, String.valueOf(value).getBytes());
            } else {
                // here we are saving a regular (unciphered) preference
                SharedPreferences.Editor editor = cryptHelper.getSuitablePrefs(type).edit();
                // The value must actually be of classType, since the casts below are outside the
                // try; a class other than these five puts nothing, though apply still runs.
                if (classType == Float.class) {
                    editor.putFloat(key, (Float) value);
                } else if (classType == Integer.class) {
                    editor.putInt(key, (Integer) value);
                } else if (classType == String.class) {
                    editor.putString(key, (String) value);
                } else if (classType == Boolean.class) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (classType == Long.class) {
                    editor.putLong(key, (Long) value);
                }

                editor.apply();
            }
        } else {
            // this means we're trying to get a stored value [as cipher or not]
            try {
                // nothing to return if the key isn't stored
                if (!cryptHelper.getSuitablePrefs(type).contains(key)) {
                    // Presence is checked in the same prefs for both paths, so a byte-path value
                    // is read back only if its key appears there.
                    return null;
                }

                if (classType == Float.class) {
                    // Empty byte-path data reads as "0", so it parses to 0.0f; any other text must
                    // parse as a float.
                    returnedValue = cipherValue ?
                            (T) Float.valueOf(Float.parseFloat(readStoredString(type, key, classType)))
                            : (T) Float.valueOf(cryptHelper.getSuitablePrefs(type).getFloat(key, 0.0f));
                } else if (classType == Long.class) {
                    returnedValue = cipherValue ?
                            (T) Long.valueOf(Long.parseLong(readStoredString(type, key, classType)))
                            : (T) Long.valueOf(cryptHelper.getSuitablePrefs(type).getLong(key, 0L));
                } else if (classType == Integer.class) {
                    returnedValue = cipherValue ?
                            (T) Integer.valueOf(Integer.parseInt(readStoredString(type, key, classType)))
                            : (T) Integer.valueOf(cryptHelper.getSuitablePrefs(type).getInt(key, 0));
                } else if (classType == Boolean.class) {
                    // parseBoolean gives true only for "true" in any letter case; the "0" given
                    // for empty data reads as false.
                    returnedValue = cipherValue ?
                            (T) Boolean.valueOf(Boolean.parseBoolean(readStoredString(type, key, classType)))
                            : (T) Boolean.valueOf(cryptHelper.getSuitablePrefs(type).getBoolean(key, false));
                } else if (classType == String.class) {
                    // For strings, empty byte-path data comes back as "", not "0";
                    // getLastStoredPassword relies on this.
                    returnedValue = cipherValue ?
                            (T) readStoredString(type, key, classType)
                            : (T) cryptHelper.getSuitablePrefs(type).getString(key, "");
                }
            } catch (ClassCastException ex) {
                // SharedPreferences throws this when the stored type differs from the typed
                // getter, for example a string read with getInt; the method then returns null.
                Log.e(TAG, "setGetPreference: " + ex.getMessage() + " maybe has been ciphered and you try to get unciphered or vice-versa? check the setter method flag (cipher)");
            }

        }

        return returnedValue;

    }

    /**
     * Reads the ciphered value stored under key as a string; an empty value
     * gives "0" for non-string types.
     */
    private String readStoredString(CryptAsimHelper.PrefsType type, String key, Class classType) {

        // getData returns the stored bytes for the key, or null.
        byte[] value = cryptHelper.getData(type, key);

        // Bytes are decoded with the platform default charset, matching the getBytes call used on
        // the write path.
        String decryptedValue = (value != null && value.length > 0) ? new String(value) : "";

        if (StringUtils.isEmptyOrNull(decryptedValue)) {
            // For example, a Long stored on the byte path whose data is empty reads as "0" and
            // parses to 0L, while a String reads as "".
            decryptedValue = (classType != String.class) ? "0" : "";
        }

        return decryptedValue;

    }

    /**
     * Removes the preference stored under key.
     */
    private void removePreference(CryptAsimHelper.PrefsType type, String key) {
        // Removing an absent key leaves the prefs unchanged.
        SharedPreferences.Editor editor = cryptHelper.getSuitablePrefs(type).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Encrypt method to use alone if needed.
     */
    public String encrypt(String value) {
        try {
            // Any exception is logged and turned into a null result.
            return cryptHelper.getAESCryptor().encrypt(value);
        } catch (Exception ex) {
            Log.e(TAG, "encrypt: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Decrypt method to use alone if needed.
     */
    public String decrypt(String value) throws ContentOutdatedFormatException {
        try {
            return cryptHelper.getAESCryptor().decrypt(value);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            // Only the listed crypto exceptions are caught; a ContentOutdatedFormatException still
            // reaches the caller.
            e.printStackTrace();
        }

        // Reached only after one of the caught crypto failures.
        return null;
    }

}
