/*
 * Hosts the timetable screen: it inflates activity_timetable, puts a new TimetableFragment into
 * timetableContainer and then logs an openScreen analytics event with the launch extras. When
 * those extras carry a BaseItem under BASE_INFO_ITEM, its name is first copied into the same
 * bundle, so the event includes it.
 */
package com.caltemex.features.timetable.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.timetable.fragments.mvvm.view.TimetableFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

/**
 * Componente que agrupa la funcionalidad relacionada con la sección del calendario y las clases
 * del usuario
 */
public class TimetableActivity extends BaseActivity {

    public static final String TAG = "TimetableActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);

        Bundle mParams = getIntent().getExtras();

        if (mParams != null) {

            if (mParams.containsKey(BASE_INFO_ITEM)) {
                // The parcelable under BASE_INFO_ITEM is cast to BaseItem, and its name is stored
                // under nameKey in the bundle that is later passed to logAnalytics.
                mParams.putString("nameKey", ((BaseItem) mParams.getParcelable(BASE_INFO_ITEM)).getName());
            }

            // This only places a fresh TimetableFragment in the container.
            showTimetableFragment();

        } else {
            // Missing extras only add a warning. The fragment is still shown, and logAnalytics
            // then receives a null bundle.
            Log.w(TAG, "onCreate: TimetableActivity parameters are null");
            showTimetableFragment();
        }
        logAnalytics(mParams);
    }

    @Override
    public void logAnalytics(Bundle bundle, String... values) {
        // The values arguments are ignored, so every call logs the same event name and label with
        // whatever bundle it is given.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    private void showTimetableFragment() {
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the commit run even after the activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.timetableContainer, TimetableFragment.newInstance(), "TimetableFragment")
                .commitAllowingStateLoss();
    }

}
