/*
 * Drives a push message end to end under Robolectric. A data-only RemoteMessage is handed straight
 * to a created NotificationIntentServiceWrapper, and the posted notification is read back from the
 * shadow NotificationManager. The Intent saved in its content PendingIntent is then inspected and,
 * in the first test, launched through StartActivity and HomeActivity to the target screen. The
 * second test sets hasTwinpush before prepareApp, so the message is handled by the TwinPush SDK,
 * and the tap Intent carries a serialized PushNotification instead of a parcelled
 * FirebaseNotification.
 */
package com.caltemex.utils.pushes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.features.start.StartActivity;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.pushes.twinpush.NotificationIntentServiceWrapper;
import com.google.firebase.messaging.RemoteMessage;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message for a signed-in user: the messaging service posts the notification; its tap starts the app
 * (StartActivity), which goes home and routes the pending notification to its screen; with TwinPush in the
 * app config the message goes through the TwinPush SDK and its notification carries the TwinPush payload.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ScreensTestBase {

    @Test
    public void pushIsShownAndItsTapOpensItsScreen() throws Exception {
        // The returned home activity is not kept; the call is made for its sign-in, so the later
        // routing starts from an app with a user session.
        signedInHome("student", "student-pass");

        // The target and target_id keys choose the destination screen; target is read back below
        // as the FirebaseNotification's target type.
        Bundle data = new Bundle();
        data.putString("target", "notifications_list");
        data.putString("target_id", "42");
        data.putString("message_id", "7");
        data.putString("title", "Marks published");
        data.putString("alert", "Your marks of Algebra are out");
        // The service is built and created but not bound, and onMessageReceived is called directly
        // instead of waiting for delivery by Firebase.
        NotificationIntentServiceWrapper service = Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted; a second one from another handler would fail
        // the check here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent returns the Intent wrapped by the PendingIntent without firing it, so its
        // component and extras can be checked first.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        FirebaseNotification pending = tap.getParcelableExtra("firebase_notification");
        assertNotNull(pending);
        assertEquals("notifications_list", pending.getTargetType());

        // Each hop is started by hand: StartActivity's next started intent must be HomeActivity,
        // and launching that intent makes the home route the pending notification to
        // NotificationsActivity.
        Activity start = start(StartActivity.class, tap);
        Intent home = nextStarted(start);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity homeActivity = follow(home);
        assertEquals(NotificationsActivity.class.getName(), nextStarted(homeActivity).getComponent().getClassName());
    }

    @Test
    public void withTwinPushTheMessageGoesThroughItsSdk() throws Exception {
        // The flag goes into the core settings before prepareApp, so the app starts with TwinPush
        // on; no user signs in during this test.
        campus.core.settings.put("hasTwinpush", true);
        prepareApp();

        // The data is TwinPush-shaped, with tp_id and message instead of message_id and alert, and
        // target later shows up as a custom property of the PushNotification.
        Bundle data = new Bundle();
        data.putString("tp_id", "9");
        data.putString("title", "Library closed");
        data.putString("message", "The library closes at noon");
        data.putString("target", "notification");
        NotificationIntentServiceWrapper service = Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        // Here the payload is a Serializable PushNotification under the extra named notification,
        // not the parcelable firebase_notification of the first test.
        PushNotification pending = (PushNotification) tap.getSerializableExtra("notification");
        assertEquals("Library closed", pending.getTitle());
        assertEquals("notification", pending.getCustomProperties().get("target"));
    }
}
