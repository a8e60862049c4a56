/*
 * Declares a single no-argument callback, onTuiCardClick, for a card click.
 */
package com.caltemex.features.home.activities.interfaces;

public interface TuiClickInterface {
    void onTuiCardClick();

}
