/*
 * Holds the listing data of one survey as plain getters and setters, with primaryKey as the local
 * row id and the other fields as the server sent them. EncuestaDetalle extends it with the
 * questions, so a header and a full survey share these fields. Being Serializable, every non-null
 * field must be serializable too. That includes the EncuestaId and any field a subclass adds;
 * otherwise serialization throws NotSerializableException.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;

/**
 * Header of a survey as listed by the server; primaryKey is its local row id.
 */
public class EncuestaCabecera implements Serializable {

    private long primaryKey;
    private EncuestaId idEncuesta;
    private String tipo;
    private String titulo;
    private String subtitulo1;
    private String subtitulo2;
    /**
     * These three are boxed, so they stay null when the data lacks them; a caller that unboxes
     * them needs a null check first or gets a NullPointerException.
     */
    private Integer ccCuestionario;
    private Integer cuestionarioId;
    private Boolean empezadaEnWeb;

    public Integer getCcCuestionario() {
        return ccCuestionario;
    }

    public Integer getCuestionarioId() {
        return cuestionarioId;
    }

    public Boolean getEmpezadaEnWeb() {
        return empezadaEnWeb;
    }

    public EncuestaId getIdEncuesta() {
        return idEncuesta;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public String getSubtitulo1() {
        return subtitulo1;
    }

    public String getSubtitulo2() {
        return subtitulo2;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setCcCuestionario(Integer ccCuestionario) {
        this.ccCuestionario = ccCuestionario;
    }

    public void setCuestionarioId(Integer cuestionarioId) {
        this.cuestionarioId = cuestionarioId;
    }

    public void setEmpezadaEnWeb(Boolean empezadaEnWeb) {
        this.empezadaEnWeb = empezadaEnWeb;
    }

    public void setIdEncuesta(EncuestaId idEncuesta) {
        this.idEncuesta = idEncuesta;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setSubtitulo1(String subtitulo1) {
        this.subtitulo1 = subtitulo1;
    }

    public void setSubtitulo2(String subtitulo2) {
        this.subtitulo2 = subtitulo2;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * Only the key, id, kind and title are printed; subtitles and questionnaire fields are left
     * out.
     */
    @Override
    public String toString() {
        return "EncuestaCabecera{primaryKey=" + primaryKey + ", idEncuesta=" + idEncuesta + ", tipo='" + tipo
                + "', titulo='" + titulo + "'}";
    }
}
