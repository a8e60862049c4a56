/*
 * Hosts a ViewPager of page fragments with a row of dots and automatic sliding. setPages wires a
 * click listener into each page, installs the adapter and the dots, and adds a page-change
 * listener that moves the active dot and tells the slide task the current position. Sliding runs
 * on a daemon Timer only while attached and only with more than one page. The timer thread hands
 * each step to the main thread through a Handler, since views are changed there. Attaching and
 * detaching start and stop the timer, and every start first stops the one before it.
 */
package com.talnedex.carrousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Timer;

/**
 * Paged slider of fragments with indicator dots, which moves to the next page on its own every
 * few seconds (back to the first after the last) while it is attached to a window.
 */
public class Carrousel extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    /**
     * Delay in milliseconds before the first automatic step and between later ones.
     */
    private static final long SLIDE_PERIOD_MS = 5000;

    private final CustomViewPager pager;
    private final DotsViewControl dots;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Timer timer;
    /**
     * Kept up to date through setCurrentItem on each page change and on each start; null while
     * sliding is stopped.
     */
    private SlideCountTimer slideTask;
    private OnPageClickListener pageClickListener;
    /**
     * Page count from the last setPages call; sliding needs more than one.
     */
    private int pageCount;

    public Carrousel(Context context) {
        this(context, null);
    }

    public Carrousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.carrousel_layout, this, true);
        pager = findViewById(R.id.carrouselPager);
        dots = findViewById(R.id.carrouselDots);
    }

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * Shows the pages (replacing any shown before) and starts sliding through them.
     */
    public void setPages(FragmentManager fragmentManager, List<CarrouselViewFragment> pages) {
        pageCount = pages.size();
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            // Each click reports the index the page had in this list.
            pages.get(i).setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(position);
                }
            });
        }
        pager.setAdapter(new ScreenSlidePagerAdapter(fragmentManager, pages));
        dots.init(pageCount).setActive(0);
        // The dots are hidden for zero or one page, where there is nothing to move between.
        dots.setVisibility(pageCount > 1 ? VISIBLE : GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dots.setActive(position);
                if (slideTask != null) {
                    slideTask.setCurrentItem(position);
                }
            }
        });
        // Restarts the timer so the new page count applies; before attachment this only stops it,
        // and onAttachedToWindow starts it later.
        startSliding();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void startSliding() {
        stopSliding();
        if (pageCount > 1 && isAttachedToWindow()) {
            // The step callback runs on the timer thread, so it posts the pager change to the main
            // looper.
            slideTask = new SlideCountTimer(pageCount, item -> mainHandler.post(() -> pager.setCurrentItem(item, true)));
            // Starts the count from the page now shown, not from the first.
            slideTask.setCurrentItem(pager.getCurrentItem());
            // A daemon thread, so this timer on its own never keeps the process alive.
            timer = new Timer("carrousel", true);
            timer.schedule(slideTask, SLIDE_PERIOD_MS, SLIDE_PERIOD_MS);
        }
    }

    private void stopSliding() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startSliding always builds
            // a new one.
            timer.cancel();
            timer = null;
        }
        slideTask = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSliding();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep stepping a pager that is no longer on screen.
        stopSliding();
        super.onDetachedFromWindow();
    }
}
