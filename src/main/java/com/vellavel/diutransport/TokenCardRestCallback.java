/*
 * Converts the token-card list from the backend response into UI TokenCard models through
 * TokenCardMapper and delivers it to the wrapped callback, which getTokenCards creates after auth
 * succeeds; both outcomes are skipped when that callback is null.
 */
package com.vellavel.diutransport;

import com.vellavel.diutransport.mapper.TokenCardMapper;
import com.vellavel.diutransport.model.TokenCard;
import com.vellavel.diutransport.rest.model.response.TokenCardRestResponse;
import com.vellavel.diutransport.util.DiuError;

import java.util.List;

public class TokenCardRestCallback implements Callback<TokenCardRestResponse> {
    public final Callback<List<TokenCard>> callback;

    public TokenCardRestCallback(Callback<List<TokenCard>> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenCardRestResponse result) {
        if (callback != null) {
            // Only the token-card list of the response is passed on; the other response fields are
            // dropped.
            callback.onSuccess(TokenCardMapper.getInstance().restToUi(result.getTokenCards()));
        }
    }

    @Override
    public void onFailure(DiuError error) {
        if (callback != null) {
            callback.onFailure(error);
        }

    }
}
