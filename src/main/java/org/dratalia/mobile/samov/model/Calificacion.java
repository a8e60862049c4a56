/*
 * Plain holder of one grade of a study record, with a getter and setter for every field. buildId
 * derives the local key from five of those fields, but nothing keeps the key in step with them.
 * After changing idExp, anoAcademicoNum, semestre, idAsignatura or numConvocatoria, buildId must
 * be called again or idCalificacion keeps the old value. Being Serializable, every field here is a
 * primitive or a String.
 */
package org.dratalia.mobile.samov.model;

import java.io.Serializable;

/**
 * One grade of a study record (expediente); times are in milliseconds.
 */
public class Calificacion implements Serializable {

    /**
     * Null until buildId or setIdCalificacion runs.
     */
    private String idCalificacion;
    private int idExp;
    private int idAsignatura;
    private String asignatura;
    private String tipoAsignatura;
    /**
     * Stored as float, so a value like 7.3 is held only approximately (as 7.3000002); comparisons
     * must allow for that.
     */
    private float creditos;
    private String calificacion;
    private String codCalificacion;
    private float nota;
    private boolean presentaExamen;
    private boolean superada;
    private boolean provisional;
    /**
     * Milliseconds, per the class comment; 0 when never set.
     */
    private long time;
    private long timeRevision;
    private String horaRevision;
    private String lugarRevision;
    private String convocatoria;
    private int numConvocatoria;
    /**
     * The text form of the academic year; buildId uses only the numeric anoAcademicoNum.
     */
    private String anoAcademico;
    private int anoAcademicoNum;
    private int semestre;

    /**
     * Builds the local id from the record, year, semester, subject and sitting, the same parts a
     * push message names a grade by.
     */
    public void buildId() {
        // For example, idExp 12, anoAcademicoNum 20, semestre 2, idAsignatura 345 and
        // numConvocatoria 1 give "12_20_2_345_1". Every part is a bare integer with no underscore,
        // and there are always five parts, so two different grades cannot produce the same key.
        idCalificacion = idExp + "_" + anoAcademicoNum + "_" + semestre + "_" + idAsignatura + "_" + numConvocatoria;
    }

    public String getAnoAcademico() {
        return anoAcademico;
    }

    public int getAnoAcademicoNum() {
        return anoAcademicoNum;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public String getCalificacion() {
        return calificacion;
    }

    public String getCodCalificacion() {
        return codCalificacion;
    }

    public String getConvocatoria() {
        return convocatoria;
    }

    public float getCreditos() {
        return creditos;
    }

    public String getHoraRevision() {
        return horaRevision;
    }

    public int getIdAsignatura() {
        return idAsignatura;
    }

    public String getIdCalificacion() {
        return idCalificacion;
    }

    public int getIdExp() {
        return idExp;
    }

    public String getLugarRevision() {
        return lugarRevision;
    }

    public float getNota() {
        return nota;
    }

    public int getNumConvocatoria() {
        return numConvocatoria;
    }

    public int getSemestre() {
        return semestre;
    }

    public long getTime() {
        return time;
    }

    public long getTimeRevision() {
        return timeRevision;
    }

    public String getTipoAsignatura() {
        return tipoAsignatura;
    }

    public boolean isPresentaExamen() {
        return presentaExamen;
    }

    public boolean isProvisional() {
        return provisional;
    }

    public boolean isSuperada() {
        return superada;
    }

    public void setAnoAcademico(String anoAcademico) {
        this.anoAcademico = anoAcademico;
    }

    public void setAnoAcademicoNum(int anoAcademicoNum) {
        this.anoAcademicoNum = anoAcademicoNum;
    }

    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }

    public void setCodCalificacion(String codCalificacion) {
        this.codCalificacion = codCalificacion;
    }

    public void setConvocatoria(String convocatoria) {
        this.convocatoria = convocatoria;
    }

    public void setCreditos(float creditos) {
        this.creditos = creditos;
    }

    public void setHoraRevision(String horaRevision) {
        this.horaRevision = horaRevision;
    }

    public void setIdAsignatura(int idAsignatura) {
        this.idAsignatura = idAsignatura;
    }

    /**
     * Replaces the built key; a later buildId overwrites it again.
     */
    public void setIdCalificacion(String idCalificacion) {
        this.idCalificacion = idCalificacion;
    }

    public void setIdExp(int idExp) {
        this.idExp = idExp;
    }

    public void setLugarRevision(String lugarRevision) {
        this.lugarRevision = lugarRevision;
    }

    public void setNota(float nota) {
        this.nota = nota;
    }

    public void setNumConvocatoria(int numConvocatoria) {
        this.numConvocatoria = numConvocatoria;
    }

    public void setPresentaExamen(boolean presentaExamen) {
        this.presentaExamen = presentaExamen;
    }

    public void setProvisional(boolean provisional) {
        this.provisional = provisional;
    }

    public void setSemestre(int semestre) {
        this.semestre = semestre;
    }

    public void setSuperada(boolean superada) {
        this.superada = superada;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeRevision(long timeRevision) {
        this.timeRevision = timeRevision;
    }

    public void setTipoAsignatura(String tipoAsignatura) {
        this.tipoAsignatura = tipoAsignatura;
    }

    @Override
    public String toString() {
        // Only the key, subject, mark and status flags are printed; nota prints in Java's float
        // form, for example 7.5.
        return "Calificacion{idCalificacion='" + idCalificacion + "', asignatura='" + asignatura
                + "', nota=" + nota + ", provisional=" + provisional + ", superada=" + superada + '}';
    }
}
