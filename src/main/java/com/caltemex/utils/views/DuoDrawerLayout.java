/*
 * Runs a slide-and-shrink side menu made of two children. findParts picks the menu and content
 * views when inflation ends, or on the first open or close, and brings the content to the front.
 * openDrawer and closeDrawer flip the shared open flag, animate the content's translation and
 * scale and the menu's alpha, and notify the listener at once rather than when the animation ends.
 * The lock mode decides which of the two calls has any effect. While open, the touch overrides
 * swallow every touch at or right of the content's left edge and close the drawer when the finger
 * lifts.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Side drawer of the home screen: holds the menu (a {@link DuoMenuView}, or the child tagged "menu") behind the
 * content (the other child, or the one tagged "content"). Opening slides and shrinks the content to the right to
 * uncover the menu; a tap on the shrunk content closes it again. Listeners hear open and close as with a
 * {@link DrawerLayout}, and the lock modes of DrawerLayout apply (LOCK_MODE_LOCKED_CLOSED keeps it closed).
 */
public class DuoDrawerLayout extends RelativeLayout {

    /**
     * Scale of the content while open, applied around a pivot at its left edge, so content 1080
     * pixels wide shrinks to 756.
     */
    private static final float CONTENT_SCALE = 0.7f;
    /**
     * Fraction of this layout's width that the content moves right while open: on a layout 1080
     * pixels wide its left edge ends at x = 702.
     */
    private static final float CONTENT_OFFSET = 0.65f;
    /**
     * Length in milliseconds of every open and close animation, for both the content and the menu.
     */
    private static final long DURATION = 250;

    private View menuView;
    private View contentView;
    /**
     * Set at the start of openDrawer and cleared at the start of closeDrawer, before the
     * animations run, so it holds the target state and not what is on screen mid-animation.
     */
    private boolean open;
    /**
     * One of DrawerLayout's lock modes: LOCKED_CLOSED makes openDrawer do nothing and LOCKED_OPEN
     * makes closeDrawer do nothing.
     */
    private int lockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
    private DrawerLayout.DrawerListener drawerListener;

    public DuoDrawerLayout(Context context) {
        this(context, null);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    /**
     * Returns at once only when both parts are already known, so it is cheap to call before every
     * open and close.
     */
    private void findParts() {
        if (menuView != null && contentView != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child tagged "menu" always wins, so the last one so tagged is kept; an untagged
            // DuoMenuView is taken only while no menu has been found yet.
            if ("menu".equals(child.getTag()) || (menuView == null && child instanceof DuoMenuView && !"content".equals(child.getTag()))) {
                menuView = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child other than the menu becomes the content, and any later child tagged
            // "content" replaces it: with children [menu, A, B tagged "content"] the content ends
            // as B.
            if (child != menuView && (contentView == null || "content".equals(child.getTag()))) {
                contentView = child;
            }
        }
        // Hides the menu while closed so it cannot be seen behind the shrunk-back content.
        if (menuView != null && !open) {
            menuView.setVisibility(View.INVISIBLE);
        }
        if (contentView != null) {
            // Moves the content last in drawing order so it covers the menu.
            contentView.bringToFront();
        }
    }

    public boolean isDrawerOpen() {
        return open;
    }

    public void openDrawer() {
        // Finds the parts first in case this runs before inflation finished; with no content there
        // is nothing to slide, so the call does nothing.
        findParts();
        if (open || lockMode == DrawerLayout.LOCK_MODE_LOCKED_CLOSED || contentView == null) return;
        open = true;
        if (menuView != null) {
            menuView.setVisibility(View.VISIBLE);
            // Fades the menu in from fully transparent over the same time the content takes to
            // move.
            menuView.setAlpha(0f);
            menuView.animate().alpha(1f).setDuration(DURATION).start();
        }
        // A pivot at the left edge and vertical middle keeps the left edge fixed while shrinking,
        // so the translation alone sets where it lands.
        contentView.setPivotX(0);
        contentView.setPivotY(contentView.getHeight() / 2f);
        contentView.animate().translationX(getWidth() * CONTENT_OFFSET).scaleX(CONTENT_SCALE).scaleY(CONTENT_SCALE)
                .setDuration(DURATION).start();
        // The listener hears a full slide and opened while the animation is still running; the
        // view it gets is null when no menu was found.
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(menuView, 1f);
            drawerListener.onDrawerOpened(menuView);
        }
    }

    public void closeDrawer() {
        findParts();
        // Ignored when already closed, when locked open, or when there is no content.
        if (!open || lockMode == DrawerLayout.LOCK_MODE_LOCKED_OPEN || contentView == null) return;
        open = false;
        contentView.animate().translationX(0).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        if (menuView != null) {
            // Hides the menu once its fade ends, unless openDrawer set open again during the fade,
            // which would otherwise leave a reopened menu invisible.
            menuView.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
                if (!open) menuView.setVisibility(View.INVISIBLE);
            }).start();
        }
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(menuView, 0f);
            drawerListener.onDrawerClosed(menuView);
        }
    }

    public void setDrawerListener(DrawerLayout.DrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * Records the mode before moving the drawer, so LOCKED_OPEN lets openDrawer through and
     * LOCKED_CLOSED lets closeDrawer through; other modes leave the drawer where it is.
     */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) closeDrawer();
        else if (lockMode == DrawerLayout.LOCK_MODE_LOCKED_OPEN) openDrawer();
    }

    /** While open, a tap on the shrunk content closes the drawer instead of reaching the content. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the whole gesture away from the children routes it to onTouchEvent, where the
        // finger's release closes the drawer.
        if (open && contentView != null && isOnContent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (open && contentView != null && isOnContent(event)) {
            // Only the release closes; down and move events on the content are still consumed so
            // no child sees them.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeDrawer();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Compares against the content's current left edge, translation included: with a 1080-pixel
     * layout fully open, a touch at x = 702 or beyond counts.
     */
    private boolean isOnContent(MotionEvent ev) {
        return ev.getX() >= contentView.getX();
    }
}
