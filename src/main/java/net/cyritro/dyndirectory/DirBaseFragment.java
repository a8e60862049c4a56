/*
 * Fragment base that forwards analytics events to the shared Analytics logger, tagged with the
 * directory environment.
 */
package net.cyritro.dyndirectory;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;

public class DirBaseFragment extends Fragment implements AnalyticsInterface {

    /**
     * Casts the host activity, so it throws ClassCastException if the host is not an
     * AppCompatActivity and returns null while the fragment is detached.
     */
    public AppCompatActivity getCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void logAnalytics(@Nullable Bundle bundle, String... events) {
        // A null bundle becomes an empty one, and only the first event name is logged; null or
        // empty events log nothing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if(events != null && events.length > 0){
            Analytics.getInstance(getContext()).logEvent(events[0], bundle, Directory.getInstance(getCompatActivity()).getStringRes().getEnvironment());
        }
    }

}
