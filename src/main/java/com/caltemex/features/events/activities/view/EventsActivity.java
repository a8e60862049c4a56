/*
 * Hosts the events list. It logs the screen opening with the intent extras, adding the item's name
 * under "nameKey", and adds the list fragment under its tag only on first creation. With no extras
 * or no item key it logs a warning and still logs the event with that bundle.
 */
package com.caltemex.features.events.activities.view;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.events.fragments.mvvm.view.EventsListFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

/**
 * Hosts the paged events list (opened from the home widget's "see all" and from a push).
 */
public class EventsActivity extends BaseActivity {

    public static final String TAG = "EventsActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_layout);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(BASE_INFO_ITEM)) {
            BaseItem baseItem = bundle.getParcelable(BASE_INFO_ITEM);
            if (baseItem != null) {
                // Written into the same extras bundle that is logged just below.
                bundle.putString("nameKey", baseItem.getName());
            }
        } else {
            Log.w(TAG, "onCreate: EventsActivity parameters are null");
        }
        // Runs even with a null bundle; the override uses only the bundle and ignores the data
        // strings.
        logAnalytics(bundle);

        // Restored state already holds the list fragment, so it is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.eventsContainer, EventsListFragment.newInstance(), EventsListFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... data) {
        // The same event name is sent on every call.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }
}
