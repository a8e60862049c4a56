/*
 * Validates one login text field as it changes and decides whether the submit button is enabled.
 * The view id of the watched layout picks the branch: the username field toggles its own
 * empty-field error, and the password field does the same and also shows or hides the visibility
 * icon. Each branch then enables the button only when both the watched layout and the secondary
 * layout show no error and hold text. In the password branch the secondary text may be empty when
 * the optional layout is GONE. Layouts with any other id are ignored.
 */
package com.caltemex.features.login.activities;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;

public class LoginTextWatcher implements TextWatcher {

    private TextInputLayout inputLayout,secondaryLayout;

    private Button submitButton;

    private Context context;

    private ImageView visibilityIcon;

    private RelativeLayout optionalLayout;

    /**
     * The arguments are stored as given; visibilityImg and optionalLayout are read only in the
     * password branch.
     */
    public LoginTextWatcher(TextInputLayout inputLayout, RelativeLayout optionalLayout, TextInputLayout secondaryLayout, Button submitButton, ImageView visibilityImg, Context context) {
        this.inputLayout = inputLayout;
        this.optionalLayout = optionalLayout;
        this.secondaryLayout = secondaryLayout;
        this.submitButton = submitButton;
        this.context = context;
        this.visibilityIcon = visibilityImg;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (inputLayout.getId()) {
            case R.id.userId:
                if (editable.length() != 0) {
                    inputLayout.setError(null);
                    inputLayout.setErrorEnabled(false);
                } else {
                    inputLayout.setErrorEnabled(true);
                    // An empty field gets the error text, and the resulting non-null getError()
                    // keeps the button disabled in the check below.
                    inputLayout.setError(context.getResources().getString(R.string.LOGIN_USERNAME_USER_EMPTY));
                }
                // Checks the current text of both fields, not just this edit: typing "a" in the
                // username while the password field holds "x" with no error enables the button,
                // and clearing either field disables it.
                if (inputLayout.getError() == null
                        && inputLayout.getEditText() != null
                        && inputLayout.getEditText().getText().length() > 0

                        && secondaryLayout.getError() == null
                        && secondaryLayout.getEditText() != null
                        && secondaryLayout.getEditText().getText().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }

            break;
            case R.id.passwordId:
                if (editable.length() != 0) {
                    // The visibility toggle is shown only while the password field holds text.
                    visibilityIcon.setVisibility(View.VISIBLE);
                    inputLayout.setError(null);
                    inputLayout.setErrorEnabled(false);
                } else if (editable.length() == 0) {
                    visibilityIcon.setVisibility(View.GONE);
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(context.getResources().getString(R.string.LOGIN_USERNAME_PASS_EMPTY));
                }
                // Same rule as the username branch, except the secondary field may be empty when
                // optionalLayout is GONE; with it hidden, a non-empty password with no error
                // enables the button by itself.
                if (inputLayout.getError() == null
                        && inputLayout.getEditText() != null
                        && inputLayout.getEditText().getText().length() > 0

                        && secondaryLayout.getError() == null
                        && secondaryLayout.getEditText() != null
                        && (secondaryLayout.getEditText().getText().length() > 0 || optionalLayout.getVisibility() == View.GONE)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                break;
        }

    }
}
