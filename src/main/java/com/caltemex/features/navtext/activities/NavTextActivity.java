/*
 * Hosts the navigation-text screen. It reads a BaseItem from the launching intent, shows a
 * NavTextFragment built from that item, and logs an open-screen analytics event with the intent
 * extras.
 */
package com.caltemex.features.navtext.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.navtext.fragments.mvvm.view.NavTextFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class NavTextActivity extends BaseActivity {

    public static final String TAG = "NavTextActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    private BaseItem baseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_text);

        Bundle parameters = this.getIntent().getExtras();
        if (parameters != null) {
            if(parameters.containsKey(BASE_INFO_ITEM)){
                baseItem = parameters.getParcelable(BASE_INFO_ITEM);
                // The item's name is added to the same extras bundle, so the analytics event below
                // carries it as nameKey.
                parameters.putString("nameKey", baseItem.getName());
            }
            // The fragment is shown whenever extras exist. It reads from baseItem, so the extras
            // are expected to contain BASE_INFO_ITEM.
            showNavTextFragment();
        } else {
            Log.w(TAG, "onCreate: NavTextActivity parameters are null");
        }
        logAnalytics(parameters);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... params) {
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    private void showNavTextFragment(){
        // commitAllowingStateLoss lets this run even after state has been saved. The cost is that
        // the transaction can be dropped if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.navTextContainer, NavTextFragment.newInstance(baseItem), NavTextFragment.TAG)
                .commitAllowingStateLoss();
    }
}
