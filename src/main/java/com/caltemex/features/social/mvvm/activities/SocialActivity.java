package com.caltemex.features.social.mvvm.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.view.SocialFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class SocialActivity extends BaseActivity {

    //constants
    public final static String TAG = "SocialActivity";
    public final static String BASE_INFO_ITEM = "mBaseInfoItem";

    //data
    private BaseItem baseInfoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);

        // Manage bundle data
        Bundle parameters = getIntent().getExtras();

        if (parameters != null) {
            if (parameters.containsKey(BASE_INFO_ITEM)) {
                baseInfoItem = parameters.getParcelable(BASE_INFO_ITEM);
                // Copies the item name into the extras as "nameKey" so the logged screen-open
                // event includes it.
                parameters.putString("nameKey", baseInfoItem.getName());
            }

            // The social fragment is added whenever extras exist, even without BASE_INFO_ITEM,
            // which leaves baseInfoItem null; a recreated activity gets back from the fragment
            // manager the list and the network opened over it.
            if (savedInstanceState == null) {
                showSocialFragment();
            }
        } else {
            Log.w(TAG, "onCreate: ContactActivity parameters are null");
        }

        // Called even when the extras are null, so the analytics call can receive a null bundle.
        logAnalytics(parameters);
    }





    @Override
    public void logAnalytics(Bundle parameters, String... params) {
        Analytics.getInstance(this)
                .logEvent("openScreen", parameters, "Produccion");
    }

    // funcion que se encarga de cargar el fragment con la información
    private void showSocialFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.socialContainer, SocialFragment.newInstance(baseInfoItem), "SocialFragment").commitAllowingStateLoss();
    }


}
