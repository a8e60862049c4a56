/*
 * Request body for opening an event on a topic, sent as JSON by either Jackson or Gson. It carries
 * the topic id, start and end times, info text, a note, an optional location and three tag strings
 * with defaults. Each field has a Jackson @JsonProperty and a Gson @SerializedName with the same
 * key, so both libraries write identical keys. The accessors are marked @JsonIgnore, so Jackson
 * builds the JSON from the annotated fields only. This class does not extend SignBaseNetwork: it
 * declares its own copies of those fields and sends the note as "eventNote", not "note".
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class OpenEventRequestNetwork {

    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String mTopicId;
    @JsonProperty("startTime")
    @SerializedName("startTime")
    private String mHoraInicio;
    @JsonProperty("endTime")
    @SerializedName("endTime")
    private String mHoraFinal;
    @JsonProperty("info")
    @SerializedName("info")
    private String mInfo;
    @JsonProperty("eventType")
    @SerializedName("eventType")
    private String mTipoEvento = "MANUAL";
    @JsonProperty("eventNote")
    @SerializedName("eventNote")
    private String mObservaciones;
    @JsonProperty("location")
    @SerializedName("location")
    private UbicacionNetwork mLocalizacion;
    @JsonProperty("origin")
    @SerializedName("origin")
    private String mCliente = "ANDROID";
    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    protected String mTipoAsistencia = "NORMAL";


    @JsonIgnore
    public String getTopicId() {
        return mTopicId;
    }

    @JsonIgnore
    public void setTopicId(String _topicid) {
        this.mTopicId = _topicid;
    }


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
    public String getTipoEvento() {
        return mTipoEvento;
    }

    @JsonIgnore
    public void setTipoEvento(String mTipoEvento) {
        this.mTipoEvento = mTipoEvento;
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
    public UbicacionNetwork getLocalizacion() {
        return mLocalizacion;
    }

    /**
     * The setter is named setUbicacion while the getter is getLocalizacion; both use the same
     * mLocalizacion field.
     */
    @JsonIgnore
    public void setUbicacion(UbicacionNetwork ubicacion) {
        this.mLocalizacion = ubicacion;
    }

    @JsonIgnore
    public String getCliente() {
        return mCliente;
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
        if (o == null || getClass() != o.getClass()) return false;
        OpenEventRequestNetwork that = (OpenEventRequestNetwork) o;
        // Compares all nine fields with null-tolerant Objects.equals, and the location check
        // depends on UbicacionNetwork.equals. hashCode uses the same nine fields, so equal
        // requests always hash equally.
        return Objects.equals(mTopicId, that.mTopicId)
                && Objects.equals(mHoraInicio, that.mHoraInicio)
                && Objects.equals(mHoraFinal, that.mHoraFinal)
                && Objects.equals(mInfo, that.mInfo)
                && Objects.equals(mTipoEvento, that.mTipoEvento)
                && Objects.equals(mObservaciones, that.mObservaciones)
                && Objects.equals(mLocalizacion, that.mLocalizacion)
                && Objects.equals(mCliente, that.mCliente)
                && Objects.equals(mTipoAsistencia, that.mTipoAsistencia);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTopicId, mHoraInicio, mHoraFinal, mInfo,
                mTipoEvento, mObservaciones, mLocalizacion, mCliente,
                mTipoAsistencia);
    }
}
