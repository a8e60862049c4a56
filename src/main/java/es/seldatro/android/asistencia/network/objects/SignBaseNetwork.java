/*
 * Abstract base for the sign payloads. It holds the fields every sign request sends (start and end
 * times, info text, location, note) plus two tag strings with defaults, each mapped to the same
 * JSON key for Jackson and Gson. Subclasses add their own identifying fields and pass equals and
 * hashCode through this class. The accessors are marked @JsonIgnore, so Jackson writes only the
 * annotated fields under their JSON keys.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * When reading JSON, Jackson skips any key that matches no field here or in a subclass, instead of
 * failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
abstract public class SignBaseNetwork {

    /**
     * El cliente tipo app => Mobile App
     */
    @JsonProperty("origin")
    @SerializedName(value = "origin")
    private String mCliente = "ANDROID";
    /**
     * El tipo de asistencia normal de toda la vida
     */
    @JsonProperty("attendanceType")
    @SerializedName(value = "attendanceType")
    protected String mTipoAsistencia = "NORMAL";
    @JsonProperty("startTime")
    @SerializedName(value = "startTime")
    private String mHoraInicio;
    @JsonProperty("endTime")
    @SerializedName(value = "endTime")
    private String mHoraFinal;
    @JsonProperty("info")
    @SerializedName(value = "info")
    private String mInfo;
    @JsonProperty("location")
    @SerializedName(value = "location")
    private UbicacionNetwork mLocalizacion;
    /**
     * Sent as "note", while OpenEventRequestNetwork sends its note as "eventNote".
     */
    @JsonProperty("note")
    @SerializedName(value = "note")
    private String mObservaciones;

    @JsonIgnore
    public String getHoraInicio() {
        return mHoraInicio;
    }

    @JsonIgnore
    public void setHoraInicio(String horaIni) {
        this.mHoraInicio = horaIni;
    }

    @JsonIgnore
    public String getHoraFin() {
        return mHoraFinal;
    }

    @JsonIgnore
    public void setHoraFin(String horaFin) {
        this.mHoraFinal = horaFin;
    }

    @JsonIgnore
    public String getInfo() {
        return mInfo;
    }

    @JsonIgnore
    public void setInfo(String info) {
        this.mInfo = info;
    }

    @JsonIgnore
    public String getCliente() {
        return mCliente;
    }

    @JsonIgnore
    public UbicacionNetwork getLocalizacion() {
        return mLocalizacion;
    }

    @JsonIgnore
    public void setUbicacion(UbicacionNetwork ubicacion) {
        this.mLocalizacion = ubicacion;
    }

    @JsonIgnore
    public String getObservaciones() {
        return mObservaciones;
    }

    @JsonIgnore
    public void setObservaciones(String mObservaciones) {
        this.mObservaciones = mObservaciones;
    }

    @JsonIgnore
    public String getTipoAsistencia() {
        return mTipoAsistencia;
    }

    @JsonIgnore
    public void setTipoAsistencia(String mTipoAsistencia) {
        this.mTipoAsistencia = mTipoAsistencia;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means two different subclasses with identical base fields are
        // never equal. It also lets a subclass call super.equals and rely on its own cast
        // succeeding.
        if (o == null || getClass() != o.getClass()) return false;
        SignBaseNetwork that = (SignBaseNetwork) o;
        return Objects.equals(mHoraInicio, that.mHoraInicio)
                && Objects.equals(mHoraFinal, that.mHoraFinal)
                && Objects.equals(mInfo, that.mInfo)
                && Objects.equals(mLocalizacion, that.mLocalizacion)
                && Objects.equals(mCliente, that.mCliente)
                && Objects.equals(mObservaciones, that.mObservaciones)
                && Objects.equals(mTipoAsistencia, that.mTipoAsistencia);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares. The order differs from equals, which
        // changes the hash value but not the rule that equal objects hash equally.
        return Objects.hash(mHoraInicio, mHoraFinal, mInfo, mCliente,
                mLocalizacion, mObservaciones, mTipoAsistencia);
    }
}
