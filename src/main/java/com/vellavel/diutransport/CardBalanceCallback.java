/*
 * Receives the card balance as a Long and pairs it with the PAN of the Auth captured at
 * construction, building a CardData for the wrapped callback; both outcomes are dropped when that
 * callback is null.
 */
package com.vellavel.diutransport;

import com.vellavel.diutransport.model.CardData;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.util.DiuError;

public class CardBalanceCallback implements Callback<Long> {
    public final Callback<CardData> callback;
    /**
     * Read only for its PAN; getCardData fetches it from the store before asking the card for the
     * balance.
     */
    public final Auth auth;

    public CardBalanceCallback(Callback<CardData> cardDataCallback, Auth auth) {
        this.callback = cardDataCallback;
        this.auth = auth;
    }

    @Override
    public void onSuccess(Long result) {
        CardData data = new CardData(auth.getPan(), result);

        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFailure(DiuError error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
