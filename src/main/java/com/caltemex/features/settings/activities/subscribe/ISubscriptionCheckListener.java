/*
 * Lets the subscription list ask its host to set one category's state, with a success callback.
 */
package com.caltemex.features.settings.activities.subscribe;

import com.caltemex.network.responses.SubscriptionCategory;

public interface ISubscriptionCheckListener {
    void onCheckedCategory(SubscriptionCategory category, boolean acceptation, ISubscriptionUpdateListener listener);
}
