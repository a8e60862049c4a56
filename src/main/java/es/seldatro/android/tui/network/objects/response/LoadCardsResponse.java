/*
 * Response that holds a card list and a validity. The getter and setter copy the list shallowly
 * with ArrayList.clone, so adding or removing entries on either side leaves the other list
 * untouched. The Card objects inside are still shared.
 */
package es.seldatro.android.tui.network.objects.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.store.model.Card;

import java.util.ArrayList;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadCardsResponse {

    @JsonProperty("cards")
    @SerializedName("cards")
    private ArrayList<Card> cards;
    @JsonProperty("validity")
    @SerializedName("validity")
    private Validity validity;

    public ArrayList<Card> getCards() {

        if(cards == null) return null;
        // A null list stays null instead of becoming an empty list, so callers must check for null
        // before iterating.
        return (ArrayList)cards.clone();
    }

    public Validity getValidity() {
        return validity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoadCardsResponse that = (LoadCardsResponse) o;
        return Objects.equals(cards, that.cards) &&
                Objects.equals(validity, that.validity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cards, validity);
    }

    public void setCards(ArrayList<Card> cards) {
        // Copies on the way in as well, so later changes to the caller's list do not alter this
        // response.
        this.cards = cards == null ? null: (ArrayList)cards.clone();
    }

    public void setValidity(Validity validity) {
        this.validity = validity;
    }
}
