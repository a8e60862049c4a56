/*
 * Throttles clicks: allowClick refuses a call made less than one second after the previous call,
 * and every call, refused or not, restarts that second.
 */
package net.cyritro.libuniversiacore;

public class DoubleClickViewController {

    private long MIN_CLICK_INTERVAL = 1000;
    private long mLastClickTime;

    public boolean allowClick() {
        long currentTimestamp = System.currentTimeMillis();
        boolean deny = (currentTimestamp < mLastClickTime + MIN_CLICK_INTERVAL);
        mLastClickTime = currentTimestamp;
        return !deny;
    }
}
