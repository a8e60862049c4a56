package com.caltemex.features.contact.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.contact.fragments.mvvm.view.ContactFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

/**
 * This Activity will contain all the info given by the WS collected about the university contacts.
 */
public class ContactActivity extends BaseActivity {

    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    private BaseItem baseInfoItem;
    public static final String TAG = "ContactActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Extras can be missing when the activity is started without parameters; then no fragment
        // is added and analytics get a null bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(BASE_INFO_ITEM)) {
                baseInfoItem = bundle.getParcelable(BASE_INFO_ITEM);
                // This writes the item name into the extras bundle that logAnalytics sends below.
                // It assumes the parcelable under BASE_INFO_ITEM is not null.
                bundle.putString("nameKey", baseInfoItem.getName());
            }
            // This call adds the ContactFragment. It only runs when extras
            // exist, and baseInfoItem may still be null if the key was absent.
            showContactFragment();
        } else {
            Log.w(TAG, "onCreate: ContactActivity parameters are null");
        }
        logAnalytics(bundle);
    }

    //analytics
    @Override
    public void logAnalytics(Bundle bundle, String... args) {
        // The bundle can be null here, and it carries "nameKey" only when a base item was passed.
        Analytics.getInstance(ContactActivity.this).logEvent("openScreen", bundle, "Produccion");
    }

    /**
     * Loads the html data into the contactFragment
     */
    private void showContactFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contactContainer, ContactFragment.newInstance(baseInfoItem), "ContactFragment")
                .commitAllowingStateLoss();
    }
}
