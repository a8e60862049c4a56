/*
 * Hosts the simple-text screen. It reads a BaseItem parcelable from the launch extras and hands it
 * to a SimpleTextFragment placed in the screen's container. It then reports an openScreen
 * analytics event with the extras bundle. The item's name is copied into that bundle before
 * logging, so the event carries it under nameKey.
 */
package com.caltemex.features.simpletext.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.simpletext.fragments.mvvm.view.SimpleTextFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class SimpleTextActivity extends BaseActivity {

    //constants
    public final static String TAG = "SimpleTextActivity";
    public final static String BASE_INFO_ITEM = "mBaseInfoItem";

    //data
    private BaseItem baseInfoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_text);
        // Manage bundle data
        Bundle parameters = getIntent().getExtras();
        if (parameters != null){
            if (parameters.containsKey(BASE_INFO_ITEM)) {
                // The fragment is shown whenever extras exist, whether or not this key was
                // present.
                baseInfoItem = parameters.getParcelable(BASE_INFO_ITEM);
                parameters.putString("nameKey", baseInfoItem.getName());
            }
            showSimpleTextFragment();
        } else {
            Log.w(TAG, "onCreate: SimpleTextActivity parameters are null");
        }

        logAnalytics(parameters);
    }


    @Override
    public void logAnalytics(Bundle parameters, String... params) {
        Analytics.getInstance(this)
                .logEvent("openScreen", parameters, "Produccion");
    }



    // funcion que se encarga de cargar el fragment con la información
    private void showSimpleTextFragment() {
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after state has been saved, accepting that the replace may be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.simpleTextContainer,
                        SimpleTextFragment.newInstance(baseInfoItem),
                        SimpleTextFragment.TAG)
                .commitAllowingStateLoss();
    }
}
