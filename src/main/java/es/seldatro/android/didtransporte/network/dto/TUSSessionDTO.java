/*
 * Serialisable session DTO that carries the user id, mapped to the same JSON key for Gson and for
 * Jackson.
 */
package es.seldatro.android.didtransporte.network.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sesión del usuario de transporte que se informa junto a la tarjeta TUS
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TUSSessionDTO implements Serializable {

    /**
     * Both annotations name the key "userId", so either library reads and writes the same JSON.
     * Unknown keys are ignored, and the empty constructor lets deserialisers build the object.
     */
    @SerializedName("userId")
    @JsonProperty("userId")
    private String userId;

    public TUSSessionDTO() {
    }

    public TUSSessionDTO(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
