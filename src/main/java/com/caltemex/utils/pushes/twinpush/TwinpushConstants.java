/*
 * Collects the retry counts, Crashlytics event names, custom-key names and the clear-step enum
 * that TwinPushUtils uses.
 */
package com.caltemex.utils.pushes.twinpush;

public class TwinpushConstants {

    public static class TwinpushAttempts {
        /**
         * How a count turns into calls differs: REGISTER_ATTEMPTS of 2 allows three register
         * calls, while the clear, login and unregister paths allow two calls each.
         */
        public static final int CLEAR_PROPERTIES_ATTEMPTS = 2;
        public static final int SET_PROPERTIES_ATTEMPTS = 2;
        public static final int UNREGISTER_ATTEMPTS = 2;
        public static final int REGISTER_ATTEMPTS = 2;
    }

    /**
     * Event names passed to logTwinpushException when a chain of retries gives up.
     */
    public static class TwinpushErrors {
        public static final String CLEAR_PROPERTIES_ERROR = "clearPropertiesError";
        public static final String SET_PROPERTIES_ERROR = "setPropertiesError";
        public static final String SET_LOGIN_PROPERTY_ERROR = "setLoginPropertyError";
        public static final String UNREGISTER_ALIAS_ERROR = "unregisterAliasError";
        public static final String REGISTER_ALIAS_ERROR = "registerAliasError";
    }

    public static class TwinpushKeys {
        public static final String LOGIN_PROPERTY = "loginProperty";
        public static final String USER_ALIAS = "userInfoAlias";
        public static final String DEVICE_ID = "deviceId";
    }

    /**
     * Stored by clearProperties so that clearPropertiesListener knows what to run after a
     * successful clear.
     */
    public enum TwinpushStep{
        STEP_ONBOARDING,
        STEP_UNREGISTER,
        STEP_CLEAR
    }
}
