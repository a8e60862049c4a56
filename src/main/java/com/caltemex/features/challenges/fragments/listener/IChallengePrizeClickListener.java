/*
 * Callback interface for tapping a prize and for closing the prize fragment.
 */
package com.caltemex.features.challenges.fragments.listener;

import com.caltemex.global.models.Prize;

public interface IChallengePrizeClickListener {
  void onPrizeClicked(final Prize prize);
  void dismissPrizeFragment();
}
