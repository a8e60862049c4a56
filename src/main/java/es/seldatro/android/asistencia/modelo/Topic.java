/*
 * Models a topic with a database id, an optional date range, a sync flag, an edit time and a list
 * of Suceso entries that each get this topic as parent. Overlap checks run in two steps.
 * esActividadCoincidenteEnTiempo first compares the date ranges of two topics. Only if those may
 * overlap does comprobarSiAlgunHorarioCoincide pair each Suceso here with each Suceso of the
 * other, leaving the actual comparison to Suceso.comprobarSiHorarioCoincide. Recording an edit
 * time marks the topic as not synchronised.
 */
package es.seldatro.android.asistencia.modelo;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Topic extends TopicBase {
    private Long id;
    private Date fechaInicio;
    private Date fechaFin;
    private boolean sincronizado;
    private Date editTime;
    private List<Suceso> sucesos;

    public Topic() {
        super();
        // A new topic starts as synchronised with an empty, non-null list, so loops over sucesos
        // need no null check.
        sincronizado = true;
        sucesos = new ArrayList<Suceso>();
    }

    /**
     * Non-null dates are cloned and each Suceso is rebuilt through its copy constructor, so the
     * two topics hold separate lists; editTime is the same Date object in both.
     */
    public Topic(Topic topic) {
        super(topic);
        this.id = topic.id;
        if (topic.fechaInicio != null)
            this.fechaInicio = (Date)topic.fechaInicio.clone();
        if (topic.fechaFin != null)
            this.fechaFin = (Date)topic.fechaFin.clone();
        this.sincronizado = topic.sincronizado;
        this.editTime = topic.editTime;

        sucesos = new ArrayList<Suceso>();
        for (Suceso suceso : topic.sucesos) {
            sucesos.add(new Suceso(suceso));
        }
    }

    /**
     * Dates are stored as given, not cloned, and setSucesos links each entry back to this topic.
     */
    public Topic(Long id, String idTopic, String nombre, String info, TipoOrigenTopic tipoOrigen, Date fechaInicio, Date fechaFin, List<Suceso> sucesos) {
        super(idTopic, nombre, info, tipoOrigen);
        this.id = id;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        this.sincronizado = true;
        setSucesos(sucesos);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    /**
     * Rejects only a start strictly after the end; equal dates, or either date null, are accepted.
     * For example, 10:00 to 09:00 throws, while 10:00 to 10:00 passes.
     */
    public void setFechas(Date fechaInicio, Date fechaFin) {
        if (fechaInicio != null && fechaFin != null && fechaInicio.compareTo(fechaFin) > 0) {
            throw new IllegalArgumentException();
        }
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
    }

    public boolean tieneFechasDefinidas() {
        return (fechaInicio != null) && (fechaFin != null);
    }

    public boolean getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    /**
     * Setting an edit time, even null, clears the sync flag; on an existing topic only
     * setSincronizado sets it back to true.
     */
    public void setEditTime(Date editTime) {
        this.sincronizado = false;
        this.editTime = editTime;
    }

    public Date getEditTime() {
        return this.editTime;
    }

    public List<Suceso> getSucesos() {
        return sucesos;
    }

    /**
     * Keeps the caller's list rather than a copy and sets the parent of each entry to this topic;
     * null becomes an empty list, so sucesos is never null. Entries added later through
     * getSucesos() do not get their parent set here.
     */
    public final void setSucesos(List<Suceso> sucesos) {
        if (sucesos != null) {
            this.sucesos = sucesos;
            for (Suceso suceso : this.sucesos) {
                suceso.setTopicPadre(this);
            }
        } else {
            this.sucesos = new ArrayList<Suceso>();
        }
    }

    /**
     * Returns true when either topic lacks a start or an end, so undated topics count as possibly
     * overlapping. With both dated, it checks three cases: the other spans this start, lies inside
     * this range, or spans this end. For example, with this topic at 10–12, an other at 11–13
     * matches the third case, 12–13 matches it too because touching ends count, and 13–14 matches
     * none.
     */
    public boolean esActividadCoincidenteEnTiempo(Topic otroTopic) {
        boolean coincidenciaEnTiempo = true;

        if (otroTopic.tieneFechasDefinidas() && tieneFechasDefinidas()) {
            Date inicioActividad2 = otroTopic.getFechaInicio();
            Date finActividad2 = otroTopic.getFechaFin();

            boolean coincideCompletamenteElOtro = (inicioActividad2.compareTo(this.fechaInicio) <= 0
                    && finActividad2.compareTo(this.fechaInicio) >= 0);

            boolean coincideCompletamenteEsta = (inicioActividad2.compareTo(this.fechaInicio) >= 0
                    && finActividad2.compareTo(this.fechaFin) <= 0);

            boolean finInsidePrimero = (inicioActividad2.compareTo(this.fechaFin) <= 0
                    && finActividad2.compareTo(this.fechaFin) >= 0);

            coincidenciaEnTiempo = coincideCompletamenteElOtro || coincideCompletamenteEsta || finInsidePrimero;
        }

        return coincidenciaEnTiempo;
    }

    /**
     * Compares one Suceso with each Suceso of the other topic; nothing is returned or collected
     * here, so any effect of a match comes from Suceso itself.
     */
    private static void comprobarHorarioSolapadoConActividad(Suceso suceso1, Topic otroTopic) {
        for (Suceso suceso2 : otroTopic.getSucesos()) {
            suceso1.comprobarSiHorarioCoincide(suceso2);
        }
    }
    /**
     * Compares entry pairs only when the date ranges may overlap, making n times m calls for n and
     * m entries.
     */
    public void comprobarSiAlgunHorarioCoincide(Topic otroTopic) {
        if (esActividadCoincidenteEnTiempo(otroTopic)) {
            for (Suceso suceso : this.sucesos) {
                comprobarHorarioSolapadoConActividad(suceso, otroTopic);
            }
        }
    }

    /**
     * Compares the given Suceso with the others in this topic, skipping the one with the same id
     * so an entry is not checked against itself; getId() on each entry here must be non-null.
     */
    public void comprobarSiAlgunHorarioCoincide(Suceso suceso1) {
        for (Suceso suceso2 : this.sucesos) {
            if (!suceso2.getId().equals(suceso1.getId()))
                suceso2.comprobarSiHorarioCoincide(suceso1);
        }
    }
}
