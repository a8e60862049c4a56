/*
 * A timer task that moves a 1-based slide counter forward on each run, wrapping back to the first
 * slide after the last. It reports the new 0-based index to the listener.
 */
package com.talnedex.carrousel;

import java.util.TimerTask;

public class SlideCountTimer extends TimerTask {

    private int currentSlide = 1;
    private SlideTimerListener listener;
    private int slideCount;

    public SlideCountTimer(int size, SlideTimerListener listener) {
        this.currentSlide = 1;
        this.slideCount = size;
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        // Converts the pager's 0-based item to the 1-based counter, so the next tick moves on from
        // the page the user is on.
        this.currentSlide = currentItem+1;
    }

    @Override
    public void run() {
        // With zero or one slide there is nothing to rotate, so the task cancels itself, but the
        // listener is still called once with the current index.
        if (slideCount == 1 || slideCount == 0) {
            this.cancel();
        } else {
            // For example, with three slides a counter of 3 wraps to 1 and the listener receives
            // 0.
            if (currentSlide == slideCount ) {
                currentSlide = 1;
            } else {
                currentSlide++;

            }
        }
        if (listener != null) {
            listener.onTimerTic(currentSlide - 1);
        }
    }

    public interface SlideTimerListener {
        public void onTimerTic(int currentItem);
    }
}
