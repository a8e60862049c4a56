/*
 * A singleton front for Firebase Crashlytics that writes each call to Logcat at error level before
 * forwarding it. getInstance creates the single instance with double-checked locking and refreshes
 * its Crashlytics reference on every call, and the other methods use that stored reference. The
 * addCustomKey overloads return the instance so calls can be chained. logException records a
 * non-fatal exception, either built from a title and a message or passed in ready-made, and
 * logMessage adds a line to the Crashlytics log.
 */
package net.cyritro.libuniversiacore;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AppCrueFirebaseCrashlyticsLogger {

    private FirebaseCrashlytics mFirebaseCrashlytics;
    /** Singleton instance */
    private volatile static AppCrueFirebaseCrashlyticsLogger mInstance;
    /** Class constants */
    public static final String MESSAGE_KEY = "Message";
    public static final String URL = "Url";

    // Class Name
    private final String TAG = "AppCrueFBCrashLogger";

    private AppCrueFirebaseCrashlyticsLogger(){

    }

    /**
     * Gets instance of singleton
     * @return logger
     */
    public static AppCrueFirebaseCrashlyticsLogger getInstance(){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if(mInstance == null){
            synchronized (AppCrueFirebaseCrashlyticsLogger.class){
                if(mInstance == null){
                    mInstance = new AppCrueFirebaseCrashlyticsLogger();
                }
            }
        }

        // This runs outside the lock on every call and replaces the reference each time.
        mInstance.mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
        return mInstance;
    }

    public AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, String value){
        Log.e(TAG, "addCustomKey: Key-> " + key + ", Value: " + value);
        mFirebaseCrashlytics.setCustomKey(key, value);
        // This returns the singleton, which is the same object as this, so calls can chain.
        return mInstance;
    }

    public AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, boolean value){
        Log.e(TAG, "addCustomKey: Key-> " + key + ", Value: " + value);
        mFirebaseCrashlytics.setCustomKey(key, value);
        return mInstance;
    }

    public AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, double value){
        Log.e(TAG, "addCustomKey: Key-> " + key + ", Value: " + value);
        mFirebaseCrashlytics.setCustomKey(key, value);
        return mInstance;
    }

    public AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, float value){
        Log.e(TAG, "addCustomKey: Key-> " + key + ", Value: " + value);
        mFirebaseCrashlytics.setCustomKey(key, value);
        return mInstance;
    }

    public AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, int value){
        Log.e(TAG, "addCustomKey: Key-> " + key + ", Value: " + value);
        mFirebaseCrashlytics.setCustomKey(key, value);
        return mInstance;
    }

    public AppCrueFirebaseCrashlyticsLogger addCustomKey(String key, long value){
        Log.e(TAG, "addCustomKey: Key-> " + key + ", Value: " + value);
        mFirebaseCrashlytics.setCustomKey(key, value);
        return mInstance;
    }

    public void logException(String title_key, String message){
        Log.e(TAG, "logException: " + title_key + ": " + message);
        // The title and message are wrapped in an AppFirebaseException, and Crashlytics records it
        // as non-fatal.
        mFirebaseCrashlytics.recordException(new AppFirebaseException(title_key, message));
    }

    public void logException(AppFirebaseException exception){
        Log.e(TAG, "logException: " + exception.getMessage());
        mFirebaseCrashlytics.recordException(exception);
    }

    public void logMessage(String key, String message){
        Log.e(TAG, "logMessage: " + key + ": " + message);
        // The key and message are joined into one line. For example, key "Login" with message
        // "failed" is logged as "Login: failed".
        mFirebaseCrashlytics.log(key + ": " + message);
    }
}
