/*
 * Click listener that passes a click on to onSafeClick only when at least one second has passed
 * since the previous click. Subclasses override onSafeClick, because onClick is final.
 */
package net.cyritro.libuniversiacore;

import android.view.View;

public class OnSafeClickListener implements View.OnClickListener {

    public final String TAG = "OnSafeClickListener";

    private long mLastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // 0 means no click has been seen yet, so the first click always passes.
        if (mLastClickTime == 0) {
            mLastClickTime = currentClickTime;
            onSafeClick(v);
            return;
        }
        long MIN_INTERVAL = 1000;
        boolean isSafe = (currentClickTime >= (mLastClickTime + MIN_INTERVAL));
        // The timestamp is updated even for dropped clicks, so a burst keeps being dropped. Clicks
        // at 5000, 5600, 6400 and 7500 ms pass, drop, drop (6400 < 6600), pass.
        mLastClickTime = currentClickTime;

        if (!isSafe)
            return;
        onSafeClick(v);
    }

    public void onSafeClick(View v) {}

}
