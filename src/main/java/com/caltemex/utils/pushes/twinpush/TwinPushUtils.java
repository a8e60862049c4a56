/*
 * A process-wide singleton drives the TwinPush SDK: it stores credentials, runs setup, registers
 * or clears a user alias, keeps a boolean "Login" property, and pushes per-user list properties.
 * The work chains through SDK callbacks. initSdk can first clear properties with STEP_ONBOARDING
 * and only then call initRegister. A successful registration sets Login, and a successful Login of
 * true starts a SetPropertiesThread with the user's properties. Retry counters, the current step,
 * the alias, the user and the Login value sit on the single instance, and the shared listener
 * fields read them back, so starting a second clear or login overwrites the first one's counter
 * and step.
 */
package com.caltemex.utils.pushes.twinpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.caltemex.AppcrueApplication;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.TwinPushSDK;
import com.twincoders.twinpush.sdk.communications.TwinRequest;
import com.twincoders.twinpush.sdk.entities.PropertyType;
import com.twincoders.twinpush.sdk.entities.TwinPushOptions;

import javax.inject.Inject;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.StringUtils;

public class TwinPushUtils {

    public static final String TWP_SUBDOMAIN = "appcrue";
    public static String TAG = "TwinPushUtils";

    /**
     * Created by the first getInstance call, which also fetches the SDK instance that every later
     * call reuses.
     */
    private static TwinPushUtils instance;
    private TwinPushSDK sdk;

    private String appId;
    private String apiKey;
    private String alias;
    private UserInfoResponse userInfo;

    private TwinpushInitListener initListener;

    /**
     * Written by clearProperties and read by clearPropertiesListener to choose what runs after a
     * successful clear.
     */
    private TwinpushConstants.TwinpushStep step;
    /**
     * clearAttempts, loginAttempts and unregisterAttempts are stored already decremented, while
     * registerAttempts keeps the value passed in, so the two styles allow different numbers of
     * calls (traced at each listener).
     */
    private int clearAttempts = 0;
    private int loginAttempts = 0;
    private int unregisterAttempts = 0;
    private int registerAttempts = 0;
    private boolean loginValue;

    @Inject
    Context context;

    public TwinPushUtils() {
        AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
    }

    /**
     * Only the context given on the first call reaches the SDK; contexts passed later are ignored.
     */
    public static TwinPushUtils getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new TwinPushUtils();
            instance.sdk = TwinPushSDK.getInstance(applicationContext);
        }
        return instance;
    }

    public TwinPushSDK getTwinPushSDK() {
        // Reads the singleton's field rather than this object's, so every TwinPushUtils object
        // returns the same SDK.
        return TwinPushUtils.instance.sdk;
    }


    /*
    ** UTILS
     */


    public void initTwinpush(String appId, String apiKey, TwinpushInitListener listener) {
        Log.d(TAG, "initTwinpush()");
        // Stored on the singleton because initSdk and initRegister read the unqualified fields of
        // the same instance.
        TwinPushUtils.instance.appId = appId;
        TwinPushUtils.instance.apiKey = apiKey;
        TwinPushUtils.instance.initListener = listener;

        initSdk();
    }

    private void initSdk() {
        Log.d(TAG, "init()");
        // Credentials saved by an earlier run, kept in encrypted preferences.
        String oldAppId = AppCrueCryptedPrefs.getInstance().getTwinPushAppId();
        String oldApiKey = AppCrueCryptedPrefs.getInstance().getTwinPushApiToken();

        /**
         * 1. SI NO HAY CREDENCIALES GUARDADAS -> UNREGISTER
         */
        if (oldAppId == null || oldApiKey == null && appId != null && apiKey != null) {
            //Se guardan las nuevas keys
            AppCrueCryptedPrefs.getInstance().setTwinPushAppId(appId);
            // Once both keys are stored with non-null values, later starts with the same
            // preferences skip this unregister branch.
            AppCrueCryptedPrefs.getInstance().setTwinPushApiToken(apiKey);
            Log.i(TAG, "init() -> SDK method call unregister()");
            getTwinPushSDK().unregister();
        }

        /**
         * 2. SI ES LA PRIMERA VEZ QUE SE MUESTRA EL ONBOARDING --> LIMPIAR PROPERTIES
         */
        if (!AppCrueCryptedPrefs.getInstance().onBoardingShown() && getTwinPushSDK().isDeviceRegistered()){
            //LIMPIAR LAS PROPERTIES
            clearProperties(TwinpushConstants.TwinpushStep.STEP_ONBOARDING, TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
        } else {
            /**
             * 3. EN OTRO CASO, EL RESTO DE LA INICIALIZACIÓN
             */
            initRegister();
        }
    }

    /**
     * Completes initialization without setup when an FCM token is already stored or a credential
     * is missing; otherwise it configures the SDK and registers with REGISTER_ATTEMPTS retries.
     */
    private void initRegister() {
        Log.d(TAG, "initTwinpushRegister()");
        String oldFcmToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // For example, on a launch where the preferences already hold a token, onComplete fires
        // right away and no setup or register call is made.
        if (!StringUtils.isEmptyOrNull(oldFcmToken) || appId == null || apiKey == null) {
            if (instance.initListener != null) {
                instance.initListener.onComplete();
            }
            return;
        }

        TwinPushOptions options = new TwinPushOptions();
        options.twinPushAppId = appId;
        options.twinPushApiKey = apiKey;
        options.subdomain = TWP_SUBDOMAIN;
        options.pushAckEnabled = true;

        Log.i(TAG, "initTwinpushRegister() OPTIONS to be set to SDK -> twinPushAppId: " + appId +
                ",  twinPushApiKey: ***, subdomain: " + options.subdomain);
        Log.i(TAG, "initTwinpushRegister(): SDK method setup() with options");
        // When setup returns false, only a warning is logged and initListener gets neither
        // callback.
        if (!getTwinPushSDK().setup(options)) {
            Log.w(TAG, "initTwinpushRegister(): Setup Twinpush options was FAILED!!");
        } else {
            Log.i(TAG, "initTwinpushRegister(): Setup Twinpush options was SUCCESS!!");
            //Se registra el usuario en Twinpush
            registerUserInTwinpush(TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
        }
    }

    /**
     * user is optional; only its first element is used, and null or empty means registering
     * without a user alias.
     */
    public void registerUserInTwinpush(int attemps, UserInfoResponse... user) {
        // A null array, an empty array and a null first element all mean "no user", and only
        // user[0] is ever read.
        UserInfoResponse tmpUser = null;
        if (user != null && user.length > 0 && user[0] != null) {
            tmpUser = user[0];
        }
        // Kept on the singleton so the retry path and setLoginPropertyListener can reach the same
        // user later.
        TwinPushUtils.instance.userInfo = tmpUser;
        registerAttempts = attemps;
        Log.d(TAG, "registerUserInTwinpush()");

        AppInfoResponse appInfoResponse = AppInfoDataModel.getInstance().getAppConfig();
        // When the config is missing or its flag is not true, nothing is registered and no
        // listener callback runs.
        if (appInfoResponse != null && appInfoResponse.getHasTwinpush() != null && appInfoResponse.getHasTwinpush()) {
            TwinPushUtils.instance.alias = instance.userInfo != null ? instance.userInfo.username : null;
            Log.i(TAG, "registerUserInTwinpush() -> SDK method call register(), Remaining attempts: " + registerAttempts + ", Registering User with alias [" + this.alias + "]");
            getTwinPushSDK().register(TwinPushUtils.instance.alias, new TwinPushSDK.OnRegistrationListener() {
                @Override
                public void onRegistrationSuccess(String registeredAlias) {
                    Log.i(TAG, "onRegistrationSuccess callback, received registered alias [" + registeredAlias + "]");

                    // A non-empty alias sets Login to true. A null or empty alias starts a
                    // STEP_CLEAR clear, whose success then sets Login to false.
                    if (registeredAlias != null && !registeredAlias.isEmpty()) {
                        instance.setLoginProperty(true, TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
                    } else {
                        instance.clearProperties(TwinpushConstants.TwinpushStep.STEP_CLEAR, TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
                    }
                    // onComplete runs right after these follow-up requests are started, not after
                    // they finish.
                    if (instance.initListener != null) {
                        instance.initListener.onComplete();
                    }
                }

                @Override
                public void onRegistrationError(Exception e) {
                    String log = "onRegistrationError callback: Remaining attempts: " + instance.registerAttempts + "\n Exception: " + e.getMessage();
                    Log.w(TAG, log);
                    // Trace for REGISTER_ATTEMPTS of 2: the first error retries with 1, the next
                    // with 0, and a third error lands in the else branch, so up to three register
                    // calls are made.
                    if (instance.registerAttempts != 0) {
                        instance.registerUserInTwinpush(instance.registerAttempts - 1, instance.userInfo);
                    } else {
                        instance.logTwinpushException(e, TwinpushConstants.TwinpushErrors.REGISTER_ALIAS_ERROR);
                        // After the last failure Login is still set, true only if a non-empty
                        // alias was requested.
                        instance.setLoginProperty(instance.alias != null && !instance.alias.isEmpty(), TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS);
                        if (instance.initListener != null) {
                            instance.initListener.onError(e);
                        }
                    }
                }
            });
        }
    }


    /**
     * Dereferences userInfo and runs with no listener in BACKGROUND mode; setLoginPropertyListener
     * checks userInfo and its properties before it calls this.
     */
    public void setProperties() {
        Log.d(TAG, "setProperties");
        new SetPropertiesThread(instance.userInfo.twinpushProperties).start();
    }

    /**
     * Only the first listener is wrapped. Its main-thread success is run again through the
     * activity and is dropped when activity is null. Without a listener the thread runs with no
     * callbacks.
     */
    public void setProperties(Activity activity, JsonObject properties, SetPropertiesThread.PropertiesListener... listener) {
        Log.d(TAG, "setProperties");
        SetPropertiesThread thread = new SetPropertiesThread(properties, SetPropertiesThread.CallbackMode.MAINTHREAD);
        if (listener != null && listener.length > 0) {
            thread.setListener(new SetPropertiesThread.PropertiesListener() {
                @Override
                public void onSuccessBackground() {
                    listener[0].onSuccessBackground();
                }

                @Override
                public void onSuccessMainThread() {
                    if (activity != null)
                        activity.runOnUiThread(() -> {
                            listener[0].onSuccessMainThread();
                        });
                }

                @Override
                public void onFailed(String errorMessage) {
                    listener[0].onFailed(errorMessage);
                }
            });
        }
        thread.start();
    }

    public void clearProperties(TwinpushConstants.TwinpushStep step, int attemps) {
        Log.d(TAG, "clearProperties()");

        // Trace for 2 attempts: this stores 1, an error calls clearProperties(step, 1), which
        // stores 0, and a second error is final, so two SDK clear calls at most.
        instance.clearAttempts = attemps - 1;
        instance.step = step;

        getTwinPushSDK().clearProperties(clearPropertiesListener);
    }

    public void clearProperties(TwinRequest.DefaultListener listener) {
        Log.d(TAG, "clearProperties() with listener");
        getTwinPushSDK().clearProperties(listener);
    }


    /**
     * A single listener serves every step-driven clear, so the stored step alone decides what
     * follows a success.
     */
    TwinRequest.DefaultListener clearPropertiesListener = new TwinRequest.DefaultListener() {
        @Override
        public void onSuccess() {
            Log.i(TAG, "onSuccess: ClearProperties");
            // STEP_CLEAR sets Login to false, STEP_UNREGISTER clears the alias by registering an
            // empty one, and STEP_ONBOARDING goes on with initRegister.
            switch (instance.step) {
                case STEP_CLEAR:
                    setLoginProperty(false, TwinpushConstants.TwinpushAttempts.CLEAR_PROPERTIES_ATTEMPTS);
                    break;
                case STEP_UNREGISTER:
                    unRegisterUserInTwinpush(TwinpushConstants.TwinpushAttempts.UNREGISTER_ATTEMPTS);
                    break;
                case STEP_ONBOARDING:
                    initRegister();
                    break;
            }
        }

        @Override
        public void onError(Exception e) {
            String log = "onError: ClearProperties" + ", Remaining attemps: " + instance.clearAttempts + "\nException:" + e.getMessage();
            Log.w(TAG, log);
            if (instance.clearAttempts != 0) {
                clearProperties(instance.step, instance.clearAttempts);
            } else {
                logTwinpushException(e, TwinpushConstants.TwinpushErrors.CLEAR_PROPERTIES_ERROR);
                // Only the onboarding step goes on after the last failure, so initialization still
                // reaches initRegister; the other steps stop here.
                if (instance.step == TwinpushConstants.TwinpushStep.STEP_ONBOARDING) {
                    initRegister();
                }
            }
        }
    };

    /**
     * Only a successful Login of true, with a user that carries twinpushProperties, leads on to
     * pushing those properties; a Login of false ends the chain.
     */
    TwinRequest.DefaultListener setLoginPropertyListener = new TwinRequest.DefaultListener() {
        @Override
        public void onSuccess() {
            Log.i(TAG, "onSuccess: setLoginProperty " + instance.loginValue);
            if (instance.loginValue && instance.userInfo != null && instance.userInfo.twinpushProperties != null) {
                try {
                    // Exceptions thrown while creating or starting the thread are logged under
                    // SET_PROPERTIES_ERROR instead of escaping the SDK callback.
                    setProperties();
                } catch (Exception e) {
                    logTwinpushException(e, TwinpushConstants.TwinpushErrors.SET_PROPERTIES_ERROR);
                }
            }
        }

        @Override
        public void onError(Exception e) {
            String log = "setLoginProperty " + instance.loginValue + ". Error callback: Remaining attemps: " + instance.loginAttempts + "\n Exception: " + e.getMessage();
            Log.w(TAG, log);
            // Same countdown as clearing: with 2 attempts the SDK is asked twice before the
            // failure is logged.
            if (instance.loginAttempts != 0) {
                setLoginProperty(instance.loginValue, instance.loginAttempts);
            } else {
                // The attempted Login value is added as an extra Crashlytics key, next to the
                // alias and device ID.
                TwinpushCustomLogKey customLogKey = new TwinpushCustomLogKey(TwinpushConstants.TwinpushKeys.LOGIN_PROPERTY, String.valueOf(instance.loginValue));
                logTwinpushException(e, TwinpushConstants.TwinpushErrors.SET_LOGIN_PROPERTY_ERROR, customLogKey);
            }
        }
    };

    /**
     * The value and the decremented counter are written to the singleton before the call, because
     * setLoginPropertyListener reads both when it retries.
     */
    private void setLoginProperty(boolean login, int attempts) {
        TwinPushUtils.instance.loginValue = login;
        Log.i(TAG, "setLoginProperty() -> SDK method call setProperty() Login =" + login);
        TwinPushUtils.instance.loginAttempts = attempts - 1;
        TwinPushUtils.instance.getTwinPushSDK().setProperty("Login", login, PropertyType.BOOLEAN, setLoginPropertyListener);
    }


    /**
     * Clears the alias by registering an empty one. It needs the app config to be loaded, and the
     * counter is decremented like loginAttempts, so 2 attempts allow two register calls.
     */
    public void unRegisterUserInTwinpush(int attempts) {
        Log.d(TAG, "unRegisterUserInTwinpush()");

        if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
            TwinPushUtils.instance.unregisterAttempts = attempts - 1;
            Log.i(TAG, "unRegisterUserInTwinpush() -> SDK method call register(), Remaining attemps: " + TwinPushUtils.instance.unregisterAttempts + ", Registering User with alias [empty]");
            getTwinPushSDK().register("", registrationListener);
        }
    }

    TwinPushSDK.OnRegistrationListener registrationListener = new TwinPushSDK.OnRegistrationListener() {
        @Override
        public void onRegistrationSuccess(String registeredAlias) {
            Log.i(TAG, "onRegistrationSuccess callback, received registered alias [" + registeredAlias + "]");
            // Login becomes true only if the SDK still reports a non-empty alias.
            setLoginProperty(!registeredAlias.isEmpty(), TwinpushConstants.TwinpushAttempts.UNREGISTER_ATTEMPTS);
        }

        @Override
        public void onRegistrationError(Exception e) {
            String log = "onRegistrationError callback: Remaining attemps: " + instance.unregisterAttempts + "\n Exception: " + e.getMessage();
            Log.w(TAG, log);

            if (instance.unregisterAttempts != 0) {
                unRegisterUserInTwinpush(instance.unregisterAttempts);
            } else {
                logTwinpushException(e, TwinpushConstants.TwinpushErrors.UNREGISTER_ALIAS_ERROR);
            }

        }
    };


    /**
     * Compares the message case-insensitively with UNLINKED_ALIAS. Any other message, and a null
     * exception or null message, goes to onDefaultError. The listener must not be null.
     */
    public void checkError(Exception e, TwinPushErrorListener twinPushErrorListener) {
        Log.d(TAG, "checkError()");
        //Unhauthorized Twinpush exception
        if (e != null && e.getMessage() != null) {
            Log.i(TAG, "Twinpush callback observeUserInbox Error --> " + e.getMessage());
            if (e.getMessage().equalsIgnoreCase(TwinPushErrorListener.UNLINKED_ALIAS)) {
                twinPushErrorListener.onUnhauthorized();
            } else {
                Log.i(TAG, "checkError: " + e.getMessage());
                twinPushErrorListener.onDefaultError();
            }
        } else {
            twinPushErrorListener.onDefaultError();
        }
    }

    /**
     * Attaches the current alias, the SDK device ID and the exception message (an empty string
     * when null), then any extra keys, and logs under this class's simple name with eventName as
     * the event.
     */
    public void logTwinpushException(Exception e, String eventName, TwinpushCustomLogKey... customKeys) {
        AppCrueFirebaseCrashlyticsLogger logger = AppCrueFirebaseCrashlyticsLogger.getInstance();

        logger.addCustomKey(TwinpushConstants.TwinpushKeys.USER_ALIAS, instance.alias)
                .addCustomKey(TwinpushConstants.TwinpushKeys.DEVICE_ID, getTwinPushSDK().getDeviceId())
                .addCustomKey("Message", e.getMessage() != null ? e.getMessage() : "");

        if (customKeys != null && customKeys.length > 0) {
            for (TwinpushCustomLogKey customKey: customKeys) {
                logger.addCustomKey(customKey.getKey(),customKey.getValue());
            }
        }

        logger.logException(getClass().getSimpleName(), eventName);
    }


    /*
    ** LISTENER
     */

    public interface TwinpushInitListener {
        /**
         * Fires when initRegister finishes early or a registration succeeds; onError fires only
         * after every register attempt has failed.
         */
        void onComplete();
        void onError(Exception error);
    }

}
