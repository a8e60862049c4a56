/*
 * Base of the survey questions. It holds the fields common to every kind and leaves
 * checkIsAnswered to each subclass, which decides what counts as an answer (for PreguntaLibre,
 * non-blank text). Questions of one dimension share the Escala that EncuestaDetailResponse maps by
 * dimension id. Being Serializable, any field a subclass adds must be serializable too.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;

/**
 * A survey question; the questions of one dimension share a scale (Escala).
 */
public abstract class Pregunta implements Serializable {

    private long primaryKey;
    private int id_pregunta;
    /**
     * The key into EncuestaDetailResponse.mapEscalas that finds this question's scale.
     */
    private int id_dimension;
    private int dim_orden;
    private int orden;
    private String enunciado;
    /**
     * Paired with checkIsAnswered, this tells which mandatory questions are still unanswered, the
     * case the answering screen reports through preguntasSinContestar.
     */
    private boolean obligatoria;

    /**
     * @return true once the question has an answer
     */
    public abstract boolean checkIsAnswered();

    public int getDim_orden() {
        return dim_orden;
    }

    public String getEnunciado() {
        return enunciado;
    }

    public int getId_dimension() {
        return id_dimension;
    }

    public int getId_pregunta() {
        return id_pregunta;
    }

    public int getOrden() {
        return orden;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public boolean isObligatoria() {
        return obligatoria;
    }

    public void setDim_orden(int dim_orden) {
        this.dim_orden = dim_orden;
    }

    public void setEnunciado(String enunciado) {
        this.enunciado = enunciado;
    }

    public void setId_dimension(int id_dimension) {
        this.id_dimension = id_dimension;
    }

    public void setId_pregunta(int id_pregunta) {
        this.id_pregunta = id_pregunta;
    }

    public void setObligatoria(boolean obligatoria) {
        this.obligatoria = obligatoria;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Leaves out orden, dim_orden and any answer.
     */
    @Override
    public String toString() {
        return "Pregunta{primaryKey=" + primaryKey + ", id_pregunta=" + id_pregunta + ", id_dimension="
                + id_dimension + ", enunciado='" + enunciado + "', obligatoria=" + obligatoria + '}';
    }
}
