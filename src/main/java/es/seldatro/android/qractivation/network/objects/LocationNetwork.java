/*
 * Jackson bean for one location fix, made of latitude, longitude, a timestamp and an accuracy.
 * Each field is bound to the JSON key of the same name, and unknown keys in incoming JSON are
 * skipped instead of failing the read.
 */
package es.seldatro.android.qractivation.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Where and when the code was read, as sent to the activation service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationNetwork {
    /**
     * Latitude, longitude and accuracy are primitives, so they read as 0 rather than null when
     * their keys are missing.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    /**
     * Jackson writes a Date as epoch milliseconds by default, unless the ObjectMapper is set up
     * otherwise.
     */
    @JsonProperty("date")
    private Date date;
    @JsonProperty("accuracy")
    private float accuracy;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
