/*
 * Gson fills the fields from the enroll answer under the annotated keys, and callers read them
 * through the getters; only getPersoFile reshapes its value.
 */
package com.vellavel.diutransport.rest.model.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Response to an enroll request: the new card and its personalization file, or, when the user's card is
 * enrolled on another phone, the PAN of that card.
 */
public final class EnrollRestResponse extends RestResponse {

    @SerializedName("User_ID")
    public String userId;
    @SerializedName("Token_ID")
    public String tokenId;
    @SerializedName("PAN")
    public String pan;
    @SerializedName("Phone_ID")
    public String phoneId;
    @SerializedName("Perso_File")
    public PersoFileRest persoFile;
    @SerializedName("Old_PAN")
    public String oldPan;

    public String getUserId() {
        return userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getPan() {
        return pan;
    }

    public String getPhoneId() {
        return phoneId;
    }

    /**
     * The card image of the personalization file, as JSON.
     */
    public JsonElement getPersoFile() {
        // With no personalization file this returns null; otherwise the getFile() object is
        // serialized into a new JsonElement tree on every call, so changes to the returned tree do
        // not reach persoFile.
        return persoFile == null ? null : new Gson().toJsonTree(persoFile.getFile());
    }

    public String getOldPan() {
        return oldPan;
    }
}
