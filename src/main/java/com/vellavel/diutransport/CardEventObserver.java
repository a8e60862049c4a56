/*
 * Lets a screen react to card events by overriding one method per status instead of switching on
 * the status itself. onChanged drops null events, reads the status and calls the matching abstract
 * method, passing the part of the event that status carries: the reason, the trip or the error.
 */
package com.vellavel.diutransport;

import androidx.lifecycle.Observer;

import com.vellavel.diutransport.card.CardEvent;
import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.util.DiuError;

/**
 * Observer of {@link DiuTransport#getCardEventObservable()} that hands each card event to the method of its
 * status.
 */
public abstract class CardEventObserver implements Observer<CardEvent> {

    @Override
    public void onChanged(CardEvent event) {
        // Null values are ignored rather than read.
        if (event == null) {
            return;
        }
        switch (event.getStatus()) {
            case CardEvent.STATUS_IDLE:
                onIdle();
                break;
            case CardEvent.STATUS_FIELD_DETECTED:
                onFieldDetected();
                break;
            case CardEvent.STATUS_FIELD_LOST:
                onFieldLost(event.getReason());
                break;
            case CardEvent.STATUS_SELECTED:
                onSelected();
                break;
            case CardEvent.STATUS_TRIP:
                onTrip(event.getTrip());
                break;
            case CardEvent.STATUS_FAILURE:
                onFailure(event.getError());
                break;
            // Unknown statuses are dropped, so a new status reaches no handler until a case for it
            // exists here.
            default:
                break;
        }
    }

    public abstract void onIdle();

    public abstract void onFieldDetected();

    public abstract void onFieldLost(int reason);

    public abstract void onSelected();

    public abstract void onTrip(Trip trip);

    public abstract void onFailure(DiuError error);
}
