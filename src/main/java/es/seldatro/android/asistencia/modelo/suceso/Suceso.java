/*
 * Holds a weekly time slot for a topic: start and end times, the days of the week it applies to
 * and a free-text note, plus the parent topic and its id. The default constructor derives a
 * one-hour slot from the current clock time. The copy constructor duplicates the dates and the day
 * list so the copy can be edited apart from the source. comprobarSiHorarioCoincide combines the
 * shared-day test of hayElementosComunes with the time overlap test of
 * estaHorarioDentroDeIntervalo and reports a clash by throwing ColisionHorariosException.
 */
package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.visor.ColisionHorariosException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Suceso {

    private Long id;
    public Long topicId;
    private Topic topicPadre;
    private Date horaInicio;
    private Date horaFin;
    private List<String> diasSemana;
    private String info;

    /**
     * Only the current hour and minute are kept, added onto epoch millis 0, so the date part is
     * fixed and only the time of day matters. For example, at 14:35 the start is epoch plus 14h35m
     * and the end is one hour later. The day list defaults to a single "L" in an immutable
     * singleton list.
     */
    public Suceso() {
        Calendar cal = Calendar.getInstance();
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);

        cal.setTimeInMillis(0);
        cal.add(Calendar.HOUR_OF_DAY, h);
        cal.add(Calendar.MINUTE, m);
        this.horaInicio = cal.getTime();
        cal.add(Calendar.HOUR_OF_DAY, 1);
        this.horaFin = cal.getTime();
        this.diasSemana = Collections.singletonList("L");
        this.info = "";
    }

    public Suceso(Date horaInicio, Date horaFin, List<String> diasSemana, String info) {

        this.horaInicio = (horaInicio == null ? null : horaInicio);
        this.horaFin = (horaInicio == null ? null : horaFin);
        this.diasSemana = diasSemana;
        this.info = info;
    }

    /**
     * Copia segura
     */
    public Suceso(Suceso suceso) {
        // setTopicPadre calls getId on the topic, so it is only called when there is a parent
        // topic.
        this.id = suceso.id;
        // topicId is copied even when there is no parent topic, so getTopicPadreId can return an
        // id while getTopicPadre returns null. The source's diasSemana must not be null, because
        // addAll reads it.
        this.topicId = suceso.topicId;
        if (suceso.getTopicPadre() != null) {
            setTopicPadre(suceso.getTopicPadre());
        }

        // The Dates are cloned because Date is mutable, so changing a time on the copy leaves the
        // source untouched. The parent Topic itself is shared, not cloned.
        this.horaInicio = (suceso.horaInicio == null ? null : (Date) suceso.horaInicio.clone());
        this.horaFin = (suceso.horaFin == null ? null : (Date) suceso.horaFin.clone());

        diasSemana = new ArrayList<>();
        diasSemana.addAll(suceso.diasSemana);
        this.info = suceso.info;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getHoraInicio() {
        return horaInicio == null ? null : horaInicio;
    }

    public void setHoraInicio(Date horaInicio) {
        this.horaInicio = (horaInicio == null ? null : horaInicio);
    }

    public Date getHoraFin() {
        return horaFin == null ? null : horaFin;
    }

    public void setHoraFin(Date horaFin) {
        this.horaFin = (horaFin == null ? null : horaFin);
    }

    public void setHoraInicioFin(Date horaInicio, Date horaFin) {
        if (horaInicio.compareTo(horaFin) >= 0) {
            throw new IllegalArgumentException("La hora de inicio no puede ser mayor que la hora del fin de la actividad");
        }
        this.horaInicio = (horaInicio == null ? null : horaInicio);
        this.horaFin = (horaInicio == null ? null : horaFin);
    }

    public List<String> getDiasSemana() {
        return diasSemana;
    }

    public void setDiasSemana(List<String> diasSemana) {
        this.diasSemana = diasSemana;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Long getTopicPadreId() {
        return topicId;
    }


    public Topic getTopicPadre() {
        return topicPadre;
    }

    /**
     * Keeps topicId in step with the topic object. Because the method is final, the copy
     * constructor's call always runs this body.
     */
    public final void setTopicPadre(Topic topicPadre) {
        this.topicId = topicPadre.getId();
        this.topicPadre = topicPadre;
    }

    /**
     * Comprueba si un horario se superpone con otro en algún día común.
     * Si es así lanza una excepción con el topic de este horario.
     */
    public void comprobarSiHorarioCoincide(Suceso otroSuceso) {
        // Two slots clash only if they share a day and their times overlap. The exception carries
        // this slot's parent topic, which is null if none was set.
        if (hayElementosComunes(this.diasSemana, otroSuceso.getDiasSemana())) {
            if(estaHorarioDentroDeIntervalo(otroSuceso, this.horaInicio, this.horaFin)) {
                throw new ColisionHorariosException(getTopicPadre());
            }
        }
    }

    /**
     * Devuelve true si las colecciones tienen algún elemento común.
     */
    private static boolean hayElementosComunes(List<String> elementosA, List<String> elementosB) {
        // contains compares with equals. An empty list on either side means there are no shared
        // days, so there is no clash.
        for(String elemA : elementosA) {
            if (elementosB.contains(elemA)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Comprueba si hora de inicio y de fin de un horario está en otro intervalo.
     * Usar para saber si se pisan los udm.
     */
    public static boolean estaHorarioDentroDeIntervalo (Suceso unUdm, Date horaIni, Date horaFin) {

        // The other slot starts at or before horaIni and ends after it. For example, an interval
        // of 10:00-11:00 and another slot of 09:30-10:15 match here.
        boolean colisionIniIni = (unUdm.getHoraInicio().compareTo(horaIni) <= 0 &&
                unUdm.getHoraFin().compareTo(horaIni) > 0);
        // The other slot lies wholly inside [horaIni, horaFin].
        boolean colisionIniFin = (unUdm.getHoraInicio().compareTo(horaIni) >= 0 &&
                unUdm.getHoraFin().compareTo(horaFin) <= 0);
        // The other slot starts before horaFin and ends after it. For example, 10:00-11:00 against
        // 10:30-12:00 matches only here. Back-to-back slots such as 09:00-10:00 fail all three
        // tests, so they do not collide.
        boolean colisionFinFin = (unUdm.getHoraInicio().compareTo(horaFin) < 0 &&
                unUdm.getHoraFin().compareTo(horaFin) > 0);

        if (colisionIniIni || colisionIniFin || colisionFinFin) {
            return true;
        } else {
            return false;
        }
    }
}
