/*
 * Rewrites the launching Intent before the inherited splash setup runs, then lets SplashActivity
 * do the rest with its own layout. The payload under the general key is moved to the key that
 * matches its type, so the splash flow finds it where it looks.
 */
package com.caltemex.features.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivityStartBinding;
import com.caltemex.features.splash.activities.SplashActivity;

import java.io.Serializable;

/**
 * Opened by a tap on a push notification: runs the splash flow with the notification of the Intent, which
 * the flow records as pending and routes to once the app is ready.
 */
public class StartActivity extends SplashActivity {

    public static final String NOTIFICATION_GENERAL_KEY = "NOTIFICATION_GENERAL_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because that call starts the splash flow, which reads
        // the Intent's extras.
        handOnGeneralNotification(getIntent());
        super.onCreate(savedInstanceState);
    }

    /**
     * A "general" notification comes under its own key: it is handed on under the key of its kind
     * (Firebase or TwinPush) that the splash flow reads.
     */
    private static void handOnGeneralNotification(Intent intent) {
        if (intent == null || intent.getExtras() == null || !intent.hasExtra(NOTIFICATION_GENERAL_KEY)) {
            return;
        }
        Object notification = intent.getExtras().get(NOTIFICATION_GENERAL_KEY);
        // The general key is removed, so the payload is found only under its new key.
        intent.removeExtra(NOTIFICATION_GENERAL_KEY);
        // Parcelable is tested first, so an object that is both Parcelable and Serializable goes
        // under firebase_notification. An object that is neither is dropped, because the general
        // key is already gone.
        if (notification instanceof Parcelable) {
            intent.putExtra("firebase_notification", (Parcelable) notification);
        } else if (notification instanceof Serializable) {
            intent.putExtra("notification", (Serializable) notification);
        }
    }

    /**
     * Called from SplashActivity.onCreate; the splash fragment is placed in the container whose id
     * this returns.
     */
    @Override
    protected int inflateLayout() {
        ActivityStartBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        return binding.startContainer.getId();
    }
}
