/*
 * Builds a User from the current session by reading five session parameters through
 * ISessionHelper, each looked up by a fixed key with null passed as the second argument. readUser
 * is the only entry point and copies each value into a new User.
 */
package es.seldatro.android.tui.network.objects.factory;

import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.tui.network.objects.User;

public final class UserFactory {

    private UserFactory() {;}

    private static String getUserId(ISessionHelper sessionHelper) {
        return sessionHelper.getSessionParamByName("login_provider_user_id", null);
    }

    private static String getUserEmail(ISessionHelper sessionHelper) {
        return sessionHelper.getSessionParamByName("login_provider_user_email", null);
    }

    private static String getUserDocument(ISessionHelper sessionHelper) {
        return sessionHelper.getSessionParamByName("login_provider_user_document", null);
    }

    private static String getUserName(ISessionHelper sessionHelper) {
        return sessionHelper.getSessionParamByName("login_provider_user_name", null);
    }

    private static String getNia(ISessionHelper sessionHelper) {
        return sessionHelper.getSessionParamByName("login_provider_user_nia", null);
    }

    /**
     * Each field is read separately, so a parameter missing from the session affects only that
     * field and does not stop the rest from being read.
     */
    public static User readUser(ISessionHelper sessionHelper) {
        User user = new User();
        user.setUserid(getUserId(sessionHelper));
        user.setEmail(getUserEmail(sessionHelper));
        user.setDocument(getUserDocument(sessionHelper));
        user.setNia(getNia(sessionHelper));
        user.setUsername(getUserName(sessionHelper));
        return user;
    }
}
