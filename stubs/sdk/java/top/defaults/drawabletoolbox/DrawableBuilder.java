// Stand-in for DrawableToolbox's DrawableBuilder (library not served by a registry): the members the modules call.
package top.defaults.drawabletoolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a rectangle with rounded corners whose solid colour follows the view state (normal, selected, pressed,
 * disabled).
 */
public class DrawableBuilder {

    private int radius = 0;
    private Integer solidColor;
    private Integer solidColorSelected;
    private Integer solidColorPressed;
    private Integer solidColorDisabled;

    /**
     * Does nothing: this stub builds only rectangles, whereas DrawableToolbox keeps a chosen shape
     * that this call sets.
     */
    public DrawableBuilder rectangle() {
        return this;
    }

    /** Corners as round as possible (a pill). */
    public DrawableBuilder rounded() {
        return roundedWithRadius(Integer.MAX_VALUE);
    }

    public DrawableBuilder roundedWithRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder solidColorSelected(int color) {
        solidColorSelected = color;
        return this;
    }

    public DrawableBuilder solidColorPressed(int color) {
        solidColorPressed = color;
        return this;
    }

    public DrawableBuilder solidColorDisabled(int color) {
        solidColorDisabled = color;
        return this;
    }

    public Drawable build() {
        StateListDrawable states = new StateListDrawable();
        if (solidColorDisabled != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(solidColorDisabled));
        }
        if (solidColorPressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(solidColorPressed));
        }
        if (solidColorSelected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, shape(solidColorSelected));
        }
        // With no normal colour set, the fallback is 0, fully transparent.
        states.addState(new int[]{}, shape(solidColor != null ? solidColor : 0));
        return states;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }
}
