/*
 * Bus event sent when a participate button is clicked, for either a challenge or a promotion. The
 * four-argument constructor describes a promotion button: its promotion id, the button and its
 * position. The two-argument constructor carries only the type and the participation flag. The
 * fields are public, so receivers read them directly, and toString prints every field for logging.
 */
package com.caltemex.features.challenges.fragments.mvvm;

import com.caltemex.global.models.Promotion;

import net.cyritro.libuniversiacore.AppCrueBusEvent;

/**
 * An enabled button click event passed to the bus.
 */
public class ParticipateEvent extends AppCrueBusEvent {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public enum  EventType {
        CHALLENGE,
        PROMOTION
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Declarations
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public EventType type;
    /**
     * Position of the clicked button, set only by the four-argument constructor; otherwise it
     * stays 0.
     */
    public int buttonPos;
    /**
     * Promotion id, set only by the four-argument constructor; otherwise it stays 0.
     */
    public int promoId;
    /**
     * Clicked promotion button; it stays null when the two-argument constructor is used.
     */
    public Promotion.PromoButton promoButton;
    /**
     * Boxed Boolean that starts as false, but the two-argument constructor can overwrite it with
     * null.
     */
    public Boolean isPartitipated = false;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Initializations ---------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ParticipateEvent(EventType type, int promoId, Promotion.PromoButton promoButton, int pos) {
        // Builds a promotion-button event; the participation flag keeps its default of false.
        this.type = type;
        this.promoId = promoId;
        this.promoButton = promoButton;
        this.buttonPos = pos;
        this.isPartitipated = isPartitipated;
    }

    /**
     * Builds an event that carries only its type and whether the user has participated.
     */
    public ParticipateEvent(EventType type, Boolean isPartitipated) {
        this.type = type;
        this.isPartitipated = isPartitipated;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Overrides ---------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ParticipateEvent{" +
                "type=" + type +
                ", buttonPos=" + buttonPos +
                ", promoId=" + promoId +
                ", promoButton=" + promoButton +
                ", isPartitipated=" + isPartitipated +
                '}';
    }
}
