/*
 * Holds one study record of the student as a mutable bean: an id, the descriptions of the degree,
 * plan and centre, the credits passed, the plan's total credits and the list of grades. Being
 * Serializable, it can travel in a bundle or intent extra, as long as the grade list and its
 * elements serialize too.
 */
package org.dratalia.mobile.samov.model;

import java.io.Serializable;
import java.util.List;

/**
 * A study record of the student (degree and plan) with its grades.
 */
public class Expediente implements Serializable {

    private int idExpediente;
    private String estudioDescripcion;
    private String planDescripcion;
    private String centroDescripcion;
    /**
     * Credits are floats, so fractional credits fit. No relation between the passed and total
     * credits is enforced here.
     */
    private float creditosSuperados;
    private float creditosTotalesPlan;
    /**
     * Null until it is set. The getter returns this same list object, not a copy.
     */
    private List<Calificacion> calificaciones;

    public List<Calificacion> getCalificaciones() {
        return calificaciones;
    }

    public String getCentroDescripcion() {
        return centroDescripcion;
    }

    public float getCreditosSuperados() {
        return creditosSuperados;
    }

    public float getCreditosTotalesPlan() {
        return creditosTotalesPlan;
    }

    public String getEstudioDescripcion() {
        return estudioDescripcion;
    }

    public int getIdExpediente() {
        return idExpediente;
    }

    public String getPlanDescripcion() {
        return planDescripcion;
    }

    public void setCalificaciones(List<Calificacion> calificaciones) {
        this.calificaciones = calificaciones;
    }

    public void setCentroDescripcion(String centroDescripcion) {
        this.centroDescripcion = centroDescripcion;
    }

    public void setCreditosSuperados(float creditosSuperados) {
        this.creditosSuperados = creditosSuperados;
    }

    public void setCreditosTotalesPlan(float creditosTotalesPlan) {
        this.creditosTotalesPlan = creditosTotalesPlan;
    }

    public void setEstudioDescripcion(String estudioDescripcion) {
        this.estudioDescripcion = estudioDescripcion;
    }

    public void setIdExpediente(int idExpediente) {
        this.idExpediente = idExpediente;
    }

    public void setPlanDescripcion(String planDescripcion) {
        this.planDescripcion = planDescripcion;
    }

    @Override
    public String toString() {
        // Leaves out the descriptions and credits; each grade prints through its own toString.
        return "Expediente{idExpediente=" + idExpediente + ", planDescripcion='" + planDescripcion
                + "', calificaciones=" + calificaciones + '}';
    }
}
