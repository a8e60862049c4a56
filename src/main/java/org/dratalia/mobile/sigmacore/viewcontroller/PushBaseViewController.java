/*
 * Controller base that listens for local broadcasts whose action equals the subclass's
 * getIntentFilter value. It stores the SigdroidNotification carried in the notification extra and
 * hands it to updateContent. The receiver is registered in the constructor and unregistered in
 * release, so it stays active while no view is bound.
 */
package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;

/**
 * Gestionar las notificaciones PUSH que llegan a local.
 */
public abstract class PushBaseViewController<E extends BaseView> extends BaseViewController<E> {

    private final BroadcastReceiver receiver;
    private SigdroidNotification lastNotification;

    public PushBaseViewController(Context context) {
        super(context);
        // Called during the superclass constructor, before subclass fields are initialised, so the
        // override must return a value that does not depend on them.
        final String intentFilter = getIntentFilter();
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action != null && action.equals(intentFilter)) {
                    if (TRACE) {
                        Log.d("PushBaseViewController", "onReceive: update from push");
                    }
                    // Stored before updateContent runs, so getLastNotification and hasNotification
                    // already reflect it inside that callback.
                    lastNotification = (SigdroidNotification) intent.getSerializableExtra("notification");

                    updateContent(lastNotification);
                }
            }

        };

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(intentFilter));
    }

    protected final void clearLastNotification() {
        lastNotification = null;
    }

    protected abstract String getIntentFilter();

    protected final SigdroidNotification getLastNotification() {
        return lastNotification;
    }

    protected boolean hasNotification() {
        return lastNotification != null;
    }

    @Override
    public final void release() {
        // Must run before super.release, which clears the contexts that getContext reads.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.release();
    }

    /** Indicar a la vista que los contenidos han cambiado. */
    protected abstract void updateContent(SigdroidNotification lastNotification);
}
