/*
 * Hosts the calendar screen: onCreate inflates the layout, reads the launching intent's extras,
 * copies the BaseItem name into them under "nameKey", places a new MyCalendarFragment in its
 * container, then logs an "openScreen" analytics event with that bundle. The fragment is shown
 * only when extras exist, but the analytics call runs either way, with null params when there are
 * none.
 */
package com.caltemex.features.mycalendar.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.mycalendar.fragments.mvvm.view.MyCalendarFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class CalendarActivity extends BaseActivity {

    public static final String TAG = "CalendarActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /***********************************************************************************************
     *                                   Android life cycle
     **********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(BASE_INFO_ITEM)) {
                final BaseItem baseInfoItem = extras.getParcelable(BASE_INFO_ITEM);
                // Adds the item name to the same bundle that is handed to logAnalytics below, so
                // the logged event carries it.
                extras.putString("nameKey", baseInfoItem.getName());
            }

            showCalendarFragment();

        } else {
            Log.w(TAG, "onCreate: CalendarActivity parameters are null");
        }
        logAnalytics(extras);
    }

    /***********************************************************************************************
     *                                     Analytics
     **********************************************************************************************/
    @Override
    public void logAnalytics(Bundle params, String... labels) {
        // The labels argument is ignored; every call sends the same event name and third argument,
        // with only params varying.
        Analytics.getInstance(this).logEvent("openScreen", params, "Produccion");
    }

    /**
     * Shows the calendar fragment in its container
     **/
    private void showCalendarFragment() {
        // replace rather than add, so a fragment restored after recreation is swapped for a fresh
        // one instead of stacked; commitAllowingStateLoss lets the commit go ahead even if state
        // was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.calendarContainer, MyCalendarFragment.newInstance(), "MyCalendarFragment")
                .commitAllowingStateLoss();
    }

}
