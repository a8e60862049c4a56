// Stand-in for BlurKit's BlurLayout (io.alterac.blurkit, not served by any registry): a plain frame that
// shows its children over a translucent dimmed background instead of a live blur of what lies below.
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.argb(0x99, 0x20, 0x20, 0x20));
        }
    }
}
