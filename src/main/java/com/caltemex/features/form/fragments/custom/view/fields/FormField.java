/*
 * Single-line form input that inflates its layout into itself, uses the field's title as its hint,
 * and revalidates after every text change according to its EMAIL, PHONE or TEXT type. Validation
 * updates mIsValid and, once the form has registered as notifier, reports back so the send button
 * can follow the field's state. The clear button empties the text and revalidates, and
 * toggleEnabled locks the input after sending.
 */
package com.caltemex.features.form.fragments.custom.view.fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;
import com.caltemex.global.models.ContentField;

import net.cyritro.libuniversiacore.FixedTextInputEditText;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class FormField extends BaseField {

    private FixedTextInputEditText editText;
    private ImageView clearButton;
    private TextInputLayout inputLayout;
    private LayoutInflater inflater;

    /**
     * The field must be set before init, because init reads its title for the hint.
     */
    public FormField(final Context context, final ContentField field) {
        super(context);
        inflater = LayoutInflater.from(context);
        setField(field);
        init();
    }

    /**
     * Does not inflate or bind any views, and leaves the field unset; only the ContentField
     * constructor does that.
     */
    public FormField(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FormField(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        // With attachToRoot true the layout is added to this view, and the child views are found
        // from the returned root.
        final View v = inflater.inflate(R.layout.item_custom_formfield, this, true);

        //REMOVE BUTTON
        clearButton = v.findViewById(R.id.imgItemClearInputName);
        clearButton.setOnClickListener(this::onClearClicked);

        //Text
        inputLayout = v.findViewById(R.id.txtItemCustomInputName);
        editText = v.findViewById(R.id.txtItemCustomInputEdtName);

        inputLayout.setHint(getField().title);
        inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            public void afterTextChanged(final Editable s) {
                // Non-empty text shows the clear button and drops any error; empty text hides it
                // and shows the empty-message error. validate runs afterwards and may set an email
                // or phone error.
                if (s.length() != 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.VISIBLE);
                    inputLayout.setError(null);
                    inputLayout.setErrorEnabled(false);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(inputLayout.getResources().getString(R.string.HELP_MESSAGE_EMPTY_ERROR));
                }
                validate(s);
            }
        });
    }

    private void onClearClicked(final View v) {
        editText.setText("");
        //Update state again
        validate(inputLayout.getEditText().getText());
    }

    private void validate(final Editable text) {
        switch (getFieldType()) {
            case EMAIL:
                mIsValid = true;
                if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                    if (getField().isRequired()) {
                        mIsValid = false;
                    }
                } else {
                    if (!PatternUtils.match(Patterns.EMAIL_ADDRESS, editText.getText().toString())) {
                        inputLayout.setError(editText.getResources().getString(R.string.HELP_MAIL_INVALID_ERROR));
                        mIsValid = false;
                    }
                }

                if (getNotifier() != null) {
                    getNotifier().onFieldStateNotified();
                }
                break;
            // PHONE follows the same rules, checked against Patterns.PHONE.
            case PHONE:
                mIsValid = true;
                if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                    if (getField().isRequired()) {
                        mIsValid = false;
                    }
                } else {
                    if (!PatternUtils.match(Patterns.PHONE, editText.getText().toString())) {
                        inputLayout.setError(editText.getResources().getString(R.string.HELP_PHONE_INVALID_ERROR));
                        mIsValid = false;
                    }
                }

                if (getNotifier() != null) {
                    getNotifier().onFieldStateNotified();
                }
                break;
            // TEXT checks only emptiness: an empty field always shows the error, but it turns
            // invalid only when required.
            case TEXT:
                mIsValid = true;
                if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                    inputLayout.setError(editText.getResources().getString(R.string.HELP_MESSAGE_EMPTY_ERROR));
                    if (getField().isRequired()) {
                        mIsValid = false;
                    }
                }

                if (getNotifier() != null) {
                    getNotifier().onFieldStateNotified();
                }
                break;
        }
    }

    @Override
    public boolean isRequiredPopulated() {
        // A required field needs non-empty text; an optional one always counts as populated.
        return getField().isRequired() ? !StringUtils.isEmptyOrNull(editText.getText().toString()) : true;
    }

    @Override
    public void toggleEnabled(final boolean b) {
        editText.setEnabled(b);
        // The clear button is hidden whatever b is.
        clearButton.setVisibility(INVISIBLE);
    }

    @Override
    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(final String text) {
        if (inputLayout != null) {
            inputLayout.setHint(text);
        }
    }
}
