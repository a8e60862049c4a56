/*
 * A single shared stream of CardEvent values that the emulation service posts to and UI code
 * observes; it starts out holding an idle event.
 */
package com.vellavel.diutransport.card;

import androidx.lifecycle.MutableLiveData;

public final class CardEventLiveData extends MutableLiveData<CardEvent> {

    public static CardEventLiveData instance;

    public CardEventLiveData() {
        super();
        // setValue must run on the main thread, so the first getInstance call has to happen there.
        setValue(CardEvent.idle());
    }

    public static CardEventLiveData getInstance() {
        if (instance == null) {
            instance = new CardEventLiveData();
        }
        return instance;
    }
}
