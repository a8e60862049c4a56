/*
 * Shows the notifications screen. onCreate sets the layout. It then builds a NotificationsFragment
 * from the launching intent's extras and adds it to flNotificationsContainer, unless a fragment
 * tagged NotificationsFragment is already present, as when the fragment manager restores saved
 * state. Only the destination title, the message id and one notification parcelable reach the
 * fragment.
 */
package com.caltemex.features.notifications.activities.view;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.notifications.fragments.mvvm.view.NotificationsFragment;
import com.caltemex.utils.global.Analytics;

public class NotificationsActivity extends BaseActivity {
    public static final String TAG = "NotificationsActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        if (getSupportFragmentManager().findFragmentByTag("NotificationsFragment") == null) {
            showNotificationsFragment(getIntent().getExtras());
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... text) {
        // Logs an openScreen event with the caller's bundle and the fixed label Produccion.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }


    /**
     * extras must not be null, because containsKey is called on it with no check.
     */
    public void showNotificationsFragment(Bundle extras) {

        NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();

        // A fresh bundle copies only the known keys, so no other intent extras reach the fragment.
        Bundle extra = new Bundle();

        if (extras.containsKey("mDestinytitle")){
            extra.putString("mDestinytitle", extras.getString("mDestinytitle") );
        }
        if (extras.containsKey("message_id")){
            extra.putString("message_id", extras.getString("message_id"));
        }
        // The commercial payload wins: when both parcelables are present, only
        // notificationsCommercial is forwarded, so the fragment gets at most one of the two keys.
        if (extras.containsKey("notificationsCommercial")){
            extra.putParcelable("notificationsCommercial", extras.getParcelable("notificationsCommercial"));
        } else if (extras.containsKey("notifications")) {
            extra.putParcelable("notifications", extras.getParcelable("notifications"));
        }

        notificationsFragment.setArguments(extra);

        // Uses add, not replace; onCreate calls this only when no fragment is already restored
        // under the same tag.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flNotificationsContainer, notificationsFragment, "NotificationsFragment")
                .commit();
    }
}
