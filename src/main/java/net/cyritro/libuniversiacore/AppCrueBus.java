/*
 * Static helpers around the default EventBus instance. Navigation and data events are stamped with
 * the sending activity's canonical class name before posting, while UI and base events are posted
 * unchanged. Sticky posting keeps the latest event of its type for subscribers that register
 * later.
 */
package net.cyritro.libuniversiacore;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

public final class AppCrueBus {

    public static void postStickyEvent(AppCrueBusEvent event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void postEvent(AppCrueBusNavigationEvent event, Activity ctx) {
        // For an anonymous or local activity class, getCanonicalName returns null and the sender
        // is null.
        event.setPackageSender(ctx.getClass().getCanonicalName());
        EventBus.getDefault().post(event);
    }

    public static void postEvent(AppCrueBusUiEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(AppCrueBusDataEvent event, Activity ctx) {
        event.setPackageSender(ctx.getClass().getCanonicalName());
        EventBus.getDefault().post(event);
    }

    public static void postBaseEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void registerAppCrueBus(Object activity) {
        // The state is checked first because EventBus throws when the same object is registered
        // twice. Unregister is guarded the same way.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    public static void unRegisterAppCrueBus(Object activity) {
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }
}
