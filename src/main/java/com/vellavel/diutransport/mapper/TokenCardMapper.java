/*
 * Builds a UI TokenCard from a token card REST response by passing id, bin, last, expiration and
 * brand straight through. The store type parameter is Void, so only the REST-to-UI direction is
 * provided.
 */
package com.vellavel.diutransport.mapper;

import com.vellavel.diutransport.base.EntityMapper;
import com.vellavel.diutransport.model.TokenCard;
import com.vellavel.diutransport.rest.model.response.TokenCardRest;

public final class TokenCardMapper extends EntityMapper<TokenCard, Void, TokenCardRest> {

    public static TokenCardMapper instance = null;

    public static TokenCardMapper getInstance() {
        if (instance == null) {
            instance = new TokenCardMapper();
        }
        return instance;
    }

    @Override
    public TokenCard restToUi(TokenCardRest restEntity) {
        // A null response yields null rather than a card with empty fields.
        if (restEntity == null) {
            return null;
        }
        return new TokenCard(restEntity.getId(), restEntity.getBin(), restEntity.getLast(), restEntity.getExpiration(), restEntity.getBrand());
    }
}
