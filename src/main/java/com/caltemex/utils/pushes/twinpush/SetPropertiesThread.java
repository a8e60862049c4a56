/*
 * Applies a JSON object of list-valued properties to the TwinPush SDK one key at a time, then
 * reports completion through an optional listener. start() launches this thread, whose run only
 * logs, and then setProperties starts a second worker thread. That worker parses each entry as a
 * list of strings, posts the SDK call to the main looper and polls the volatile propertyDone flag
 * every 500 ms until setProperty sets it. After the last entry the listener is called on the main
 * looper or on the worker, as callbackMode selects.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltemex.AppcrueApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SetPropertiesThread extends Thread {

    public static final String TAG = "SetPropertiesThread";

    private JsonObject properties;
    private PropertiesListener listener;
    /**
     * Holds the list most recently parsed; each one is copied into finalValues before posting, so
     * the posted call keeps its own list even after the next entry replaces this field.
     */
    private List<String> currentValues;

    /**
     * Stays BACKGROUND unless the two-argument constructor sets it.
     */
    private CallbackMode callbackMode = CallbackMode.BACKGROUND;

    @Inject
    Context context;

    /**
     * Written on the main thread and polled by the worker, it is volatile so the write becomes
     * visible to the loop.
     */
    private volatile boolean propertyDone = false;

    public SetPropertiesThread(JsonObject properties) {
        super();
        // Injection fills context here, before any property is set, because setProperty passes it
        // to TwinPushUtils.getInstance.
        AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        this.properties = properties;
    }

    public SetPropertiesThread(JsonObject properties, CallbackMode callbackMode) {
        super();
        AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        this.properties = properties;
        this.callbackMode = callbackMode;
    }

    public void setListener(PropertiesListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.i(TAG, "SetPropertiesThread started and running...");
    }

    @Override
    public synchronized void start() {
        super.start();
        setProperties();
    }

    public void setProperties() {
        try {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            new Thread(() -> {
                for (Map.Entry<String, JsonElement> entry : properties.entrySet()) {
                    // The value must be a JSON array of strings, for example
                    // {"Sport":["football","tennis"]} gives a two-element list for key Sport; a
                    // JSON null parses to null and that entry is skipped without waiting.
                    currentValues = new Gson().fromJson(entry.getValue(), listType);
                    if (currentValues != null) {
                        final List<String> finalValues = new ArrayList<>(currentValues);
                        new Handler(Looper.getMainLooper()).post(() -> setPropertyFromEntry(entry, finalValues));
                        // The worker does not post the next entry until the main thread has run
                        // setProperty for this one, so SDK calls happen one at a time and in entry
                        // order.
                        while (!propertyDone) {
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reset before the next entry, so the next wait is not ended by this
                        // entry's flag.
                        propertyDone = false;
                    }
                }
                // With an empty object the loop does nothing and the listener is called at once.
                if (listener != null) {
                    if (callbackMode == CallbackMode.MAINTHREAD) {
                        new Handler(Looper.getMainLooper()).post(listener::onSuccessMainThread);
                    } else {
                        listener.onSuccessBackground();
                    }
                }
            }).start();

        } catch (Exception e) {
            // The error message is delivered on the thread that called setProperties.
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
        }
    }

    private void setPropertyFromEntry(Map.Entry<String, JsonElement> entry, List<String> finalValues) {
        setProperty(entry.getKey(), finalValues);
    }

    public void setProperty(String key, List<String> property) {
        Log.i(TAG, "setProperty " + key);
        TwinPushUtils.getInstance(context).getTwinPushSDK().setProperty(key, property);
        // Set only after the SDK call returns, which releases the polling worker.
        propertyDone = true;
    }

    /**
     * Selects where the success callback runs: posted to the main looper, or directly on the
     * worker thread.
     */
    public enum CallbackMode {
        MAINTHREAD(),
        BACKGROUND()
    }

    /**
     * For a run, exactly one of the two success methods is called, chosen by callbackMode.
     */
    public interface PropertiesListener {
        void onSuccessMainThread();

        void onSuccessBackground();

        void onFailed(String errorMessage);
    }


}
