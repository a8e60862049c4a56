/*
 * Hosts a navigation list screen: onCreate inflates the layout, reads the BaseItem from the intent
 * extras, adds its name to the extras under "nameKey" and shows a NavListFragment built from that
 * item, then logs an "openScreen" analytics event with the extras. Back presses pop the fragment
 * back stack, or finish the activity once it is empty.
 */
package com.caltemex.features.navlist.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.navlist.fragments.mvvm.view.NavListFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class NavListActivity extends BaseActivity {

    public static final String TAG = "NavListActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    //Variables
    private BaseItem baseItem;

    /***********************************************************************************************
     * Android life cycle
     **********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_list);

        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.containsKey(BASE_INFO_ITEM)) {
                // Stored in a field because showNavListFragment reads it; it stays null when the
                // extra is absent, and the fragment is then built with null.
                baseItem = extras.getParcelable(BASE_INFO_ITEM);
                extras.putString("nameKey", baseItem.getName());
            }
            showNavListFragment();
        } else {
            Log.w(TAG, "onCreate: NavListActivity parameters are null");
        }
        logAnalytics(extras);
    }

    /***********************************************************************************************
     * Analytics
     **********************************************************************************************/
    @Override
    public void logAnalytics(Bundle params, String... labels) {
        Analytics.getInstance(this).logEvent("openScreen", params, "Produccion");
    }

    /**
     * Shows the navigation list fragment in its container
     **/
    private void showNavListFragment() {
        // This replace adds nothing to the back stack, so with only this fragment shown a back
        // press finishes the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.navListContainer, NavListFragment.newInstance(baseItem), "NavListFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Pops the fragment back stack, or finishes when it is empty
     */
    @Override
    public void onBackPressed() {
        // finish is called directly in place of super.onBackPressed when nothing is left to pop.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else getSupportFragmentManager().popBackStack();
    }

}
