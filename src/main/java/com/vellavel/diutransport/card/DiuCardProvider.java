/*
 * Gives code outside the emulation service a CardManager with a null listener, so it gets no trip
 * or failure notifications.
 */
package com.vellavel.diutransport.card;

import android.content.Context;

import com.vellavel.diutransport.emulation.CardManagerImpl;

public final class DiuCardProvider {

    public static CardManager getCardManager(final Context context) {
        return new CardManagerImpl(context, null);
    }

}
