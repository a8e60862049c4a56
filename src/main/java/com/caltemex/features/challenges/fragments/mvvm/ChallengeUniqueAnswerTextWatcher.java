/*
 * Watches the answer text field of the unique-answer challenge screen. After each edit it clears
 * the field's error once the text is non-empty. It then enables the take-part button only when
 * there is no error and some text.
 */
package com.caltemex.features.challenges.fragments.mvvm;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBinding;

public class ChallengeUniqueAnswerTextWatcher implements TextWatcher {

    private FragmentChallengeUniqueAnswerBinding binding;

    public ChallengeUniqueAnswerTextWatcher(FragmentChallengeUniqueAnswerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Acts only when the bound layout carries the challengeLayout id.
        if (binding.challengeLayout.getId() == R.id.challengeLayout){

            // An empty field keeps whatever error it already had, so the check below leaves the
            // button disabled.
            if (s.length() != 0){
                binding.challengeLayout.setError(null);
                binding.challengeLayout.setErrorEnabled(false);
            }
            // Both conditions must hold, so a field with text but a still-set error keeps the
            // button disabled.
            if (binding.challengeLayout.getError() == null
                    && binding.challengeLayout.getEditText() != null
                    && binding.challengeLayout.getEditText().getText().length() > 0){
                    binding.challengeTakePart.setEnabled(true);
            } else {
                binding.challengeTakePart.setEnabled(false);
            }

        }
    }
}
