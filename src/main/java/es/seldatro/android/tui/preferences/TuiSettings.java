/*
 * Stores the app's settings, login data, service tokens and card validity data in one private
 * SharedPreferences file named by PREFERENCES_NAME. Each call looks up that file again through the
 * held Context, so a null context only fails when a setting is first read or written, not at
 * construction. Each read returns the stored value or a fixed default, and each write saves one
 * key at once. Validity dates are kept as strings in CARDS_VALIDITY_DATE_FORMAT and turned back
 * into Date objects on read, falling back to the current time when none is stored.
 */
package es.seldatro.android.tui.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import es.seldatro.android.tui.network.objects.Validity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TuiSettings {
    /**
     * Sentinel that readDefaultCardId returns when no card has been chosen, and that
     * resetDefaultCardId writes, so callers compare against it instead of checking whether the key
     * exists.
     */
    public static final int INVALID_CARD_ID = -1;
    /**
     * Sentinel returned by readPrimaryColor and readSecondaryColor when no color has been stored.
     */
    public static final int INVALID_COLOR_ID = -1;

    /**
     * These keys are public, so the String-valued ones can also be passed to readSettingByName and
     * writeSettingByName, which work on the same entries as the typed accessors.
     */
    public static final String SERVICE_TOKEN = "token_provider_service_token";
    public static final String SERVICE_REFRESH_TOKEN = "token_provider_service_refresh_token";

    public static final String LOGIN_PROVIDER_SERVER_URL = "login_provider_server_url";
    public static final String LOGIN_PROVIDER_TOKEN = "login_provider_token";
    public static final String LOGIN_PROVIDER_USER_ID = "login_provider_user_id";
    public static final String LOGIN_PROVIDER_USER_EMAIL = "login_provider_user_email";
    public static final String LOGIN_PROVIDER_USER_DOCUMENT = "login_provider_user_document";
    public static final String LOGIN_PROVIDER_USER_NAME = "login_provider_user_name";
    public static final String LOGIN_PROVIDER_USER_NIA = "login_provider_user_nia";
    public static final String LOGIN_PROVIDER_USER_ROLES = "login_provider_user_roles";

    private static final String PRIMARY_COLOR = "tui_primary_color";
    private static final String SECONDARY_COLOR = "tui_secondary_color";

    private static final String SHOW_TUTO_TUI = "tui_activity_show_tuto";
    private static final String DEFAULT_CARD_ID = "tui_activity_default_card_id";

    private static final String CONFIG_SHOW_POWERED_BY = "config_show_powered_by";
    private static final String CONFIG_VERSION = "config_version";
    /**
     * Value that getConfigVersion returns before any version has been written.
     */
    private static final int DEFAULT_CONFIG_VERSION = 0;

    /**
     * Checked for null on each access in getPreferences rather than here in the constructor.
     */
    private Context context;

    public static final String CARDS_VALIDITY_ACTION = "cards_validity_action";
    public static final String CARDS_VALIDITY_CREATION = "cards_validity_creation";
    public static final String CARDS_VALIDITY_VALID_FROM = "cards_validity_valid_from";
    public static final String CARDS_VALIDITY_VALID_TO = "cards_validity_valid_to";
    /**
     * The quoted T is written literally and Z writes a numeric zone offset such as +0100, so each
     * stored string carries its own zone and parses back to the same instant.
     */
    public static final String CARDS_VALIDITY_DATE_FORMAT = "dd/MM/yyyy'T'HH:mm:ssZ";

    public static final String PREFERENCES_NAME = "TuiPreferences";

    /**
     * Instancia el objeto de acceso a los preferencias.
     *
     * @param context Contexto con el que acceder a las preferencias.
     */
    public TuiSettings(Context context) {
        this.context = context;
    }

    /**
     * Devuelve el objeto del tipo SharedPreferences que permite acceder a las
     * preferencias del usuario.

     * @return Objeto del tipo SharedPreferences correpondiente a las preferencias del usuario
     */
    private SharedPreferences getPreferences() {
        // Comprobamos que el context sea distinto de nulo.
        if (context == null) throw new NullPointerException("Se debe fijar el contexto para acceder a los settings");

        // Obtenemos el fichero que contiene las preferencias.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getShowTutoTUI() {
        // Defaults to true, so the tutorial counts as pending until setShowTutoTUI(false) is
        // stored.
        return getPreferences().getBoolean(SHOW_TUTO_TUI, true);
    }

    public void setShowTutoTUI(boolean show) {
        // commit() writes to storage on the calling thread before it returns; its success flag is
        // ignored here, as it is in every setter of this class.
        getPreferences().edit().putBoolean(SHOW_TUTO_TUI, show).commit();
    }

    public int readDefaultCardId() {
        return getPreferences().getInt(DEFAULT_CARD_ID, INVALID_CARD_ID);
    }

    public void writeDefaultCardId(int id) {
        getPreferences().edit().putInt(DEFAULT_CARD_ID, id).commit();
    }

    public void resetDefaultCardId() {
        // Stores the sentinel instead of removing the key; readDefaultCardId then returns
        // INVALID_CARD_ID, exactly as it does when nothing was ever stored.
        getPreferences().edit().putInt(DEFAULT_CARD_ID, INVALID_CARD_ID).commit();
    }

    // User ID
    public String readLoginProviderUserId() {
        // As with each String getter below, null is returned when the key has never been written.
        return getPreferences().getString(LOGIN_PROVIDER_USER_ID, null);
    }

    public void writeLoginProviderUserId(String userId) {
        getPreferences().edit().putString(LOGIN_PROVIDER_USER_ID, userId).commit();
    }


    // Login provider token
    public String readLoginProviderToken() {
        return getPreferences().getString(LOGIN_PROVIDER_TOKEN, null);
    }

    public void writeLoginProviderToken(String token) {
        getPreferences().edit().putString(LOGIN_PROVIDER_TOKEN, token).commit();
    }

    // Service provider token
    public String readServiceToken() {
        return getPreferences().getString(SERVICE_TOKEN, null);
    }

    public void writeServiceToken(String token) {
        getPreferences().edit().putString(SERVICE_TOKEN, token).commit();
    }

    // Service provider refresh token
    public String readServiceRefreshToken() {
        return getPreferences().getString(SERVICE_REFRESH_TOKEN, null);
    }

    public void writeServiceRefreshToken(String refreshToken) {
        getPreferences().edit().putString(SERVICE_REFRESH_TOKEN, refreshToken).commit();
    }

    // Login provider server url
    public String readLoginProviderServerUrl() {
        return getPreferences().getString(LOGIN_PROVIDER_SERVER_URL, null);
    }

    public void writeLoginProviderServerUrl(String url) {
        getPreferences().edit().putString(LOGIN_PROVIDER_SERVER_URL, url).commit();
    }

    // User name
    public String readLoginProviderUserName() {
        return getPreferences().getString(LOGIN_PROVIDER_USER_NAME, null);
    }

    public void writeLoginProviderUserName(String userName) {
        getPreferences().edit().putString(LOGIN_PROVIDER_USER_NAME, userName).commit();
    }

    // User email
    public String readLoginProviderUserEmail() {
        return getPreferences().getString(LOGIN_PROVIDER_USER_EMAIL, null);
    }

    public void writeLoginProviderUserEmail(String userEmail) {
        getPreferences().edit().putString(LOGIN_PROVIDER_USER_EMAIL, userEmail).commit();
    }

    // User document
    public String readLoginProviderUserDocument() {
        return getPreferences().getString(LOGIN_PROVIDER_USER_DOCUMENT, null);
    }

    public void writeLoginProviderUserDocument(String userDocument) {
        getPreferences().edit().putString(LOGIN_PROVIDER_USER_DOCUMENT, userDocument).commit();
    }

    // User NIA
    public String readLoginProviderNia() {
        return getPreferences().getString(LOGIN_PROVIDER_USER_NIA, null);
    }

    public void writeLoginProviderNia(String userNia) {
        getPreferences().edit().putString(LOGIN_PROVIDER_USER_NIA, userNia).commit();
    }

    // User Roles
    public String readLoginProviderRoles() {
        return getPreferences().getString(LOGIN_PROVIDER_USER_ROLES, null);
    }

    public void writeLoginProviderRoles(String roles) {
        getPreferences().edit().putString(LOGIN_PROVIDER_USER_ROLES, roles).commit();
    }

    public String readSettingByName(String settingName, String defaultValue) {
        // If settingName holds a value that is not a String, for example one written by the int or
        // boolean setters, SharedPreferences.getString throws ClassCastException.
        return getPreferences().getString(settingName, defaultValue);
    }

    public void writeSettingByName(String settingName, String settingValue) {
        getPreferences().edit().putString(settingName, settingValue).commit();
    }

    public int readPrimaryColor() {
        return getPreferences().getInt(PRIMARY_COLOR, INVALID_COLOR_ID);
    }

    public void writePrimaryColor(int color) {
        getPreferences().edit().putInt(PRIMARY_COLOR, color).commit();
    }

    public int readSecondaryColor() {
        return getPreferences().getInt(SECONDARY_COLOR, INVALID_COLOR_ID);
    }

    public void writeSecondaryColor(int color) {
        getPreferences().edit().putInt(SECONDARY_COLOR, color).commit();
    }

    public boolean getConfigShowPoweredBy() {
        return getPreferences().getBoolean(CONFIG_SHOW_POWERED_BY, true);
    }

    public void setConfigShowPoweredBy(boolean show) {
        getPreferences().edit().putBoolean(CONFIG_SHOW_POWERED_BY, show).commit();
    }

    public int getConfigVersion() {
        return getPreferences().getInt(CONFIG_VERSION, DEFAULT_CONFIG_VERSION);
    }

    public void setConfigVersion(int version) {
        getPreferences().edit().putInt(CONFIG_VERSION, version).commit();
    }

    public Validity.Action getValidityAction() {
        // A missing entry falls back to the text of NONE, so a stored value and the default are
        // both turned into an Action by the same fromString call.
        String action = getPreferences().getString(CARDS_VALIDITY_ACTION, Validity.Action.NONE.toString());
        return Validity.Action.fromString(action);
    }

    public void setCardsValidityAction(Validity.Action action) {
        // action must be non-null, because toString is called on it before anything is stored.
        getPreferences().edit().putString(CARDS_VALIDITY_ACTION, action.toString()).commit();
    }

    public Date getValidityCreation() throws ParseException {
        // Throws ParseException if the stored text does not match CARDS_VALIDITY_DATE_FORMAT; if
        // nothing is stored, the current time is returned.
        return getDateOrNow(CARDS_VALIDITY_CREATION);
    }

    public void setValidityCreation(Date date) {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe, so
        // one shared instance could corrupt results across threads.
        DateFormat format = new SimpleDateFormat(CARDS_VALIDITY_DATE_FORMAT);
        getPreferences().edit().putString(CARDS_VALIDITY_CREATION, format.format(date)).commit();
    }


    public Date getValidityValidFrom() throws ParseException {
        return getDateOrNow(CARDS_VALIDITY_VALID_FROM);
    }

    public void setValidityValidFrom(Date date) {
        DateFormat format = new SimpleDateFormat(CARDS_VALIDITY_DATE_FORMAT);
        getPreferences().edit().putString(CARDS_VALIDITY_VALID_FROM, format.format(date)).commit();
    }

    public Date getValidityValidTo() throws ParseException {
        return getDateOrNow(CARDS_VALIDITY_VALID_TO);
    }

    public void setValidityValidTo(Date date) {
        DateFormat format = new SimpleDateFormat(CARDS_VALIDITY_DATE_FORMAT);
        getPreferences().edit().putString(CARDS_VALIDITY_VALID_TO, format.format(date)).commit();
    }

    /**
     * Returns new Date() when the key is absent, so callers get the current time rather than null
     * and cannot tell an unset date from one stored just now.
     */
    private Date getDateOrNow(String key) throws ParseException {
        SharedPreferences preferences = getPreferences();
        String storedDate = preferences.getString(key, null);

        if (storedDate == null) {
            return new Date();
        }

        SimpleDateFormat format = new SimpleDateFormat(CARDS_VALIDITY_DATE_FORMAT);
        // Parses using the zone offset written into the string; text in any other layout makes
        // parse throw ParseException to the caller.
        return format.parse(storedDate);
    }
}
