/*
 * Holds a twelve-part key as nullable Integer fields with getters and setters, and gives it value
 * semantics: two instances with the same field values compare equal, hash alike and print alike.
 * EncuestasClient.requestDetail turns one into JSON with Gson for the detail request. The detail
 * success event keeps the same instance alongside the reply. Implementing Serializable lets the
 * key travel in serialized form.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;

public class EncuestaId implements Serializable {
    /**
     * All twelve fields are boxed and start as null. equals, hashCode and toString each read every
     * one of them, so a field added here must be added to all three to keep equal keys hashing
     * alike.
     */
    private Integer qgruEqId;
    private Integer qgruCentro;
    private Integer qgruEtapa;
    private Integer qgruDniiId;
    private Integer centroAlu;
    private Integer planAlu;
    private Integer grplPlan;
    private Integer qgruGAsignatura;
    private Integer qgruGTipgrup;
    private Integer qgruGCentro;
    private Integer qgruGSemestre;
    private Integer qgruGCodgrup;

    public Integer getQgruEqId() {
        return qgruEqId;
    }

    public void setQgruEqId(Integer qgruEqId) {
        this.qgruEqId = qgruEqId;
    }

    public Integer getQgruCentro() {
        return qgruCentro;
    }

    public void setQgruCentro(Integer qgruCentro) {
        this.qgruCentro = qgruCentro;
    }

    public Integer getQgruEtapa() {
        return qgruEtapa;
    }

    public void setQgruEtapa(Integer qgruEtapa) {
        this.qgruEtapa = qgruEtapa;
    }

    public Integer getQgruDniiId() {
        return qgruDniiId;
    }

    public void setQgruDniiId(Integer qgruDniiId) {
        this.qgruDniiId = qgruDniiId;
    }

    public Integer getCentroAlu() {
        return centroAlu;
    }

    public void setCentroAlu(Integer centroAlu) {
        this.centroAlu = centroAlu;
    }

    public Integer getPlanAlu() {
        return planAlu;
    }

    public void setPlanAlu(Integer planAlu) {
        this.planAlu = planAlu;
    }

    public Integer getGrplPlan() {
        return grplPlan;
    }

    public void setGrplPlan(Integer grplPlan) {
        this.grplPlan = grplPlan;
    }

    public Integer getQgruGAsignatura() {
        return qgruGAsignatura;
    }

    public void setQgruGAsignatura(Integer qgruGAsignatura) {
        this.qgruGAsignatura = qgruGAsignatura;
    }

    public Integer getQgruGTipgrup() {
        return qgruGTipgrup;
    }

    public void setQgruGTipgrup(Integer qgruGTipgrup) {
        this.qgruGTipgrup = qgruGTipgrup;
    }

    public Integer getQgruGCentro() {
        return qgruGCentro;
    }

    public void setQgruGCentro(Integer qgruGCentro) {
        this.qgruGCentro = qgruGCentro;
    }

    public Integer getQgruGSemestre() {
        return qgruGSemestre;
    }

    public void setQgruGSemestre(Integer qgruGSemestre) {
        this.qgruGSemestre = qgruGSemestre;
    }

    public Integer getQgruGCodgrup() {
        return qgruGCodgrup;
    }

    public void setQgruGCodgrup(Integer qgruGCodgrup) {
        this.qgruGCodgrup = qgruGCodgrup;
    }

    /**
     * Prints every field by name, with null fields shown as the text null.
     */
    @Override
    public String toString() {
        return "EncuestaId{" +
                "qgruEqId=" + qgruEqId +
                ", qgruCentro=" + qgruCentro +
                ", qgruEtapa=" + qgruEtapa +
                ", qgruDniiId=" + qgruDniiId +
                ", centroAlu=" + centroAlu +
                ", planAlu=" + planAlu +
                ", grplPlan=" + grplPlan +
                ", qgruGAsignatura=" + qgruGAsignatura +
                ", qgruGTipgrup=" + qgruGTipgrup +
                ", qgruGCentro=" + qgruGCentro +
                ", qgruGSemestre=" + qgruGSemestre +
                ", qgruGCodgrup=" + qgruGCodgrup +
                '}';
    }

    /**
     * Compares by exact runtime class, so a subclass instance is never equal to a plain EncuestaId
     * even with identical fields. After that, each field must match in declaration order, and the
     * first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EncuestaId id = (EncuestaId) o;

        // A null field matches only a null field on the other side. A non-null one is compared
        // with Integer.equals, so values are compared by number, not by reference.
        if (qgruEqId != null ? !qgruEqId.equals(id.qgruEqId) : id.qgruEqId != null) return false;
        if (qgruCentro != null ? !qgruCentro.equals(id.qgruCentro) : id.qgruCentro != null) return false;
        if (qgruEtapa != null ? !qgruEtapa.equals(id.qgruEtapa) : id.qgruEtapa != null) return false;
        if (qgruDniiId != null ? !qgruDniiId.equals(id.qgruDniiId) : id.qgruDniiId != null) return false;
        if (centroAlu != null ? !centroAlu.equals(id.centroAlu) : id.centroAlu != null) return false;
        if (planAlu != null ? !planAlu.equals(id.planAlu) : id.planAlu != null) return false;
        if (grplPlan != null ? !grplPlan.equals(id.grplPlan) : id.grplPlan != null) return false;
        if (qgruGAsignatura != null ? !qgruGAsignatura.equals(id.qgruGAsignatura) : id.qgruGAsignatura != null)
            return false;
        if (qgruGTipgrup != null ? !qgruGTipgrup.equals(id.qgruGTipgrup) : id.qgruGTipgrup != null) return false;
        if (qgruGCentro != null ? !qgruGCentro.equals(id.qgruGCentro) : id.qgruGCentro != null) return false;
        if (qgruGSemestre != null ? !qgruGSemestre.equals(id.qgruGSemestre) : id.qgruGSemestre != null) return false;
        return qgruGCodgrup != null ? qgruGCodgrup.equals(id.qgruGCodgrup) : id.qgruGCodgrup == null;

    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 step; a null
     * field adds 0 and int overflow simply wraps. Because the fields have setters, changing one
     * after the key is stored in a hash-based collection changes this value, and the entry can no
     * longer be found by it.
     */
    @Override
    public int hashCode() {
        int result = qgruEqId != null ? qgruEqId.hashCode() : 0;
        result = 31 * result + (qgruCentro != null ? qgruCentro.hashCode() : 0);
        result = 31 * result + (qgruEtapa != null ? qgruEtapa.hashCode() : 0);
        result = 31 * result + (qgruDniiId != null ? qgruDniiId.hashCode() : 0);
        result = 31 * result + (centroAlu != null ? centroAlu.hashCode() : 0);
        result = 31 * result + (planAlu != null ? planAlu.hashCode() : 0);
        result = 31 * result + (grplPlan != null ? grplPlan.hashCode() : 0);
        result = 31 * result + (qgruGAsignatura != null ? qgruGAsignatura.hashCode() : 0);
        result = 31 * result + (qgruGTipgrup != null ? qgruGTipgrup.hashCode() : 0);
        result = 31 * result + (qgruGCentro != null ? qgruGCentro.hashCode() : 0);
        result = 31 * result + (qgruGSemestre != null ? qgruGSemestre.hashCode() : 0);
        // Example: with only qgruGSemestre = 2 and qgruGCodgrup = 5 set, every earlier step leaves
        // 0, the semester step gives 2 and this one gives 31 * 2 + 5 = 67. A key with all fields
        // null hashes to 0.
        result = 31 * result + (qgruGCodgrup != null ? qgruGCodgrup.hashCode() : 0);
        return result;
    }
}
