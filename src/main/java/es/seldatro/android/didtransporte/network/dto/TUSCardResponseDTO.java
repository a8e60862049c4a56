package es.seldatro.android.didtransporte.network.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Respuesta esperada al activar su tarjeta
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TUSCardResponseDTO implements Serializable {

    /**
     * Kept as a raw string so that unknown values reach the mapper instead of failing
     * deserialization.
     */
    @SerializedName("responseCardEnum")
    @JsonProperty("responseCardEnum")
    private String responseCardEnum;       //Respuesta de la activación


    /**
     * Null when the backend omits it; unknown extra fields are ignored by the class annotation.
     */
    @SerializedName("cyritroToken")
    @JsonProperty("cyritroToken")
    private String cyritroToken;   //Token de cyritro para relizar la recarga de la tarjeta TUS


    public String getResponseCardEnum() {
        return responseCardEnum;
    }

    public void setResponseCardEnum(String responseCardEnum) {
        this.responseCardEnum = responseCardEnum;
    }

    public String getCyritroToken() {
        return cyritroToken;
    }

    public void setCyritroToken(String cyritroToken) {
        this.cyritroToken = cyritroToken;
    }
}
