/*
 * Contract for reading, updating and wiping the stored card image; every operation except exists
 * reports its outcome through a Callback rather than a return value.
 */
package com.vellavel.diutransport.card;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.google.gson.JsonElement;

public interface CardManager {

    boolean exists();

    void getBalanceAsLong(Callback<Long> callback);

    void getBalanceAndSignature(Callback<BalanceSignature> callback);

    void setBalance(BalanceRestResponse response, Callback<Void> callback);

    void initializeCardData(JsonElement data, Callback<Void> callback);

    void delete(Callback<Void> callback);

}
