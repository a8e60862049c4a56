/*
 * Opens the form given in the launching Intent's extras as a FormFragment in the form container,
 * but only on a fresh start; on recreation the fragment manager restores what was shown. Back pops
 * the fragment back stack while it holds entries and finishes the activity otherwise.
 */
package com.caltemex.features.form.activities;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.form.fragments.general.mvvm.view.FormFragment;
import com.caltemex.network.responses.BaseItem;

/**
 * Hosts the forms list (FormFragment) and the form it opens on top of it (R.id.formContainer).
 */
public class FormActivity extends BaseActivity {
    public static final String TAG = "FormActivity";
    /**
     * Extras key of the parcelable BaseItem that onCreate reads to build the first form.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState != null) {
            // Recreated: the fragment manager has brought back the list and the open form.
        } else if (extras != null && extras.containsKey(BASE_INFO_ITEM)) {
            BaseItem baseInfoItem = extras.getParcelable(BASE_INFO_ITEM);
            // This transaction is not added to the back stack, so with only this fragment shown,
            // back finishes the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.formContainer, FormFragment.newInstance(baseInfoItem), FormFragment.TAG)
                    .commitAllowingStateLoss();
        } else {
            // Without the item, the container stays empty and the activity stays open.
            Log.w(TAG, "onCreate: FormActivity parameters are null");
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }
}
