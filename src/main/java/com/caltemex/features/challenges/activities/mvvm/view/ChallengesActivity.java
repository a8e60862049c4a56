/*
 * Hosts the challenges list and logs the screen opening, with the intent extras as the analytics
 * payload. When the detail screen comes back with CHALLENGE_DETAIL_REQUEST and UPDATE_CHALLENGE,
 * the challenge id in its result goes to the list fragment, which is looked up by its tag. The
 * list is added under that same tag only on a fresh create, so the tag used when adding and when
 * looking up must stay the same.
 */
package com.caltemex.features.challenges.activities.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengeActiveDetailFragment;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengesListFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

/**
 * Hosts the challenges list (opened from the home widget's "see all" and from a push). A challenge
 * answered in its detail is marked as participated in the list when the detail returns.
 */
public class ChallengesActivity extends BaseActivity {

    public static final String TAG = "ChallengesActivity";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    /**
     * Request code this activity expects back from the detail screen; a result that carries any
     * other code is ignored in onActivityResult.
     */
    public static final int CHALLENGE_DETAIL_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(BASE_INFO_ITEM)) {
            BaseItem baseItem = bundle.getParcelable(BASE_INFO_ITEM);
            if (baseItem != null) {
                // The name goes into the same extras bundle that is logged next, so the analytics
                // event carries it next to the original extras.
                bundle.putString("nameKey", baseItem.getName());
            }
        } else {
            Log.w(TAG, "onCreate: ChallengesActivity parameters are null");
        }
        // Runs even when the bundle is null; the override below ignores the extra data strings.
        logAnalytics(bundle);

        // After recreation the fragment manager restores the list itself, and adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.challengesContainer, new ChallengesListFragment(), ChallengesListFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void logAnalytics(Bundle bundle, String... data) {
        // Every call sends the same event name, whatever data strings are passed.
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must hold; the -1 default is only reached if the extra exists but is not
        // an int.
        if (requestCode == CHALLENGE_DETAIL_REQUEST && resultCode == ChallengeActiveDetailFragment.UPDATE_CHALLENGE
                && data != null && data.hasExtra(ChallengeActiveDetailFragment.CHALLENGE_SELECTED)) {
            Fragment list = getSupportFragmentManager().findFragmentByTag(ChallengesListFragment.TAG);
            // instanceof also rejects null, so nothing happens when no fragment with that tag is
            // in the manager.
            if (list instanceof ChallengesListFragment) {
                ((ChallengesListFragment) list).updateChallengeStatusById(
                        data.getIntExtra(ChallengeActiveDetailFragment.CHALLENGE_SELECTED, -1));
            }
        }
    }
}
