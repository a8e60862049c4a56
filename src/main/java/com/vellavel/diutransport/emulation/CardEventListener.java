/*
 * Callbacks through which CardManagerImpl reports selection, recorded trips and failures to the
 * emulation service.
 */
package com.vellavel.diutransport.emulation;

import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.util.DiuError;

public interface CardEventListener {

    void onSelected();

    void onTrip(Trip trip);

    void onFailure(DiuError error);

}
