/*
 * Lets callers react to a spotlight's taps and skips, each reported with the spotlight's usage id.
 */
package com.wooplr.spotlight.utils;

/**
 * Hears what the user does with a spotlight: a tap on it, the skip button, or the end of the tour.
 */
public interface SpotlightListener {

    /**
     * SpotlightView calls this after a tap has dismissed the overlay.
     */
    void onUserClicked(String usageId);

    void onUserSkip(String usageId);

    void onSpotlightFinished();

    /**
     * Work to do before a step is shown (e.g. scroll its target into view) and after the user leaves it.
     */
    interface ISpotlightItemActions {

        void executePrevAction();

        void executePostAction();
    }
}
