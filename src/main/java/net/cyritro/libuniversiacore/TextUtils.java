/*
 * Applies an asset font, and optionally a text size in sp, to the TextViews in a container. Also
 * checks strings for being non-empty.
 */
package net.cyritro.libuniversiacore;

import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextUtils {

    public static final String TAG = "TextUtils";

    public static void changeTextFont(ViewGroup container, String fontPath, Float textSize) {
        try {
            // Only direct children are visited, so TextViews inside nested groups keep their font.
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);

                if (v instanceof TextView) {
                    ((TextView) v).setTypeface(Typeface.createFromAsset(
                            container.getContext().getAssets(),
                            fontPath));

                    if (textSize != null) {
                        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing font asset, is only logged. It ends the loop, so the
            // children after it keep their old font.
            Log.e("TextUtils", "changeTextFont: " + e.getMessage());
        }
    }

    public static boolean validateString(String text) {
        // The negation of StringUtils.isEmptyOrNull.
        return text != null && !"".equalsIgnoreCase(text);
    }


}
