/*
 * Request body for the card record POST, carrying the card serial, the request time and a nested
 * session object. JSON names are declared for both Gson and Jackson so either serializer emits the
 * same keys, and unknown keys are skipped when reading.
 */
package es.seldatro.android.didtransporte.network.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Petición para informar al backend de la tarjeta TUS
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TUSCardDTO implements Serializable {
    @SerializedName("tusCardSerial")
    @JsonProperty("tusCardSerial")
    private String tusCardSerial;      //Número de serie de la tarjeta

    /**
     * Written as text with second precision and a numeric offset such as +0000, rather than as
     * epoch milliseconds.
     */
    @SerializedName("tusCardRequestdate")
    @JsonProperty("tusCardRequestdate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    private Date tusCardRequestdate;   //Fecha de la solicitud

    /**
     * Nested object whose JSON shape is defined by TUSSessionDTO.
     */
    @SerializedName("session")
    @JsonProperty("session")
    private TUSSessionDTO session;

    public String getTusCardSerial() {
        return tusCardSerial;
    }

    public void setTusCardSerial(String tusCardSerial) {
        this.tusCardSerial = tusCardSerial;
    }

    public Date getTusCardRequestdate() {
        return tusCardRequestdate;
    }

    public void setTusCardRequestdate(Date tusCardRequestdate) {
        this.tusCardRequestdate = tusCardRequestdate;
    }

    public TUSSessionDTO getSession() {
        return session;
    }

    public void setSession(TUSSessionDTO session) {
        this.session = session;
    }
}
