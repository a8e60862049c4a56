/*
 * Wraps a view and reports its bounds and centre in window coordinates. Each call looks them up
 * afresh, so the values follow layout and scrolling; before layout the size is zero.
 */
package com.wooplr.spotlight.target;

import android.graphics.Point;
import android.view.View;

/**
 * The view a spotlight points at, with its bounds in screen coordinates.
 */
public class Target {

    private final View view;

    public Target(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    private int[] location() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /** The centre of the view. */
    public Point getPoint() {
        int[] location = location();
        // Integer halves, e.g. a view at x 40 that is 101 wide gives a centre x of 90.
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    public int getViewLeft() {
        return location()[0];
    }

    public int getViewTop() {
        return location()[1];
    }

    public int getViewRight() {
        return location()[0] + view.getWidth();
    }

    public int getViewBottom() {
        return location()[1] + view.getHeight();
    }

    public int getViewWidth() {
        return view.getWidth();
    }

    public int getViewHeight() {
        return view.getHeight();
    }
}
