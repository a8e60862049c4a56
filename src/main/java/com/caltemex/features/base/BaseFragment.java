/*
 * Base fragment that exposes its host as an AppCompatActivity and logs analytics events the same
 * way BaseActivity does.
 */
package com.caltemex.features.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;

public class BaseFragment extends Fragment implements AnalyticsInterface {

    public static final String TAG = "BaseFragment.class";

    /**
     * Public bundle key names for web view arguments; being non-final statics, every caller shares
     * whatever value they currently hold.
     */
    public static String URL_KEY = "url_key";

    public static String TITLE_WEBVIEW_KEY = "title_webview_key";

    public static String PARAMS = "params_webview_post";

    public AppCompatActivity getCompatActivity() {
        // The cast fails for a host that is not an AppCompatActivity, and the result is null while
        // the fragment is detached.
        return (AppCompatActivity) getActivity();
    }


    @Override
    public void logAnalytics(Bundle bundle, String... strings) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (strings != null && strings.length > 0) {
            Analytics.getInstance(getContext()).logEvent(strings[0],bundle,"Produccion");
        }

    }
}
