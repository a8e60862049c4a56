/*
 * Keeps the Firebase push token in step with the server and tears down a session on logout.
 * checkRegistrationId compares the current token with the one on the stored user and sends it
 * through LoginClient when they differ. logout unregisters the stored token and deletes the
 * Firebase instance ID in the background. It then clears preferences, controllers and every
 * database the loaded modules declare, and finally the central user database.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.model.ident.User;
import org.dratalia.mobile.sigmacore.module.Loader;
import org.dratalia.mobile.sigmacore.rest.retrofit.login.LoginClient;
import org.dratalia.mobile.sigmacore.sql.UserDatabaseHelper;
import org.dratalia.mobile.sigmacore.sql.UserHelper;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;

public class UtilLogin {
    public static void checkRegistrationId(final Context context, final LoginClient loginClient) {
        // Any exception is caught and logged without details, so a failed check never reaches the
        // caller.
        try {
            final boolean debug = BuildHelper.get().DEBUG;
            if (debug) {
                Log.v("Core.UtilLogin", "checkRegistrationId: check start");
            }
            final String registrationId = FirebaseInstanceId.getInstance().getToken();
            // A null token means none is available yet; nothing is sent and the method returns.
            if (registrationId != null) {
                final User user = UserHelper.getUser(context);

                if (user != null) {
                    // A user with no stored ID also counts as different here, so the token is sent
                    // in that case too.
                    if (!registrationId.equals(user.getRegistrationId())) {
                        if (debug) {
                            Log.v("Core.UtilLogin", "checkRegistrationId: invalid local regId, sending to server");
                        }

                        loginClient.registerId(registrationId);
                    } else {
                        if (debug) {
                            Log.v("Core.UtilLogin", "checkRegistrationId: registrationId up-to-date");
                        }
                    }
                } else if (debug) {
                    Log.v("Core.UtilLogin", "checkRegistrationId: no user found, wait for login");
                }
            } else if (debug) {
                Log.v("Core.UtilLogin", "checkRegistrationId: no registrationID, requested");
            }
        } catch (Exception e) {
            Log.e("Core.UtilLogin", "checkRegistrationId: ");
        }
    }

    public static void clearRegistrationId(final Context context, final LoginClient loginClient) {
        final boolean debug = BuildHelper.get().DEBUG;
        final User user = UserHelper.getUser(context);
        // With no stored user there is nothing to unregister on the server, but the Firebase
        // instance ID is still deleted below.
        final String registrationId = (user != null) ? user.getRegistrationId() : null;

        if (registrationId != null) {
            if (debug) {
                Log.v("Core.UtilLogin", "clearRegistrationId: registrationId found, clearing");
            }
            loginClient.unregisterId(registrationId);
        }

        // Runs whether or not a server ID existed; AsyncTask.execute must be called from the main
        // thread.
        new UnregisterTask().execute();
    }

    /**
     * Cierra la sesión del usuario y borra sus datos locales.
     */
    public static void logout(final Context context, final Loader loader) {
        //Unregister/Dereg en servidor
        final LoginClient loginClient = new LoginClient(context);
        // Unregistering comes first, while the stored user is still in place and before
        // preferences and databases are wiped below.
        clearRegistrationId(context, loginClient);
        //Preferencias
        final PreferencesWrapper preferencesWrapper = new PreferencesWrapper(context);
        preferencesWrapper.clearPreferences();

        ControllerManager.getInstance(context).clearAllControllers();

        //Bases de datos
        for (Module module : loader.getModules()) {
            final List<String> databases = module.declareDatabases();
            // Modules that return null or an empty list are only logged. Blank names are skipped,
            // so deleteDatabase is never called with them.
            if (databases != null && !databases.isEmpty()) {
                for (final String database : databases) {
                    if (database != null && !database.trim().isEmpty()) {
                        // deleteDatabase returns false when no such database exists; the result is
                        // only logged.
                        final boolean deleted = context.deleteDatabase(database);
                        if (BuildHelper.get().DEBUG) {
                            Log.d("Core.UtilLogin", "logOut: [" + module.getModuleID() + "] delete database " + database + " = " + deleted);
                        }
                    }
                }
            } else {
                if (BuildHelper.get().DEBUG) {
                    Log.v("Core.UtilLogin", "logOut: [" + module.getModuleID() + "] does not declare databases");
                }

            }
        }

        //BBDD central
        ConnectionConfig.resetUser();
        // The central user database is dropped and its helper closed after
        // ConnectionConfig.resetUser, which makes this the last step of logout.
        final UserDatabaseHelper userHelper = new UserDatabaseHelper(context);
        userHelper.dropAll();
        userHelper.close();
    }

    /**
     * Deletes the Firebase instance ID off the main thread and reports whether that succeeded as
     * its result.
     */
    private static class UnregisterTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            if (BuildHelper.get().DEBUG) {
                Log.v("Core.UtilLogin", "UnregisterTask.doInBackground: unregistration attempt");
            }

            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
                if (BuildHelper.get().DEBUG) {
                    Log.v("Core.UtilLogin", "UnregisterTask.doInBackground: unregistered");
                }
            } catch (Exception e) {
                if (BuildHelper.get().DEBUG) {
                    Log.e("Core.UtilLogin", "UnregisterTask.logOut: error deleting registrationId", e);
                }
                // Returning false skips the token refresh in onPostExecute.
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (BuildHelper.get().DEBUG) {
                Log.v("Core.UtilLogin", "UnregisterTask.onPostExecute: refreshing registrationId");
            }

            // On success, getToken is called to request a fresh token; the returned value is
            // ignored.
            if (result != null && result) {
                FirebaseInstanceId.getInstance().getToken();
            }
        }
    }
}
