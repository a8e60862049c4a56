/*
 * Gson-mapped event summary, used directly in list responses and extended for event details and
 * attendance details. hasLocation tells callers whether both coordinates arrived.
 */
package net.cyritro.dynsymposium.global.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymEvent implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("summary")
    public String summary;

    @SerializedName("description")
    public String description;

    @SerializedName("place")
    public String place;

    /**
     * Boxed so a missing coordinate stays null instead of 0.0, which hasLocation relies on.
     */
    @SerializedName("lat")
    public Double latitude;

    @SerializedName("lng")
    public Double longitude;

    @SerializedName("timezone")
    public String timezone;

    @SerializedName("opening_date")
    public int openingDate;

    @SerializedName("closing_date")
    public int closingDate;

    @SerializedName("url")
    public String url;

    @SerializedName("image")
    public String image;

    @SerializedName("registration_url")
    public String registrationUrl;

    /**
     * True only when both are non-null: lat 40.0 with no lng gives false.
     */
    public boolean hasLocation() {
        return latitude != null && longitude != null;

    }
}
