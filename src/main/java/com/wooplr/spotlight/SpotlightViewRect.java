/*
 * Cuts a rectangular hole over the target, erased through Rectangle with the padding. Provides a
 * builder like the circle's that fills the view's fields directly and applies texts in build.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.wooplr.spotlight.shape.Rectangle;
import com.wooplr.spotlight.target.Target;
import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * A spotlight whose hole is the target's rectangle.
 */
public class SpotlightViewRect extends SpotlightView {

    /**
     * Set together with target in Builder.target, so it exists whenever onDraw calls drawHole.
     */
    private Rectangle rectangle;

    public SpotlightViewRect(Activity activity) {
        super(activity);
    }

    @Override
    protected void drawHole(Canvas canvas, Paint eraser, Paint arcPaint) {
        rectangle.draw(canvas, eraser, padding);
        if (arcPaint != null) {
            // The outline follows the target's exact bounds, without the padding given to
            // Rectangle.
            canvas.drawRect(target.getViewLeft(), target.getViewTop(), target.getViewRight(), target.getViewBottom(), arcPaint);
        }
    }

    /**
     * Calls may come in any order, except that setConfiguration must come before build, which
     * copies the text settings into the views.
     */
    public static class Builder {
        private final Activity activity;
        private final SpotlightViewRect view;
        private CharSequence heading;
        private CharSequence subHeading;
        private Typeface typeface;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new SpotlightViewRect(activity);
        }

        public Builder setConfiguration(SpotlightConfig configuration) {
            // Null keeps the default config created with the view.
            if (configuration != null) view.config = configuration;
            return this;
        }

        public Builder headingTvText(String text) {
            heading = text;
            return this;
        }

        public Builder subHeadingTvText(String text) {
            subHeading = text;
            return this;
        }

        public Builder usageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder showTargetArc(boolean show) {
            view.showTargetArc = show;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder target(View target) {
            view.target = new Target(target);
            // Built from the same Target, so a later target call replaces both.
            view.rectangle = new Rectangle(view.target);
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            view.dismissAfterShown = enable;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            view.listener = listener;
            return this;
        }

        public SpotlightViewRect build() {
            view.applyTexts(heading, subHeading, typeface);
            return view;
        }

        public SpotlightViewRect show() {
            // One view per builder: calling show twice adds a view that already has a parent,
            // which Android rejects.
            build().show(activity);
            return view;
        }
    }
}
