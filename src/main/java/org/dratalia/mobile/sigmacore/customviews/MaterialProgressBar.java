/*
 * Turns a standard horizontal progress bar into an endless looping animation. Two layers each
 * sweep from 0 to 1000 on repeat, one decelerating and one accelerating, coloured from the
 * backgroundColour and progressColour attributes. The running animation is kept in
 * currentAnimator: setIndeterminate starts it, attaching to a window restarts it and detaching
 * cancels it. The constructor first reads the styled attributes so duration is set, then discards
 * any animator begun during the superclass constructor and starts a fresh one.
 */
package org.dratalia.mobile.sigmacore.customviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import org.dratalia.mobile.sigmacore.R;

/**
 * Horizontal progress bar that continuously animates its progress and
 * secondary progress layers.
 */

public class MaterialProgressBar extends ProgressBar {

    /**
     * Falls back to the platform's config_mediumAnimTime when the attribute is absent.
     */
    private final int duration;
    // No initialiser: the super constructor calls setIndeterminate before field initialisers run.
    private Animator currentAnimator;

    public MaterialProgressBar(Context context) {
        this(context, null, -1);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int progressColor;
        int backgroundColor;
        // The finally block recycles the TypedArray even if a read throws, so the array must not
        // be touched after it.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.MaterialProgressBar,
                defStyleAttr, 0);

        try {
            backgroundColor = attributeArray.getColor(R.styleable.MaterialProgressBar_backgroundColour, 0);
            progressColor = attributeArray.getColor(R.styleable.MaterialProgressBar_progressColour, 0);

            int defaultDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            duration = attributeArray.getInteger(R.styleable.MaterialProgressBar_duration, defaultDuration);

        } finally {
            attributeArray.recycle();
        }

        // Installs the platform horizontal LayerDrawable so setLayerColors can find the
        // background, progress and secondaryProgress layers by id.
        setProgressDrawable(ContextCompat.getDrawable(context, android.R.drawable.progress_horizontal));
        setLayerColors(backgroundColor, progressColor);
        // Matches the animators' 0 to 1000 range, so each sweep spans the full bar.
        setMax(1000);
        // Need to call super so the local implementation doesn't iterate!
        super.setIndeterminate(false);
        // Drop the animator started from the super constructor before duration was set.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        // currentAnimator is null at this point, so isAnimating is false and this builds and
        // starts the animator with the duration now set.
        setIndeterminate(true);
    }

    /**
     * The property name is resolved to setProgress or setSecondaryProgress on this view. The
     * animator restarts from 0 after each pass and never stops on its own.
     */
    private ObjectAnimator createProgressAnimator(String property, Interpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, property, 0, 1000);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    private ShapeDrawable createShapeDrawable(int colour) {
        ShapeDrawable shape = new ShapeDrawable();
        setShapeColor(shape, colour);
        return shape;
    }

    private Drawable createClipDrawable(int colour) {
        ShapeDrawable shape = createShapeDrawable(colour);
        return new ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL);
    }

    /**
     * mutate keeps these colour changes from reaching other views that share the drawable's state.
     * The primary progress layer is given the background colour and the secondary layer the
     * progress colour, so the coloured band comes from the secondary layer.
     */
    private void setLayerColors(int backgroundColour, int progressColour) {
        // The cast assumes the drawable is a LayerDrawable; when no drawable is set the layers are
        // simply left alone.
        LayerDrawable progress = (LayerDrawable) getProgressDrawable();
        if (progress != null) {
            progress.mutate();
            progress.setDrawableByLayerId(android.R.id.background, createShapeDrawable(backgroundColour));
            progress.setDrawableByLayerId(android.R.id.progress, createClipDrawable(backgroundColour));
            progress.setDrawableByLayerId(android.R.id.secondaryProgress, createClipDrawable(progressColour));
        }
    }

    private void setShapeColor(ShapeDrawable shapeDrawable, int colour) {
        shapeDrawable.getPaint().setColor(colour);
    }

    /**
     * isStarted turns false after cancel, which lets setIndeterminate and onAttachedToWindow start
     * the animation again.
     */
    public boolean isAnimating() {
        return (currentAnimator != null && currentAnimator.isStarted());
    }

    private Animator createAnimatorSet() {
        final AnimatorSet set = new AnimatorSet();

        set.playTogether(
                createProgressAnimator("secondaryProgress",
                        new DecelerateInterpolator()),
                createProgressAnimator("progress",
                        new AccelerateInterpolator())
        );

        // Applies the same duration to both child animators, overriding what each set
        // individually.
        set.setDuration(duration);
        return set;
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        if (isAnimating())
            return;

        currentAnimator = createAnimatorSet();
        currentAnimator.setTarget(this);
        currentAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the set that was cancelled when the view detached, so the animation resumes
        // when the view returns to a window.
        if (currentAnimator != null && !currentAnimator.isStarted()) {
            currentAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling keeps the animation from driving updates while the view is off screen; the
        // animator is kept for reuse on reattach.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
