/*
 * Callback reporting a target child whose checked state changed, together with its category title.
 */
package com.caltemex.features.messages.fragments;

import com.caltemex.features.messages.NotificationTargetsResponse;

public interface ITargetSelectionClickListener {

    void onSelected(String title, NotificationTargetsResponse.Target.TargetChild item);
}
