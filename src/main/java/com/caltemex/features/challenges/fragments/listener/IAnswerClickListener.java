/*
 * Callback interface that hands the tapped answer option to its implementer.
 */
package com.caltemex.features.challenges.fragments.listener;

import com.caltemex.global.models.ChallengeOptions;

public interface IAnswerClickListener {
  void onClickAnswer(ChallengeOptions option);
}
