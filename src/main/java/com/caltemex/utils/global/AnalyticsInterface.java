/*
 * Declares one method for logging a bundle with variable string arguments.
 */
package com.caltemex.utils.global;

import android.os.Bundle;

public interface AnalyticsInterface {
    void logAnalytics(Bundle data, String... args);
}
