package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing the back end answer.
 */
public final class TokenCardRestResponse extends RestResponse {

    /** Token cards list. */
    @SerializedName("TokenCard_list")
    public List<TokenCardRest> tokenCards = new ArrayList<TokenCardRest>();
    /**
     * @return the tokenCards
     */
    public List<TokenCardRest> getTokenCards() {
        // Starts out as an empty list, so getTokenCards is not null when "TokenCard_list" is
        // missing, unless the JSON sends null or setTokenCards(null) is called.
        return tokenCards;
    }
    /**
     * @param tokenCards the tokenCards to set
     */
    public void setTokenCards(final List<TokenCardRest> tokenCards) {
        this.tokenCards = tokenCards;
    }   
}
