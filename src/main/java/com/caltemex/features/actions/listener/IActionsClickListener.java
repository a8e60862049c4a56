/*
 * Callback that receives the action button a user tapped.
 */
package com.caltemex.features.actions.listener;

import com.caltemex.features.actions.ActionButton;

public interface IActionsClickListener {

    void onClickAction(ActionButton actionMenu);
}
