/*
 * Pairs an event type with an attendance record; both are held by reference and set through the
 * public setters.
 */
package es.seldatro.android.asistencia.modelo;

public class AperturaEvento {
    private RegistroAsistencia registroAsistencia;
    private TipoEvento tipoEvento;

    //***********************************************
    // Constructor
    //***********************************************

    public AperturaEvento(TipoEvento tipoEvento, RegistroAsistencia registroAsistencia) {
        // The constructor goes through the setters, so any logic later added to them also runs on
        // construction.
        this.setTipoEvento(tipoEvento);
        this.setRegistroAsistencia(registroAsistencia);
    }

    public RegistroAsistencia getRegistroAsistencia() {
        return registroAsistencia;
    }

    public void setRegistroAsistencia(RegistroAsistencia registroAsistencia) {
        this.registroAsistencia = registroAsistencia;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }
}
