/*
 * Lets the caller control how long a ViewPager page change takes. Both constructors use reflection
 * to replace the pager's internal scroller with one that applies its own duration.
 * setScrollDuration then sets that duration for every later animated page change.
 */
package com.talnedex.carrousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    private ScrollerWithDuration scroller = null;


    public CustomViewPager(Context context) {
        super(context);
        initScroller();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Replaces ViewPager's private scroller so the page change duration can be controlled
    private void initScroller()    {
        try  {
            // The field is private to ViewPager, so it is looked up by name and opened with
            // setAccessible before it is replaced.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // DecelerateInterpolator makes each page change start fast and slow down as it reaches
            // the target page.
            this.scroller = new ScrollerWithDuration(getContext(), new DecelerateInterpolator());
            scrollerField.set(this, this.scroller);
        } catch (Exception e)  {}
    }

    public void setScrollDuration(int duration)    {
        scroller.setDuration(duration);
    }


    /**
     * A Scroller that ignores the duration its callers pass and uses its own field instead, which
     * is 1000 ms until setDuration changes it.
     */
    private class ScrollerWithDuration extends Scroller {
        private int duration = 1000;
        public ScrollerWithDuration(Context context, Interpolator interpolator)  {
            super(context, interpolator);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)  {
            // ViewPager works out its own duration from swipe distance and velocity, but that
            // value is dropped here so the configured one applies.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy)   { super.startScroll(startX, startY, dx, dy, duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
