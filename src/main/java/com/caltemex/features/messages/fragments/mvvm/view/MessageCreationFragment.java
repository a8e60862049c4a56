/*
 * Step of the message wizard where the title and body are entered, built as two form fields inside
 * lyMessageFields. The fields are created lazily when setMenuVisibility reports the page as
 * visible, and on each validation pass the fragment registers itself as their change notifier. On
 * each field change it pushes every field's text to the host MessageDiffusionActivity, keyed by
 * field type. It then enables or disables the activity's next button from the fields' validity.
 * Leaving the page hides the soft keyboard.
 */
package com.caltemex.features.messages.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentMessageCreationBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.form.fragments.custom.view.fields.BaseField;
import com.caltemex.features.form.fragments.custom.view.fields.FormField;
import com.caltemex.features.form.fragments.custom.view.fields.FormFieldArea;
import com.caltemex.features.messages.activities.mvvm.view.MessageDiffusionActivity;
import com.caltemex.global.models.ContentField;
import com.caltemex.global.models.FieldType;

public class MessageCreationFragment extends BaseFragment implements BaseField.OnFieldChanged {

    public static final String TAG = "MessageCreationFragment";
    private FragmentMessageCreationBinding binding;

    public MessageCreationFragment() {
    }

    public static MessageCreationFragment newInstance() {
        return new MessageCreationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_creation, container, false);
        return binding.getRoot();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            updateNextButton();
        } else {
            hideKeyboard();
        }
    }

    /**
     * Order matters: the fields must exist before validation runs. Otherwise areFieldsValid loops
     * over no children and returns true, which would enable the next button for an empty form.
     */
    private void updateNextButton() {
        addFormFields();
        boolean isValid = this.areFieldsValid();
        getDiffusionActivity().enableDisableNextButton(isValid);
    }

    private void addFormFields() {
        // The child-count check makes this idempotent, so repeated visibility changes do not add a
        // second pair of fields.
        if(this.binding.lyMessageFields.getChildCount() == 0) {
            BaseField mTitleField =
                    new FormField(getContext(), new ContentField(getResources().getString(R.string.CREATE_MESSAGE_TITLE_HINT), FieldType.TEXT.getValue(), true));
            mTitleField.setFieldType(FieldType.TEXT);
            BaseField mBodyField =
                    new FormFieldArea(getContext(), new ContentField(getResources().getString(R.string.CREATE_MESSAGE_BODY_HINT), FieldType.AREA.getValue(), true));
            mBodyField.setFieldType(FieldType.AREA);
            binding.lyMessageFields.addView(mTitleField);
            binding.lyMessageFields.addView(mBodyField);
        }
    }

    /**
     * A field passes only if its required content is present and its mIsValid flag is set. A
     * failing field makes the result false, but the loop continues so every field still gets this
     * fragment as notifier, which is what routes later edits to onFieldStateNotified.
     */
    private boolean areFieldsValid() {
        boolean validation = true;
        for (int i = 0; i < this.binding.lyMessageFields.getChildCount(); i++) {
            BaseField view = (BaseField) this.binding.lyMessageFields.getChildAt(i);
            view.setNotifier(this);
            if (!view.isRequiredPopulated() || !view.mIsValid) {
                validation = false;
            }
        }
        return validation;
    }

    private void hideKeyboard() {
        if (getDiffusionActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getDiffusionActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getView() != null) {
                imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
                getView().getRootView().clearFocus();
            }
        }
    }

    @Override
    public void onRequiredFieldContentChanged(boolean hasContent) {
    }

    /**
     * Pushes each field's text to the activity before checking that field, and stops at the first
     * invalid one. For example, an invalid title means the body text is not pushed on that call.
     * Unlike areFieldsValid, this check reads only mIsValid and not isRequiredPopulated.
     */
    @Override
    public void onFieldStateNotified() {
        boolean isValid = true;
        for (int i = 0; i < this.binding.lyMessageFields.getChildCount(); i++) {
            BaseField formField = (BaseField) this.binding.lyMessageFields.getChildAt(i);
            getDiffusionActivity().updateMessageContent(formField.getFieldType(), ((BaseField) this.binding.lyMessageFields.getChildAt(i)).getText());
            if (!formField.mIsValid) {
                isValid = false;
                break;
            }
        }
        getDiffusionActivity().enableDisableNextButton(isValid);
    }

    /**
     * Assumes the host is MessageDiffusionActivity; any other host makes the cast throw.
     */
    private MessageDiffusionActivity getDiffusionActivity() {
        return (MessageDiffusionActivity) getCompatActivity();
    }
}
