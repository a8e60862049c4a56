/*
 * Position fix attached to sign and event payloads: latitude, longitude, the satellite time and
 * the horizontal accuracy, each mapped to a JSON key for Jackson and Gson. The Date is cloned on
 * both set and get, so callers never hold a reference to the stored instance and cannot change it
 * from outside.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Coordenadas (latitud, longitud)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UbicacionNetwork {

    //region Atributos
    @JsonProperty("latitude")
    @SerializedName(value = "latitude")
    private double mLatitud;
    @JsonProperty("longitude")
    @SerializedName(value = "longitude")
    private double mLongitud;
    /**
     * Jackson writes the time as text in this pattern with a numeric zone offset. Gson ignores
     * Jackson annotations and uses its own date handling.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    @JsonProperty("satelliteTime")
    @SerializedName(value = "satelliteTime")
    private Date mFecha;
    @JsonProperty("accuracy")
    @SerializedName(value = "accuracy")
    private float mExactitud;
    //endregion

    @JsonIgnore
    public double getLatitud() {
        return mLatitud;
    }

    @JsonIgnore
    public void setLatitud(double latitud) {
        this.mLatitud = latitud;
    }

    @JsonIgnore
    public double getLongitud() {
        return mLongitud;
    }

    @JsonIgnore
    public void setLongitud(double longitud) {
        this.mLongitud = longitud;
    }

    @JsonIgnore
    public Date getFecha() {
        // Returns null when no time has been set.
        return mFecha == null ? null : (Date) mFecha.clone();
    }

    @JsonIgnore
    public void setFecha(Date fecha) {
        this.mFecha = fecha == null ? null : (Date) fecha.clone();
    }

    @JsonIgnore
    public float getExactitudHorizontal() {
        return mExactitud;
    }

    @JsonIgnore
    public void setExactitudHorizontal(float exactitud) {
        this.mExactitud = exactitud;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UbicacionNetwork that = (UbicacionNetwork) o;
        // Objects.equals boxes the doubles and the float, so the comparison follows Double.equals
        // and Float.equals. Unlike ==, this treats NaN as equal to NaN and treats 0.0 and -0.0 as
        // different.
        return Objects.equals(mLatitud, that.mLatitud)
                && Objects.equals(mLongitud, that.mLongitud)
                && Objects.equals(mFecha, that.mFecha)
                && Objects.equals(mExactitud, that.mExactitud);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLatitud, mLongitud, mFecha, mExactitud);
    }
}
