/*
 * Covers the notification inboxes with a ContentSession that each test builds itself, because the
 * TwinPush tests must turn the campus "hasTwinpush" setting on before signing in. Each inbox is
 * started with the extras a profile bell or a push would send. A test then taps an entry and
 * checks the detail activity that follows for its text. TwinPush entries are fed either straight
 * into the SDK's inbox or through the app's push service, and the commercial inbox must list only
 * pushes tagged "commercial".
 */
package com.caltemex.features.notifications;

import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.tap;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcelable;

import com.caltemex.features.ContentSession;
import com.caltemex.features.notifications.activities.view.NotificationDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationGeneralActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.twinpush.activities.UserInboxDetailActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.pushes.twinpush.NotificationIntentServiceWrapper;
import com.google.firebase.messaging.RemoteMessage;
import com.twincoders.twinpush.sdk.TwinPushSDK;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

/**
 * Notifications: the inbox opened from the profile (campus backend, or the TwinPush inbox when the university
 * uses TwinPush) and its details, the commercial inbox opened from a push, and the detail of a general push.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private ContentSession session;

    @After
    public void tearDown() {
        // The setting is reset before close, so a test that turned TwinPush on does not leave it
        // on for the next test.
        session.campus.core.settings.put("hasTwinpush", false);
        session.close();
    }

    /** The Intent extras the profile's bell sends (its notifications field is never set). */
    private static Bundle fromProfile() {
        Bundle bundle = new Bundle();
        // The key is present but holds null; the cast selects the Parcelable overload of
        // putParcelable.
        bundle.putParcelable("notifications", (Parcelable) null);
        bundle.putParcelable("mBaseInfoItem", new BaseItem("notifications", "Notifications", "notifications"));
        return bundle;
    }

    @Test
    public void inboxOpensNotificationDetail() throws Exception {
        session = new ContentSession().signIn();
        NotificationsActivity inbox = session.start(NotificationsActivity.class, fromProfile());
        waitFor(() -> findText(inbox, "Bienvenida") != null);

        tap(findText(inbox, "Bienvenida"));
        NotificationDetailActivity detail = session.next(inbox, NotificationDetailActivity.class);
        waitFor(() -> findText(detail, "Te damos la bienvenida a la app del campus.") != null);
    }

    @Test
    public void commercialInboxFromPushOpensItsDetail() throws Exception {
        session = new ContentSession().signIn();
        Bundle push = new Bundle();
        // The commercial inbox is chosen by the "notificationsCommercial" key, which again holds
        // null; "mDestinytitle" supplies the title that the screen must show, as checked below.
        push.putParcelable("mBaseInfoItem", new BaseItem("notifications"));
        push.putParcelable("notificationsCommercial", (Parcelable) null);
        push.putString("mDestinytitle", "Exclusive for you");
        NotificationsActivity inbox = session.start(NotificationsActivity.class, push);
        waitFor(() -> findText(inbox, "Oferta para estudiantes") != null);
        assertNotNull(findText(inbox, "Exclusive for you"));

        tap(findText(inbox, "Oferta para estudiantes"));
        NotificationDetailActivity detail = session.next(inbox, NotificationDetailActivity.class);
        waitFor(() -> findText(detail, "Cuenta joven sin comisiones.") != null);
    }

    @Test
    public void twinpushInboxOpensInboxDetail() throws Exception {
        session = new ContentSession();
        // The setting must be in place before signIn, so the session is built first and signed in
        // afterwards rather than with the chained call used in the other tests.
        session.campus.core.settings.put("hasTwinpush", true);
        session.signIn();
        // The entry is put straight into the TwinPush SDK's inbox on the application context, so
        // the inbox screen has to read it from the SDK rather than from the campus backend.
        TwinPushSDK.getInstance(RuntimeEnvironment.getApplication()).addToInbox(new InboxNotification(new PushNotification(
                "77", "Cambio de aula", "La clase de hoy es en el aula 12.", null, new Date(), Collections.emptyMap())));
        NotificationsActivity inbox = session.start(NotificationsActivity.class, fromProfile());
        waitFor(() -> findText(inbox, "Cambio de aula") != null);

        tap(findText(inbox, "Cambio de aula"));
        // With TwinPush on, tapping an entry opens the user inbox detail instead of the campus
        // notification detail.
        UserInboxDetailActivity detail = session.next(inbox, UserInboxDetailActivity.class);
        waitFor(() -> findText(detail, "La clase de hoy es en el aula 12.") != null);
    }

    @Test
    public void twinpushCommercialInboxListsOnlyCommercialPushes() throws Exception {
        session = new ContentSession();
        session.campus.core.settings.put("hasTwinpush", true);
        session.signIn();
        // The push service is built through Robolectric so onMessageReceived runs as it would for
        // a delivered message; push 81 carries the "commercial" tag and push 82 carries none.
        NotificationIntentServiceWrapper service = Robolectric.buildService(NotificationIntentServiceWrapper.class).create().get();
        service.onMessageReceived(new RemoteMessage(push("81", "Descuento en la cafetería", "commercial")));
        service.onMessageReceived(new RemoteMessage(push("82", "Horario de biblioteca", null)));
        Bundle extras = new Bundle();
        extras.putParcelable("mBaseInfoItem", new BaseItem("notifications"));
        extras.putParcelable("notificationsCommercial", (Parcelable) null);
        NotificationsActivity inbox = session.start(NotificationsActivity.class, extras);
        waitFor(() -> findText(inbox, "Descuento en la cafetería") != null);
        // Absence is checked only after the commercial entry has appeared, so a list that is still
        // loading cannot pass this assertion.
        assertNull(findText(inbox, "Horario de biblioteca"));
    }

    /** A TwinPush message's data, with the tags it is sent with (none: null). */
    private static Bundle push(String id, String title, String tags) {
        Bundle data = new Bundle();
        data.putString("tp_id", id);
        data.putString("title", title);
        // The message body is the title with a trailing period, so "Horario de biblioteca" gives
        // "Horario de biblioteca.".
        data.putString("message", title + ".");
        // With null tags no "tp_tags" key is written at all, rather than an empty value.
        if (tags != null) {
            data.putString("tp_tags", tags);
        }
        return data;
    }

    @Test
    public void generalPushShowsItsDetail() throws Exception {
        session = new ContentSession().signIn();
        Bundle push = new Bundle();
        // The FirebaseNotification carries the body and title that the screen must show, and
        // "NOTIFICATION_ORIGIN" marks the start as coming from a push.
        push.putParcelable("NOTIFICATION_GENERAL_KEY", new FirebaseNotification("9", "general", "9", "Mañana no hay clases.", "Aviso"));
        push.putString("NOTIFICATION_ORIGIN", "pushNotification");
        push.putParcelable("mBaseInfoItem", new BaseItem("general"));
        NotificationGeneralActivity general = session.start(NotificationGeneralActivity.class, push);
        // The wait ends only when the title and the body are both present at the same time.
        waitFor(() -> findText(general, "Aviso") != null && findText(general, "Mañana no hay clases.") != null);
    }
}
