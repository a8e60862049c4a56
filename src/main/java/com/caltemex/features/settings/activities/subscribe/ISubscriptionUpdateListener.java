/*
 * Signals that a requested subscription change succeeded, so it can be applied.
 */
package com.caltemex.features.settings.activities.subscribe;

public interface ISubscriptionUpdateListener {
    void onUpdateSuccess();
}
