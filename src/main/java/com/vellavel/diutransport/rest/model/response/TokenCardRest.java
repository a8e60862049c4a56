package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The value for one token card.
 */
public final class TokenCardRest {
    
    /** Bin number. */
    @SerializedName("bin")
    public String bin;
    /** Brand. */
    @SerializedName("brand")
    public String brand;
    /** Expiration. */
    @SerializedName("expiry")
    public String expiration;
    /** Unique id. */
    @SerializedName("id")
    public String id;
    /** Last digits. */
    @SerializedName("last")
    public String last;
    /**
     * Default constructor.
     */
    public TokenCardRest() {
        
    }
    /**
     * @return the bin
     */
    public String getBin() {
        return bin;
    }
    /**
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }
    /**
     * @return the expiration
     */
    public String getExpiration() {
        // Expiry is kept as the raw string from the server and is never parsed here.
        return expiration;
    }
    /**
     * @return the id
     */
    public String getId() {
        // This id is what goes into RechargeRestRequest.cardId.
        return id;
    }
    /**
     * @return the last
     */
    public String getLast() {
        return last;
    }
    /**
     * @param bin the bin to set
     */
    public void setBin(final String bin) {
        this.bin = bin;
    }
    /**
     * @param brand the brand to set
     */
    public void setBrand(final String brand) {
        this.brand = brand;
    }
    /**
     * @param expiration the expiration to set
     */
    public void setExpiration(final String expiration) {
        this.expiration = expiration;
    }
    /**
     * @param id the id to set
     */
    public void setId(final String id) {
        this.id = id;
    }
    /**
     * @param last the last to set
     */
    public void setLast(final String last) {
        this.last = last;
    }
}
