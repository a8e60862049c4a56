/*
 * Keeps the chip's on/off state in its own flag, separate from the View's enabled state, so
 * overriding isEnabled and setEnabled never disables touch handling. Every setter stores a colour
 * and then calls refreshState, which rebuilds the background and the text colour from the flag.
 * The view therefore always shows the colours of its current state.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A filter chip: a rounded label that is on ("enabled") or off, each state with its own background
 * and text colour. Being off does not stop it from taking taps, so it can be switched on again.
 */
public class ChipView extends AppCompatTextView {

    /**
     * Starts off, so a new chip shows the light grey background and the dark grey text.
     */
    private boolean chipEnabled;
    private int backgroundEnabled = Color.DKGRAY;
    private int backgroundDisabled = Color.LTGRAY;
    private int textEnabled = Color.WHITE;
    private int textDisabled = Color.rgb(0x53, 0x53, 0x53);

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding is given in dp: at density 2 it is 24 px left and right and 12 px top and
        // bottom.
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        setClickable(true);
        // Paints the initial state; field initialisers have already run when the constructor body
        // starts, so the default colours are in place.
        refreshState();
    }

    public void setChipText(String text) {
        setText(text);
    }

    public String getChipText() {
        return getText() == null ? null : getText().toString();
    }

    /** A "#RRGGBB" or "#AARRGGBB" colour; an unreadable one keeps the current colour. */
    public void setChipBackgroundColorEnabled(String color) {
        backgroundEnabled = parse(color, backgroundEnabled);
        refreshState();
    }

    /** A colour resource. */
    public void setChipBackgroundColorEnabled(int colorRes) {
        backgroundEnabled = ContextCompat.getColor(getContext(), colorRes);
        refreshState();
    }

    public void setChipBackgroundColorDisabled(String color) {
        backgroundDisabled = parse(color, backgroundDisabled);
        refreshState();
    }

    public void setChipBackgroundColorDisabled(int colorRes) {
        backgroundDisabled = ContextCompat.getColor(getContext(), colorRes);
        refreshState();
    }

    public void setEnabledTextColor(String color) {
        textEnabled = parse(color, textEnabled);
        refreshState();
    }

    public void setDisabledTextColor(String color) {
        textDisabled = parse(color, textDisabled);
        refreshState();
    }

    /** Whether the chip is on. */
    @Override
    public boolean isEnabled() {
        return chipEnabled;
    }

    /** Switches the chip on or off; the view itself stays able to take taps. */
    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is never called, so the View itself stays enabled.
        chipEnabled = enabled;
        refreshState();
    }

    private void refreshState() {
        GradientDrawable background = new GradientDrawable();
        // A 100 px radius rounds the ends into half circles for chips up to 200 px tall.
        background.setCornerRadius(100f);
        background.setColor(chipEnabled ? backgroundEnabled : backgroundDisabled);
        setBackground(background);
        setTextColor(chipEnabled ? textEnabled : textDisabled);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown text and NullPointerException
     * for null. Both are RuntimeExceptions, so bad or null input returns the fallback, which is
     * the colour already set.
     */
    private static int parse(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
