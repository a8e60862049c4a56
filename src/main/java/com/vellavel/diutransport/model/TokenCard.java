/*
 * Holds the gateway's description of a tokenized card in public fields filled by the constructor;
 * only the id has a getter, the rest are read directly.
 */
package com.vellavel.diutransport.model;

/**
 * A bank card tokenized by the payment gateway.
 */
public final class TokenCard {

    public String id;
    public String bin;
    public String last;
    public String expiration;
    public String brand;

    public TokenCard(String id, String bin, String last, String expiration, String brand) {
        this.id = id;
        this.bin = bin;
        this.last = last;
        this.expiration = expiration;
        this.brand = brand;
    }

    public String getId() {
        return id;
    }
}
