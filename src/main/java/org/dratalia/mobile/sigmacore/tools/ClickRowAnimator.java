package org.dratalia.mobile.sigmacore.tools;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;

/**
 * Manager for single row animation for clicks added on Lollipop devices or later.
 * On older devices the card elevation of a CardView is animated; for other views the
 * animation is skipped and directly notifies the item is clicked.
 *
 */
public class ClickRowAnimator<TagType> implements Animator.AnimatorListener {
    public interface ClickHandler<TagType> {
        void performClick(TagType tag, View view);
    }

    private final ObjectAnimator animator;
    private ClickHandler<TagType> clickHandler;
    private boolean finished;
    private TagType tag;
    private View view;

    /**
     * Constructor with default elevations
     *
     * @param view view being animated. Tag object must be of provided type (if provided)
     * @param tagClass type of the view tag. Provide as null to ignore.
     */
    public ClickRowAnimator(View view, Class<TagType> tagClass) {
        this(view,tagClass,
                view.getContext().getResources().getDimensionPixelSize(R.dimen.sigma_core_default_card_elevation),
                view.getContext().getResources().getDimensionPixelSize(R.dimen.sigma_core_default_card_click_elevation));
    }


    /**
     * Animator for the provided view and tag type
     *
     * @param view view being animated. Tag object must be of provided type (if provided)
     * @param tagClass type of the view tag. Provide as null to ignore.
     * @param defaultElevation default elevation of the card
     * @param clickElevation peak elevation
     */
    public ClickRowAnimator(View view, Class<TagType> tagClass, float defaultElevation, float clickElevation) {
        // Verify elevations
        if (defaultElevation <= 0 || clickElevation <= 0 || defaultElevation >= clickElevation) {
            throw new IllegalArgumentException("invalid elevations: 0 < startElevation < " +
                    "endElevation (found " + defaultElevation + " to " + clickElevation + ")");
        }

        // Get and verify tag
        this.view = view;
        Object tag = view.getTag();
        if (tagClass != null) {
            // isInstance is false for a null tag, so a non-null tagClass also requires a non-null
            // tag.
            if (tagClass.isInstance(tag)) {
                this.tag = (TagType) tag;
            } else {
                throw new RuntimeException("Tag type is informed but tag object is null or of invalid type");
            }
        } else {
            this.tag = null;
        }

        // Instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animator = ObjectAnimator.ofFloat(view,"elevation",defaultElevation,clickElevation,defaultElevation);
            if (BuildHelper.get().DEBUG) {
                Log.v("RowAnimator","animator instance: default");
            }
        } else if (view instanceof CardView) {
            animator = ObjectAnimator.ofFloat((CardView) view,"cardElevation",defaultElevation,clickElevation,defaultElevation);
            if (BuildHelper.get().DEBUG) {
                Log.v("RowAnimator","animator instance: legacy");
            }
        } else {
            if (BuildHelper.get().DEBUG) {
                Log.w("RowAnimator","animator instance: none");
            }
            animator = null;
        }
    }


    // End animation forcing a calling to click listener
    private void finish() {
        // The click fires at most once, and never after cancel, since cancel sets finished before
        // ending.
        if (!finished && clickHandler != null) {
            clickHandler.performClick(tag,view);
        }
        clickHandler = null;
        tag = null;
        view = null;
        finished = true;
    }

    /**
     * Stops animation without performing a click event
     */
    public void cancel() {
        if (!finished) {
            finished = true;
            // animator is null when no animation was available, so there is nothing to cancel
            // on such views.
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /**
     * Finishes an active animation performing the click event
     */
    public void end() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Marks finished so the onAnimationEnd that follows a cancel skips the click.
        finished = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        finish();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    /**
     * Start animation using a click handler
     */
    public ClickRowAnimator<TagType> start(ClickHandler<TagType> clickHandler) {
        if (clickHandler == null) {
            throw new NullPointerException("clickHandler may not be null");
        } else if (this.clickHandler != null || finished) {
            throw new IllegalStateException("animation has been previously started");
        } else {
            this.clickHandler = clickHandler;
            if (animator != null) {
                animator.setDuration(250);
                animator.addListener(this);
                animator.start();
            } else {
                // Without an animator the click handler runs synchronously inside start.
                finish();
            }
            return this;
        }
    }
}
