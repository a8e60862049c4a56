package com.caltemex.features.notifications.activities.view;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.notifications.fragments.mvvm.view.NotificationGeneralDetailFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

/**
 * <p>
 * Activity that holds the Current Notification detail.
 */

public class NotificationGeneralActivity extends BaseActivity {

    public final static String TAG = "NotificationGenActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    private Bundle activityParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_general);

        // The intent extras are kept and edited in place; the fragment receives this same Bundle
        // as its arguments.
        this.activityParams = getIntent().getExtras();

        if(activityParams != null) {
            if(activityParams.containsKey(BASE_INFO_ITEM)) {
                BaseItem baseInfoItem = activityParams.getParcelable(BASE_INFO_ITEM);
                // Throws if the parcelable under the key is null; nameKey is added for the
                // fragment to read.
                activityParams.putString("nameKey", baseInfoItem.getName());
            }

            // The fragment is added only on the first onCreate; after a configuration change the
            // restored copy is kept in the container.
            if (savedInstanceState == null) {
                showNotifGeneralDetailFragment();
            }
        } else {
            Log.w(TAG, "onCreate: NotificationGeneralActivity parameters are null");
        }

        // Called even when the extras are null, so the analytics event may have no parameters.
        logAnalytics(activityParams);
    }

    public Bundle getActivityParams() {
        return activityParams;
    }

    public void setActivityParams(Bundle activityParams) {
        this.activityParams = activityParams;
    }

    @Override
    public void logAnalytics(Bundle bundle, String... names) {
        // The names argument is ignored, so every call logs the event as openScreen.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    public void showNotifGeneralDetailFragment() {
        //Lets create an instance of the Fragment within the container.
        NotificationGeneralDetailFragment fragment = new NotificationGeneralDetailFragment();
        // A copy: the analytics event logged right after this rewrites long values of the bundle it
        // is given (the notification among them) as truncated strings.
        fragment.setArguments(new Bundle(activityParams));

        getSupportFragmentManager().beginTransaction().add(R.id.notifGeneralContainer, fragment, "NotificationGeneralDetailFragment").commit();
    }
}
