/*
 * Exposes login data through ILoginProvider by asking the provider held by CommonsBase first,
 * falling back to values stored in TuiSettings when that lookup throws NullPointerException. save
 * copies the live provider's user, token, server URL and roles into TuiSettings so the fallback
 * has data later. clean blanks the stored token. readUser and writeUser move the user fields
 * between the getters and the settings.
 */
package es.seldatro.android.tui.network;

import android.content.Context;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.tui.network.objects.User;
import es.seldatro.android.tui.preferences.TuiSettings;

public class LoginProviderWithPersistence implements ILoginProvider {

    final Context mContext;

    public LoginProviderWithPersistence(Context context) {
        this.mContext = context;
    }

    @Override
    public String getToken() {
        String value;
        try {
            // If CommonsBase.getLoginProvider() returns null, or the call itself throws
            // NullPointerException, the persisted token is returned instead; each getter below
            // repeats this pattern.
            value = CommonsBase.getLoginProvider().getToken();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderToken();
        }
        return value;
    }

    @Override
    public String getExtenalServerUrl(int code) {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getExtenalServerUrl(code);
        } catch (NullPointerException npe) {
            // The stored URL is returned for any code, since the fallback ignores the argument.
            value = new TuiSettings(mContext).readLoginProviderServerUrl();
        }
        return value;
    }

    @Override
    public String getUserId() {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getUserId();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderUserId();
        }
        return value;
    }

    @Override
    public String getUserEmail() {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getUserEmail();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderUserEmail();
        }
        return value;
    }

    @Override
    public String getUserDocument() {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getUserDocument();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderUserDocument();
        }
        return value;
    }

    @Override
    public String getUserName() {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getUserName();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderUserName();
        }
        return value;
    }

    @Override
    public String getNia() {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getNia();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderNia();
        }
        return value;
    }

    @Override
    public String getRoles() {
        String value;
        try {
            value = CommonsBase.getLoginProvider().getRoles();
        } catch (NullPointerException npe) {
            value = new TuiSettings(mContext).readLoginProviderRoles();
        }
        return value;
    }

    public void save() {
        try {
            // readUser goes through the fallback getters, so when the CommonsBase lookup fails it
            // reads the stored user and writes it back unchanged. The token line then throws and
            // is caught, leaving the stored token, URL and roles as they were.
            User user = readUser();
            writeUser(user);
            TuiSettings tuiSettings = new TuiSettings(mContext);
            tuiSettings.writeLoginProviderToken(CommonsBase.getLoginProvider().getToken());
            // The server URL is saved for code 1 only, and the fallback returns that value for
            // every code.
            tuiSettings.writeLoginProviderServerUrl(CommonsBase.getLoginProvider().getExtenalServerUrl(1));
            tuiSettings.writeLoginProviderRoles(CommonsBase.getLoginProvider().getRoles());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public void clean() {
        try {
            TuiSettings tuiSettings = new TuiSettings(mContext);
            // Only the token is blanked; user fields, server URL and roles stay stored, so the
            // fallback getters still return them.
            tuiSettings.writeLoginProviderToken("");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public User readUser() {
        // Roles are not part of User; save stores them separately.
        User user = new User();
        user.setUserid(getUserId());
        user.setEmail(getUserEmail());
        user.setDocument(getUserDocument());
        user.setNia(getNia());
        user.setUsername(getUserName());
        return user;
    }

    public void writeUser(User user) {
        TuiSettings tuiSettings = new TuiSettings(mContext);
        tuiSettings.writeLoginProviderUserId(user.getUserid());
        tuiSettings.writeLoginProviderUserName(user.getUsername());
        tuiSettings.writeLoginProviderUserEmail(user.getEmail());
        tuiSettings.writeLoginProviderUserDocument(user.getDocument());
        tuiSettings.writeLoginProviderNia(user.getNia());
    }
}
