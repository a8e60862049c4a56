/*
 * Holds one Titulo with the code and description of its request status. It offers getters only,
 * and no constructor or setter sets the fields, so each getter returns null until the fields are
 * filled from outside this class's code.
 */
package org.dratalia.mobile.titulos.mvp.model;

/**
 * A degree title of the student and the status of its request.
 */
public class Titulo {

    private String idExpediente;
    private String codEstudio;
    private String codEstudioMEC;
    private String codTitulo;
    private String desTitulo;
    private String tipoTitulo;
    private String especialidad;
    private String codSituacionSolicitud;
    private String descSituacionSolicitud;

    public String getCodEstudio() {
        return codEstudio;
    }

    public String getCodEstudioMEC() {
        return codEstudioMEC;
    }

    public String getCodSituacionSolicitud() {
        return codSituacionSolicitud;
    }

    public String getCodTitulo() {
        return codTitulo;
    }

    public String getDesTitulo() {
        return desTitulo;
    }

    public String getDescSituacionSolicitud() {
        return descSituacionSolicitud;
    }

    public String getEspecialidad() {
        return especialidad;
    }

    public String getIdExpediente() {
        return idExpediente;
    }

    public String getTipoTitulo() {
        return tipoTitulo;
    }
}
