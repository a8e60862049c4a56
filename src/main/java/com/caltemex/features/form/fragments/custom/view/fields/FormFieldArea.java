/*
 * Multi-line input for AREA-type fields that follows FormField's flow: it inflates its own layout,
 * shows the field title as hint, toggles a clear button and an empty-text error in a text watcher,
 * then revalidates and notifies the form. Validation checks only emptiness against the required
 * flag. getText never returns null, which keeps collectFormText and isRequiredPopulated working on
 * a blank area.
 */
package com.caltemex.features.form.fragments.custom.view.fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.caltemex.R;
import com.caltemex.global.models.ContentField;
import com.caltemex.global.models.FieldType;

import net.cyritro.libuniversiacore.FixedTextInputEditText;
import net.cyritro.libuniversiacore.StringUtils;

public class FormFieldArea extends BaseField {

    private FixedTextInputEditText editText;
    private ImageView clearButton;
    private TextInputLayout inputLayout;
    private LayoutInflater inflater;

    /**
     * The field must be set before init, which reads its title for the hint.
     */
    public FormFieldArea(final Context context, final ContentField field) {
        super(context);
        inflater = LayoutInflater.from(context);
        setField(field);
        init();
    }

    /**
     * Does not inflate or bind views and leaves the field unset; only the ContentField constructor
     * does that.
     */
    public FormFieldArea(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FormFieldArea(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        final View v = inflater.inflate(R.layout.item_custom_formfield_area, this, true);

        inputLayout = v.findViewById(R.id.txtItemCustomAreaInputName);
        editText = v.findViewById(R.id.txtItemCustomAreaInputEdtName);
        clearButton = v.findViewById(R.id.imgClearInputName);
        clearButton.setOnClickListener(this::onClearClicked);


        inputLayout.setHint(getField().title);
        inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            public void afterTextChanged(final Editable s) {
                // Non-empty text shows the clear button and removes the error; empty text hides
                // the button and shows the empty-message error before validation runs.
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
        // Nothing happens until renderFields has resolved the type to AREA; after that an empty
        // area shows the error and is invalid only when required, and the notifier hears of every
        // result.
        if (getFieldType() == FieldType.AREA) {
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
        }
    }

    public void setHint(final String text) {
        if (inputLayout != null) {
            inputLayout.setHint(text);
        }
    }

    @Override
    public boolean isRequiredPopulated() {
        // A required area needs non-empty text; an optional one always counts as populated.
        return getField().isRequired() ? !StringUtils.isEmptyOrNull(editText.getText().toString()) : true;
    }

    @Override
    public String getText() {
        // Falls back to an empty string when the views or the text are missing.
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }

    public void clearText() {
        if (editText != null) {
            // Removes the input method's composing spans from the editable; the entered characters
            // stay in place.
            editText.clearComposingText();
        }
    }

    @Override
    public void toggleEnabled(final boolean b) {
        editText.setEnabled(b);
        // The clear button is hidden whatever b is.
        clearButton.setVisibility(INVISIBLE);
    }
}
