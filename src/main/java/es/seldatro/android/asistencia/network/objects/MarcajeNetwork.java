/*
 * The request body the app sends to mark attendance at an event, with attendance type, origin,
 * location, document, note and mode. The no-argument constructor presets origin, type and mode. A
 * caller then sets only the document, note and location it needs before Jackson or Gson serialises
 * the object.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * POJO de request para marcar un evento.
 */

public class MarcajeNetwork {

    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    private String mTipoAsistencia;

    @JsonProperty("origin")
    @SerializedName("origin")
    private String mCliente;

    @JsonProperty("location")
    @SerializedName("location")
    private UbicacionNetwork mLocalizacion;

    /**
     * Null until setDocumento is called. By default Jackson writes null fields as null, while Gson
     * leaves them out.
     */
    @JsonProperty("document")
    @SerializedName("document")
    private String mDocumento;

    @JsonProperty("attendanceNote")
    @SerializedName("attendanceNote")
    private String mNotasAsistencia;

    @JsonProperty("mode")
    @SerializedName("mode")
    private String mModo;

    /**
     * Jackson and Gson also build instances through this constructor when reading. Keys missing
     * from the JSON therefore keep these values instead of becoming null.
     */
    public MarcajeNetwork() {
        // Valores por defecto de las peticiones que crea la app.
        setCliente("ANDROID");
        setTipoAsistencia("NORMAL");
        setModo("ON_SITE");
    }

    public String getTipoAsistencia() {
        return mTipoAsistencia;
    }

    public void setTipoAsistencia(String tipoAsistencia) {
        this.mTipoAsistencia = tipoAsistencia;
    }

    public String getDocumento() {
        return mDocumento;
    }

    public void setDocumento(String documento) {
        this.mDocumento = documento;
    }

    public String getNotasAsistencia() {
        return mNotasAsistencia;
    }

    public void setNotasAsistencia(String notasAsistencia) {
        this.mNotasAsistencia = notasAsistencia;
    }

    public UbicacionNetwork getLocalizacion() {
        return mLocalizacion;
    }

    public void setLocalizacion(UbicacionNetwork localizacion) {
        this.mLocalizacion = localizacion;
    }

    public String getCliente() {
        return mCliente;
    }

    public void setCliente(String cliente) {
        this.mCliente = cliente;
    }

    public String getModo() {
        return mModo;
    }

    public void setModo(String modo) {
        this.mModo = modo;
    }

    /**
     * Compares all six fields. hashCode lists them in a different order but uses the same set, so
     * equal objects share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarcajeNetwork that = (MarcajeNetwork) o;
        return Objects.equals(mTipoAsistencia, that.mTipoAsistencia) &&
                Objects.equals(mDocumento, that.mDocumento) &&
                Objects.equals(mNotasAsistencia, that.mNotasAsistencia) &&
                Objects.equals(mLocalizacion, that.mLocalizacion) &&
                Objects.equals(mCliente, that.mCliente) &&
                Objects.equals(mModo, that.mModo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTipoAsistencia, mCliente, mLocalizacion, mDocumento, mNotasAsistencia, mModo);
    }
}
