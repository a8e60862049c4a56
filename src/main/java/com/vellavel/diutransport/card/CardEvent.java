/*
 * Describes one state change of the emulated card for UI observers: a STATUS_ code plus an
 * optional trip, field-lost reason and error. Parts that do not apply hold the NO_ sentinels, so
 * observers must check the status before reading trip or error.
 */
package com.vellavel.diutransport.card;

import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.util.DiuError;

public final class CardEvent {

    public static final int DEACTIVATION_LINK_LOSS = 0;
    public static final int DEACTIVATION_DESELECTED = 1;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_FIELD_DETECTED = 1;
    public static final int STATUS_FIELD_LOST = 2;
    public static final int STATUS_SELECTED = 3;
    public static final int STATUS_TRIP = 4;
    public static final int STATUS_FAILURE = 5;

    /**
     * Absent error and trip are plain null, so getError and getTrip return null outside
     * STATUS_FAILURE and STATUS_TRIP.
     */
    public static final DiuError NO_ERROR = null;
    public static final Trip NO_TRIP = null;
    /**
     * -1 marks every event except field loss, which carries the reason passed to onFieldLost.
     */
    public static final int NO_REASON = -1;

    public int status;
    public Trip trip;
    public int reason;
    public DiuError error;

    public CardEvent(int status, Trip trip, int reason, DiuError error) {
        this.status = status;
        this.trip = trip;
        this.reason = reason;
        this.error = error;
    }

    public DiuError getError() {
        return error;
    }

    public int getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public Trip getTrip() {
        return trip;
    }

    /**
     * Initial and reset state, used when the shared LiveData is built and when the emulation
     * service is destroyed.
     */
    public static CardEvent idle() {
        return new CardEvent(STATUS_IDLE, NO_TRIP, NO_REASON, NO_ERROR);
    }

    public static CardEvent onFailure(DiuError error) {
        return new CardEvent(STATUS_FAILURE, NO_TRIP, NO_REASON, error);
    }

}
