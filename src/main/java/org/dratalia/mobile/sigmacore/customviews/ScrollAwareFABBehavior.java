/*
 * Coordinator behaviour that hides the floating action button while content scrolls down and shows
 * it again when content scrolls up. It takes part only in vertical nested scrolls and reads the
 * direction from the distance the scrolling child consumed.
 */
package org.dratalia.mobile.sigmacore.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * The Context and AttributeSet signature lets CoordinatorLayout build this behaviour when a
     * layout names it.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {}

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means the content moved down, and a negative value means it moved
        // up; a zero value changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener(){
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Setting INVISIBLE instead of leaving the button GONE keeps CoordinatorLayout
                    // sending it nested scroll events, which it skips for GONE children, so the
                    // button can reappear.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts the scroll when the axes value is exactly vertical, and otherwise defers to the
        // base behaviour.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
