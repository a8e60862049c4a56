/*
 * Text input field whose getHint differs only on devices that match the manufacturer check and run
 * an API level below 28. There it returns the hint read by reflection from TextView's non-public
 * mHint field instead of the inherited getHint. Every other device, and any reflection failure,
 * gets the inherited result.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;

public class FixedTextInputEditText extends TextInputEditText {

    public FixedTextInputEditText(Context context) {
        super(context);
    }

    public FixedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getHint() {
        // use hack for Meizu devices only
        if (Build.MANUFACTURER.toUpperCase().contains("MEIZU") && Build.VERSION.SDK_INT < 28) {
            try {
                // The lookup is on TextView.class because getDeclaredField searches only that
                // exact class, not its subclasses; setAccessible then allows a non-public field to
                // be read.
                Field mHintField = TextView.class.getDeclaredField("mHint");
                mHintField.setAccessible(true);
                return (CharSequence) mHintField.get(this);
            } catch (Exception caught) {
                return super.getHint();
            }
        } else {
            // default approach
            return super.getHint();
        }
    }
}
