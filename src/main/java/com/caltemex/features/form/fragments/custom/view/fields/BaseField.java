/*
 * Base view for one form input: it holds the field's model, its resolved type, a public validity
 * flag and the listener that subclasses call after they revalidate. The text, populated and enable
 * hooks here are defaults, which FormField and FormFieldArea override. FormCustomFragment reads
 * mIsValid and these hooks on each child to decide whether sending is allowed.
 */
package com.caltemex.features.form.fragments.custom.view.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caltemex.global.models.ContentField;
import com.caltemex.global.models.FieldType;

public class BaseField extends RelativeLayout {
    public FieldType mFieldType;
    /**
     * Public so that the form can seed it from the field's required flag and read it directly;
     * subclasses rewrite it on every validation.
     */
    public boolean mIsValid = false;
    private OnFieldChanged notifier;
    private ContentField field;

    public BaseField(final Context context) {
        super(context);
    }

    public BaseField(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseField(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNotifier(final OnFieldChanged notifier) {
        this.notifier = notifier;
    }

    public OnFieldChanged getNotifier() {
        return notifier;
    }

    public FieldType getFieldType() {
        return mFieldType;
    }

    public void setFieldType(final FieldType fieldType) {
        this.mFieldType = fieldType;
    }

    public ContentField getField() {
        return field;
    }

    public void setField(final ContentField field) {
        this.field = field;
    }

    /**
     * Compares the type name without regard to case; an unmatched name leaves mFieldType
     * unchanged, so a newly built field keeps null.
     */
    public void setFieldType(final String type) {
        if (FieldType.AREA.getValue().equalsIgnoreCase(type)) {
            this.mFieldType = FieldType.AREA;
        }
        if (FieldType.EMAIL.getValue().equalsIgnoreCase(type)) {
            this.mFieldType = FieldType.EMAIL;
        }
        if (FieldType.PHONE.getValue().equalsIgnoreCase(type)) {
            this.mFieldType = FieldType.PHONE;
        }
        if (FieldType.TEXT.getValue().equalsIgnoreCase(type)) {
            this.mFieldType = FieldType.TEXT;
        }
    }

    /**
     * Defaults report no required content, so a plain BaseField makes isFormValid false; getText
     * returns null, and collectFormText skips such fields.
     */
    public boolean isRequiredPopulated() {
        return false;
    }

    public void toggleEnabled(final boolean b) {
    }

    public String getText() {
        return null;
    }

    public interface OnFieldChanged {
        void onFieldStateNotified();

        void onRequiredFieldContentChanged(final boolean bContent);
    }
}
