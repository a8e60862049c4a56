/*
 * Small view helpers that hide the soft keyboard for a view's window and set the colour scheme and
 * refreshing state of a SwipeRefreshLayout. A null argument makes each of them a no-op.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.dratalia.mobile.sigmacore.R;

public class UtilGeneric {
    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void setColorScheme(SwipeRefreshLayout layout) {
        if (layout != null) {
            layout.setColorSchemeResources(R.color.colorPrimaryDark,
                    R.color.colorAccent,
                    R.color.colorPrimary);
        }
    }

    public static void setRefreshing(SwipeRefreshLayout layout, boolean enabled) {
        if (layout != null) {
            // setRefreshing is called only when the requested state differs from the current one,
            // so repeated calls with the same value do nothing.
            if ((layout.isRefreshing() && !enabled)
                    || (!layout.isRefreshing() && enabled)) {
                layout.setRefreshing(enabled);
            }
        }
    }
}
