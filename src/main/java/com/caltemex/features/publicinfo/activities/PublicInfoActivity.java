/*
 * Hosts the public-info screen: it sets the detail layout, adds PublicInfoFragment to its
 * container on first creation, logs a fixed analytics event and checks notifications on every
 * resume.
 */
package com.caltemex.features.publicinfo.activities;

import android.os.Bundle;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.publicinfo.fragments.mvvm.view.PublicInfoFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.notifications.NotificationUtils;

/**
 * PublicInfoActivity
 * PublicInfo Activity.
 */
public class PublicInfoActivity extends BaseActivity {

    public static final String TAG = "PublicInfoActivity";

    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies publicInfoDetailContainer, which the fragment transaction targets.
        setContentView(R.layout.activity_public_info_detail);

        if (savedInstanceState == null) {
            showPublicInfoFragment();
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... screenName) {
        // screenName is ignored; every call logs the event "openScreen" with the passed bundle and
        // the fixed label "Produccion".
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }


    /**
     * Show PublicInfo Fragment.
     */
    public void showPublicInfoFragment() {
        // Called from onCreate only on first creation; after recreation the fragment manager
        // restores the one tagged "PublicInfoFragment".
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.publicInfoDetailContainer, PublicInfoFragment.newInstance(), "PublicInfoFragment")
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every return to the foreground, not only on creation.
        NotificationUtils.getInstance().checkNotification(this);
    }
}
