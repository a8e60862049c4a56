/*
 * Callback interface that hands a tapped challenge to its implementer.
 */
package com.caltemex.features.challenges.fragments.listener;

import com.caltemex.global.models.Challenge;

public interface IChallengesClickListener {
  void onClickChallenge(final Challenge challenge);
}
