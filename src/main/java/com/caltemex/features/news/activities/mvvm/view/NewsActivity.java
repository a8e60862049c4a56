/*
 * Hosts the news list screen inside newsContainer. It reads an optional BaseItem from the intent
 * extras, adds a NewsListFragment titled with the TAB_BAR_NEWS string, and logs an openScreen
 * analytics event. The fragment is added only when extras exist, but the analytics event is logged
 * either way.
 */
package com.caltemex.features.news.activities.mvvm.view;

import android.os.Bundle;
import android.util.Log;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.news.fragments.mvvm.view.NewsListFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;

public class NewsActivity extends BaseActivity {

    public static final String TAG = "NewsActivity";
    public static  final String BASE_INFO_ITEM = "mBaseInfoItem";
    private BaseItem baseItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey(BASE_INFO_ITEM)) {
                baseItem = bundle.getParcelable(BASE_INFO_ITEM);
                // Puts the item's name into the same bundle that is later passed to logAnalytics,
                // so the event carries it under nameKey.
                bundle.putString("nameKey", baseItem.getName());
            }
            showNewsFragment();
        } else {
            Log.w(TAG, "onCreate: NewsActivity parameters are null");
        }
        // Runs even when bundle is null, so the event is still logged without parameters.
        logAnalytics(bundle);

    }

    @Override
    public void logAnalytics(Bundle bundle, String... data) {
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    public void showNewsFragment() {
        // Uses add rather than replace, and runs on every onCreate, so a list fragment already
        // restored by the system is kept instead of adding a second one.
        if (getSupportFragmentManager().findFragmentByTag("NewsListFragment") != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.newsContainer, new NewsListFragment(getString(R.string.TAB_BAR_NEWS)), "NewsListFragment")
                .commit();

    }
}
