/*
 * Cuts a circular hole centred on the target, optionally ringed by an outline. Provides a builder
 * that creates the view at once, sets its fields as calls arrive, and applies texts and typeface
 * only at build time.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.View;

import com.wooplr.spotlight.target.Target;
import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * A spotlight whose hole is a circle around the target.
 */
public class SpotlightViewCircle extends SpotlightView {

    public SpotlightViewCircle(Activity activity) {
        super(activity);
    }

    @Override
    protected void drawHole(Canvas canvas, Paint eraser, Paint arcPaint) {
        Point center = target.getPoint();
        // Half the larger side plus padding covers the whole view, e.g. 100×60 with padding 21
        // gives a radius of 71.
        float radius = Math.max(target.getViewWidth(), target.getViewHeight()) / 2f + padding;
        canvas.drawCircle(center.x, center.y, radius, eraser);
        if (arcPaint != null) {
            // Drawn after the erase so the outline isn't cleared; the stroke straddles the hole's
            // edge.
            canvas.drawCircle(center.x, center.y, radius, arcPaint);
        }
    }

    /**
     * Calls may come in any order, since texts are applied only in build. The configuration must
     * be set before build, because applyTexts copies its text settings at that point.
     */
    public static class Builder {
        private final Activity activity;
        private final SpotlightViewCircle view;
        private CharSequence heading;
        private CharSequence subHeading;
        private Typeface typeface;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new SpotlightViewCircle(activity);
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

        /**
         * Without a target call, the overlay masks the whole window with no hole.
         */
        public SpotlightViewCircle build() {
            view.applyTexts(heading, subHeading, typeface);
            return view;
        }

        public SpotlightViewCircle show() {
            // Each builder wraps one view, so a second show would add a view that already has a
            // parent, which Android rejects with IllegalStateException.
            build().show(activity);
            return view;
        }
    }
}
