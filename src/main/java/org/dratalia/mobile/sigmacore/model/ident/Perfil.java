/*
 * A mutable profile bean: its key and description, whether the user is identified in it, whether
 * it is available, the last known service, and its list of services.
 */
package org.dratalia.mobile.sigmacore.model.ident;

import java.util.List;

/**
 * A profile of the user (student, teacher...) with the services it gives access to.
 */
public class Perfil {

    private String clavePerfil;
    private String descripcionPerfil;
    private boolean identificado;
    /**
     * These two fields have setters but no getters in this class; here only toString reads them.
     */
    private boolean available;
    private String ultimoServicioConocido;
    /**
     * The getter returns this list object itself, so changes made through it change the profile.
     */
    private List<Servicio> servicios;

    public String getClavePerfil() {
        return clavePerfil;
    }

    public String getDescripcionPerfil() {
        return descripcionPerfil;
    }

    public List<Servicio> getServicios() {
        return servicios;
    }

    public boolean isIdentificado() {
        return identificado;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setClavePerfil(String clavePerfil) {
        this.clavePerfil = clavePerfil;
    }

    public void setDescripcionPerfil(String descripcionPerfil) {
        this.descripcionPerfil = descripcionPerfil;
    }

    public void setIdentificado(boolean identificado) {
        this.identificado = identificado;
    }

    public void setServicios(List<Servicio> servicios) {
        this.servicios = servicios;
    }

    public void setUltimoServicioConocido(String ultimoServicioConocido) {
        this.ultimoServicioConocido = ultimoServicioConocido;
    }

    @Override
    public String toString() {
        // Leaves out descripcionPerfil; each service prints through its own toString.
        return "Perfil{clavePerfil='" + clavePerfil + "', identificado=" + identificado
                + ", available=" + available + ", ultimoServicioConocido='" + ultimoServicioConocido
                + "', servicios=" + servicios + '}';
    }
}
