/*
 * Hosts ExamsFragment in examsContainer and logs an "openScreen" analytics event each time the
 * activity is created.
 */
package com.caltemex.features.exams.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.exams.fragments.mvvm.view.ExamsFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class ExamsActivity extends BaseActivity {
    public static final String TAG = "ExamsActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When a BaseItem arrives under "mBaseInfoItem", its name is copied into extras as
            // "nameKey", so the analytics bundle logged below includes it.
            if (extras.containsKey(BASE_INFO_ITEM)) {
                BaseItem infoMenu = extras.getParcelable(BASE_INFO_ITEM);
                extras.putString("nameKey", infoMenu.getName());
            }

            // On recreation the fragment manager restores the existing fragment, so adding it only
            // on first creation avoids a second copy. With no extras the fragment is not added at
            // all.
            if (savedInstanceState == null) {
                showExamsFragment();
            }
        } else {
            Log.w(TAG, "onCreate: ExamsActivity parameters are null");
        }
        logAnalytics(extras);
    }

    @Override
    public void logAnalytics(Bundle params, String... screenName) {
        // Each call logs "openScreen" with the given bundle, which is null when the intent had no
        // extras, under the fixed "Produccion" label.
        Analytics.getInstance(this).logEvent("openScreen", params, "Produccion");
    }

    public void showExamsFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.examsContainer, ExamsFragment.newInstance(), "ExamsFragment").commit();
    }
}
