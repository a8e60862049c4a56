package es.seldatro.android.asistencia.room.objects;

import java.util.Date;

/**
 * Attendance record row; sincronizado starts true, so a record counts as sent unless code clears
 * it.
 */
public class RegistroAsistenciaDB
{
    public Long id;

    public String userId;
    public String eventId;
    public String nombreTopic;
    public String idTopic;
    public int tipoOrigenTopic;
    public String horaInicio;
    public String horaFin;
    public float exactitud;
    public String observaciones;
    public double latitud;
    public double longitud;
    public Date fecha;
    // Fecha en la que se tomó la ubicación
    public Date fechaUbicacion;
    public boolean hayUbicacion;
    public int tipoUsuario;
    // Tipo de asistente
    public int tipoAsistente;
    // Modo en el que se tomó la asistencia
    public int modo;
    // Si el registro se pudo enviar o ser completados sus datos
    public boolean sincronizado = true;
    // Info relativa al tipo
    public String info;
    public int tipo;
}
