/*
 * Holds a static helper that tints a drawable; the private constructor keeps the class from being
 * instantiated.
 */
package com.caltemex.utils.drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

/**
 * Colour helpers for drawables.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Tints the drawable with the colour (source-atop), on every API level; a null drawable is left
     * alone.
     */
    public static void setCompatibleColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            // BlendModeColorFilterCompat builds the filter type the running API level supports;
            // SRC_ATOP colours only the pixels the drawable already draws and keeps their
            // transparency.
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        }
    }
}
