/*
 * Holds a card's pan and balance, set by the constructor and read through plain getters.
 */
package com.vellavel.diutransport.model;

public final class CardData {

    public String pan;
    public long balance;

    public CardData(String pan, long balance) {
        this.pan = pan;
        this.balance = balance;
    }

    public long getBalance() {
        return balance;
    }

    public String getPan() {
        return pan;
    }
}
