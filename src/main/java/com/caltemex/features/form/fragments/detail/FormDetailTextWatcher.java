/*
 * Validates one field of the form-detail screen on every edit and recomputes whether the send
 * button may be enabled. The fragment attaches one instance per input, passing the field it
 * watches plus the other two layouts, so an edit to any field re-checks all three. The watched
 * layout's id picks the branch. A non-empty value shows that field's clear icon and removes its
 * error, while an empty value hides the icon and sets a required-field error. The email branch
 * also checks the address format. After the branch, the send button follows the combined
 * completeness check, which also reads the terms checkbox.
 */
package com.caltemex.features.form.fragments.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormDetailBinding;

import net.cyritro.libuniversiacore.PatternUtils;

public class FormDetailTextWatcher implements TextWatcher {

    /**
     * Taken from the binding's root view and used only to load error strings.
     */
    private Context context;

    private TextInputLayout watchedLayout;
    private TextInputLayout otherLayout;
    private TextInputLayout thirdLayout;
    private FragmentFormDetailBinding binding;

    public FormDetailTextWatcher(FragmentFormDetailBinding binding, TextInputLayout watchedLayout, TextInputLayout otherLayout, TextInputLayout thirdLayout) {
        this.binding = binding;
        this.watchedLayout = watchedLayout;
        this.otherLayout = otherLayout;
        this.thirdLayout = thirdLayout;
        this.context = binding.getRoot().getContext();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A layout whose id matches none of the cases skips validation but still updates the send
        // button below.
        switch (watchedLayout.getId()) {

            case R.id.txtInputName:
                String errorName;
                if (s.length() != 0) {
                    binding.imgClearInputName.setVisibility(View.VISIBLE);
                    watchedLayout.setError(null);
                    watchedLayout.setErrorEnabled(false);
                } else if (s.length() == 0) {
                    binding.imgClearInputName.setVisibility(View.GONE);
                    watchedLayout.setErrorEnabled(true);
                    errorName = context.getResources().getString(R.string.HELP_NAME_EMPTY_ERROR);
                    watchedLayout.setError(errorName);
                }
                break;
            case R.id.txtInputEmail:
                String errorEmail;
                if (s.length() != 0) {
                    binding.imgClearInputEdtEmail.setVisibility(View.VISIBLE);
                    watchedLayout.setError(null);
                    watchedLayout.setErrorEnabled(false);
                } else if (s.length() == 0) {
                    binding.imgClearInputEdtEmail.setVisibility(View.GONE);
                    watchedLayout.setErrorEnabled(true);
                    errorEmail = context.getResources().getString(R.string.HELP_MAIL_EMPTY_ERROR);
                    watchedLayout.setError(errorEmail);
                }

                // Runs after the empty check, so for a non-empty value the invalid-format message
                // replaces the error just cleared. That error then makes isFormComplete return
                // false. The text is read from the email input directly rather than from s.
                if (binding.txtInputEdtEmail.getText() != null && s.length() != 0 && !PatternUtils.match(Patterns.EMAIL_ADDRESS, binding.txtInputEdtEmail.getText().toString())) {
                    errorEmail = context.getResources().getString(R.string.HELP_MAIL_INVALID_ERROR);
                    watchedLayout.setError(errorEmail);
                }
                break;
            case R.id.txtInputMsg:
                String errorMsg;
                if (s.length() != 0) {
                    binding.imgClearInputEdtMsg.setVisibility(View.VISIBLE);
                    watchedLayout.setError(null);
                    watchedLayout.setErrorEnabled(false);
                } else if (s.length() == 0) {
                    binding.imgClearInputEdtMsg.setVisibility(View.GONE);
                    watchedLayout.setErrorEnabled(true);
                    errorMsg = context.getResources().getString(R.string.HELP_MESSAGE_EMPTY_ERROR);
                    watchedLayout.setError(errorMsg);
                }
                break;
        }
        // Runs after every edit, so the button reflects the current state of all three fields and
        // the checkbox.
        binding.rlBtnSendForm.setEnabled(isFormComplete());

    }

    /**
     * True only when each of the three layouts has no error, has an edit text and holds at least
     * one character, and the terms checkbox is ticked. The length checks matter because a field
     * that was never edited has no error yet but is still empty.
     */
    private boolean isFormComplete() {
        return (
                watchedLayout.getError() == null &&
                        watchedLayout.getEditText() != null &&
                        watchedLayout.getEditText().getText().length() > 0) &&
                otherLayout.getError() == null &&
                otherLayout.getEditText() != null &&
                otherLayout.getEditText().getText().length() > 0 &&
                (
                        thirdLayout.getError() == null &&
                        thirdLayout.getEditText() != null &&
                        thirdLayout.getEditText().getText().length() > 0
                ) &&
                binding.checkBoxForm.isChecked();
    }
}
