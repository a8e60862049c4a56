package org.dratalia.mobile.sigmacore.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.locale.UtilLocale;
import org.dratalia.mobile.sigmacore.model.ident.User;
import org.dratalia.mobile.sigmacore.model.server.Identification;
import org.dratalia.mobile.sigmacore.model.server.InfoLogin;
import org.dratalia.mobile.sigmacore.model.server.MinimalVersionData;
import org.dratalia.mobile.sigmacore.module.Loader;
import org.dratalia.mobile.sigmacore.rest.retrofit.ServerEvents;
import org.dratalia.mobile.sigmacore.rest.retrofit.login.LoginClient;
import org.dratalia.mobile.sigmacore.sql.UserHelper;

/**
 * Manager for login data from detection to sign in or user.
 * If a saved user is detected, its token is validated on start.
 */
public class LoginProcessor {
    @Subscribe
    public void onIdentification(ServerEvents.IdentificationError evt) {
        identification = null;
        minVersionData = null;
        identified = false;
        // 100 means a request in flight, 200 success, 300 error; see getCurrentStatus.
        loginState = 300;
        identificationError = evt;

        if (registrationListener != null) {
            registrationListener.detach();
            registrationListener = null;
        }

        postStatus();
    }

    @Subscribe
    public void onIdentification(ServerEvents.IdentificationSuccess evt) {
        identification = evt.getData();
        identificationError = null;

        // Patch server bugs
        if (identification != null) {
            minVersionData = evt.getData().getMinimalVersionData();
            // Keeps the locally known user id when the server response omits it.
            if (identification.getUserId() == null && userId != null) {
                identification.setUserId(userId);
            }
        }

        // Set identification results
        Identification ii = identification;
        // Identified only if the login is stored locally and the version data is not of type 10.
        identified = ii != null &&
                UserHelper.processLogin(context, loader, ii) &&
                (minVersionData == null || minVersionData.getType() != 10);
        loginState = ii != null && ii.getError() == 0 ? 200 : 300;

        if (analytics != null && identified) {
            // A null token means credentials were entered rather than a saved token validated.
            logLogin(token == null);
        }

        // Send registration ID if login is enabled or disable it if not
        if (registrationListener != null) {
            registrationListener.detach();
        }

        // Connection config must hold the new credentials before the registration id check sends
        // requests.
        if (identified) {
            User u = UserHelper.getUser(context);
            ConnectionConfig config = ConnectionConfig.getInstance();
            config.updateUserID(u.getUserid());
            config.updateToken(u.getToken());
        }

        // A fresh listener is registered even when not identified, so the registration id is
        // cleared on failure.
        registrationListener = new RegistrationIdListener(context);
        UtilLogin.checkRegistrationId(context,loginClient);
        postStatus();
    }

    @Subscribe
    public void onInfoLogin(ServerEvents.InfoLoginError evt) {
        infoLogin = null;
        infoLoginState = 300;
        postStatus();
    }

    @Subscribe
    public void onInfoLogin(ServerEvents.InfoLoginSuccess evt) {
        infoLogin = evt.getData();
        infoLoginState = 200;

        if (BuildHelper.get().DEBUG) {
            Log.v("LoginProcessor","onInfoLogin: " + evt);
        }

        postStatus();
    }

    private static class RegistrationIdListener {

        private Context context;

        private RegistrationIdListener(Context context) {
            this.context = context;
            EventBus.getDefault().register(this);
        }

        /**
         * Each listener handles one response and then unregisters.
         */
        void detach() {
            EventBus.getDefault().unregister(this);
            context = null;
        }

        @Subscribe
        public void onRegisterId(ServerEvents.RegisterError evt) {
            if (BuildHelper.get().DEBUG) {
                Log.d("LoginProcessor","onRegisterId: error");
            }
            UserHelper.updateRegistrationId(context, null);
            detach();
        }

        @Subscribe
        public void onRegisterId(ServerEvents.RegisterSuccess evt) {
            if (BuildHelper.get().DEBUG) {
                Log.d("LoginProcessor", "onRegisterId: success");
            }
            UserHelper.updateRegistrationId(context, evt.registrationID);
            detach();
        }
    }

    private RegistrationIdListener registrationListener;
    private FirebaseAnalytics analytics;

    /**
     * Host callback for status changes
     *
     */
    public interface Callback {
        /**
         * Notifies changes in the status
         *
         * @param last last status
         */
        void onStatusChanged(Status last);
    }

    /**
     * Object containing current status values
     *
     */
    public static class Status {
        /**
         * True if a login process is currently on course.
         */
        boolean busy;

        /**
         * Current identification
         */
        boolean identified;

        /**
         * User-assigned name (userid on simple login)
         */
        String userName;

        /**
         * True the login is a fresh login
         */
        boolean freshLogin;

        /**
         * True if a loggin error has been detected (including version error)
         */
        boolean error;

        /**
         * Error message
         */
        String errorMessage;

        /**
         * True if info login item requested has been detected and loaded
         */
        boolean hasInfoLogin;

        /**
         * Server version for login info request
         */
        String serverVersion;

        /**
         * Message sent for info login
         */
        String infoLoginMessage;

        /**
         * True if a version request has been detected
         */
        boolean hasVersionData;

        /**
         * Version data to use in Login proccessor
         */
        MinimalVersionData minVersionData;

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getInfoLoginMessage() {
            return infoLoginMessage;
        }

        public MinimalVersionData getMinVersionData() {
            return minVersionData;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isBusy() {
            return busy;
        }

        public boolean isError() {
            return error;
        }

        public boolean isFreshLogin() {
            return freshLogin;
        }

        public boolean isHasInfoLogin() {
            return hasInfoLogin;
        }

        public boolean isHasVersionData() {
            return hasVersionData;
        }

        public boolean isIdentified() {
            return identified;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "\nbusy=" + busy +
                    ",\nidentified=" + identified +
                    ",\nuserName='" + userName + '\'' +
                    ",\nfreshLogin=" + freshLogin +
                    ",\nerror=" + error +
                    ",\nerrorMessage='" + errorMessage + '\'' +
                    ",\nhasInfoLogin=" + hasInfoLogin +
                    ",\nserverVersion='" + serverVersion + '\'' +
                    ",\ninfoLoginMessage='" + infoLoginMessage + '\'' +
                    ",\nhasVersionData=" + hasVersionData +
                    ",\nminVersionData=" + minVersionData +
                    '}';
        }
    }

    /**
     * True if there is a valid identification
     */
    private boolean identified = false;

    /**
     * Set to not null when server contains an error
     */
    private ServerEvents.IdentificationError identificationError;

    /**
     * Set to not null when server returns an identification. The object may contains valid data with errors.
     */
    private Identification identification;

    /**
     * Info login
     */
    private InfoLogin infoLogin;

    /**
     * Minimal version data
     */
    private MinimalVersionData minVersionData;

    /**
     * user id of the current user
     */
    private String userId;

    /**
     * Current token, set to null after login if not reused
     */
    private String token;

    /**
     * InfoLogin flow state. Avoids older request flow to overwrite results.
     */
    private int infoLoginState = 0;

    /**
     * Login flow state. Avoids older authorization requests flow to overwrite results
     */
    private int loginState = 0;

    /**
     * Internal client for communication
     */
    private LoginClient loginClient;

    /**
     * Application context
     */
    private Context context;

    /**
     * Handler used to pass the information to the main thread
     */
    private Handler handler;

    /**
     * Data loader instance
     */
    private final Loader loader;

    /**
     * Callback for status change
     */
    private Callback callback;

    /**
     * Constructor without Analytics service
     *
     * @param context context instance
     * @param callback callback for changes
     * @param loader loader instance to use
     */
    public LoginProcessor(Context context, Callback callback, Loader loader) {
        this(context,callback,loader,null);
    }

    /**
     * Constructor
     *
     * @param context context instance
     * @param callback callback for changes
     * @param analytics firebase analytics instance
     */
    private LoginProcessor(Context context, Callback callback, Loader loader,
                           FirebaseAnalytics analytics) {
        loginClient = new LoginClient(context);
        this.loader = loader;
        // Only the application context is kept, so the processor does not hold an activity.
        this.context = UtilLocale.getContextWithLocale(context.getApplicationContext());
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());

        User u = UserHelper.getUser(context);
        token = u == null ? null : u.getToken();
        userId = u == null ? null : u.getUserid();

        this.analytics = analytics;
        Log.d("LoginProcessor","LoginProcessor: analytics found=" + (this.analytics != null));

        EventBus.getDefault().register(this);
        // A saved token is validated at once; without a saved user the processor waits for an
        // explicit login.
        if (token != null) {
            validateCurrentToken();
        }
        resetInfoLogin();
    }

    // Reset version info data (called on start)
    private void resetInfoLogin() {
        if (BuildHelper.get().DEBUG) {
            Log.v("LoginProcessor", "resetInfoLogin: " + infoLoginState);
        }

        // Skips when an info request is already pending.
        if (infoLoginState != 100) {
            infoLogin = null;
            infoLoginState = 100;
            loginClient.requestInfoLogin();
            postStatus();
        }
    }

    private void logLogin(boolean freshLogin) {
        if (freshLogin) {
            List<String> roles = UserHelper.getCurrentProfileKeys(context);
            User u = UserHelper.getUser(context);
            String userToken = u != null ? u.getToken() : null;

            int ul = userToken != null ? userToken.length() : 0;
            if (ul > 0) {
                // Only the second half of the token is used as analytics user id; e.g. length 10
                // uses characters 5 to 9.
                analytics.setUserId(userToken.substring(ul / 2, ul));
            }

            StringBuilder b = new StringBuilder();
            for (String ss : roles) {
                if (b.length() != 0) {
                    b.append(',');
                }
                b.append(ss.trim());
            }
            analytics.setUserProperty("user_roles",b.length() > 0 ? b.toString() : "unknown");
        }

        Bundle b = new Bundle();
        b.putString("login_type",freshLogin ? "full_login" : "token");
        analytics.logEvent("login",b);
    }

    // Posts the current status to the callback on the main thread
    private void postStatus() {
        // The snapshot is taken now, so the callback sees the state at the time of the change, not
        // at run time.
        final Status status = getCurrentStatus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // release clears the callback, so posts queued before release are dropped; handler
                // is also nulled, so postStatus after release throws.
                if (callback != null) {
                    callback.onStatusChanged(status);
                } else if (BuildHelper.get().DEBUG) {
                    Log.v("LoginProcessor","postStatusChange: callback already deatached, skipping");
                }
            }
        });
    }

    /**
     * Constructor with Firebase Analytics support enabled
     *
     * @param context context instance
     * @param callback callback for changes
     */
    public static LoginProcessor getFirebaseEnabledInstance(Context context, Callback callback, Loader loader) {
        return new LoginProcessor(context,callback,loader,FirebaseAnalytics.getInstance(context));
    }

    /**
     * Gets current status
     */
    public synchronized Status getCurrentStatus() {
        Status status = new Status();
        status.busy = loginState == 100;
        status.identified = identified;
        status.userName = userId;
        status.error = loginState == 300;
        status.errorMessage = identificationError != null ?
                UtilFormat.parse(context,identificationError,context.getString(R.string.error_no_server)) : null;
        status.freshLogin = token == null;
        // A message of only whitespace counts as no info login.
        status.hasInfoLogin = infoLogin != null && infoLogin.getMensaje() != null && !infoLogin.getMensaje().trim().isEmpty();
        status.serverVersion = infoLogin != null ? infoLogin.getServerVersion() : null;
        status.infoLoginMessage = infoLogin != null ? infoLogin.getMensaje() : null;

        status.minVersionData = minVersionData;
        status.hasVersionData = status.minVersionData != null;
        return status;
    }

    /**
     * Sets an SPL login process for the provided token.
     *
     * @param splToken authorization token
     * @param baseUrl SPL base url
     * @param userToken user id of the logged user
     */
    public void spl(String splToken, String baseUrl, String userToken) {
        // Ignored while another login request is pending.
        if (loginState != 100) {
            loginState = 100;
            identification = null;
            identificationError = null;

            // Any stored user is logged out before a new login so old credentials cannot mix with
            // the new ones.
            if (UserHelper.getUser(context) != null) {
                UtilLogin.logout(context, loader);
            }

            userId = userToken;
            identification = null;
            token = null;
            loginClient.spl(splToken,baseUrl,userToken);
            postStatus();
        }
    }

    /**
     * Starts a login based on user name and password.
     *
     * @param userName user name
     * @param userPassword assigned user password
     */
    public void startLogin(String userName, String userPassword) {
        if (loginState != 100) {
            loginState = 100;
            identification = null;
            identificationError = null;

            if (UserHelper.getUser(context) != null) {
                UtilLogin.logout(context,loader);
            }

            userId = userName;
            identification = null;
            token = null;
            loginClient.login(userName,userPassword);
            postStatus();
        }
    }

    /**
     * Requests a remote validation for current user. The identification result is provided to listener
     */
    public void validateCurrentToken() {
        // Ignored while another login request is pending.
        if (loginState != 100) {
            loginState = 100;
            identificationError = null;
            identification = null;
            loginClient.validateCurrentToken();
            postStatus();
        }
    }

    /**
     * UnReferences current Callback
     */
    public void release() {
        context = null;
        loginClient = null;
        handler = null;
        callback = null;
        // Must be called to stop event delivery; EventBus keeps the processor reachable until
        // then.
        EventBus.getDefault().unregister(this);
    }
}
