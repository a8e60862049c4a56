/*
 * Holds a latitude, longitude, fix time and horizontal accuracy, filled from an Android Location,
 * copied from another Ubicacion or set field by field. Every path that stores or returns the Date
 * clones it, so no caller shares the mutable Date with this object.
 */
package es.seldatro.android.qractivation.location;

import android.location.Location;

import java.util.Date;

/**
 * Entity object que contiene la información mínima para la recuperación de la localización
 * geográfica de un usuario.
 */
public class Ubicacion {
    private double mLatitud;
    private double mLongitud;
    /**
     * Null after the no-argument constructor until setFecha is called; the getter and the copy
     * constructor pass that null through.
     */
    private Date mFecha;
    private float mExactitud;


    public Ubicacion() {
    }

    public Ubicacion(Location location) {
        this.mLatitud = location.getLatitude();
        this.mLongitud = location.getLongitude();
        // Location.getTime() is milliseconds since the epoch, which is the unit the Date
        // constructor expects.
        this.mFecha = new Date(location.getTime());
        this.mExactitud = location.getAccuracy();
    }

    public Ubicacion(Ubicacion ubicacion) {
        this.mLatitud = ubicacion.mLatitud;
        this.mLongitud = ubicacion.mLongitud;
        this.mFecha = ubicacion.mFecha == null ? null : (Date)ubicacion.mFecha.clone();
        this.mExactitud = ubicacion.mExactitud;
    }

    public double getLatitud() {
        return mLatitud;
    }

    public double getLongitud() {
        return mLongitud;
    }

    public Date getFecha() {
        return mFecha == null ? null : (Date)mFecha.clone();    }

    public float getExactitudHorizontal() {
        return mExactitud;
    }

    public void setLatitud(double latitud) {
        this.mLatitud = latitud;
    }

    public void setLongitud(double longitud) {
        this.mLongitud = longitud;
    }

    public void setFecha(Date fecha) {
        this.mFecha = fecha == null ? null : (Date)fecha.clone();
    }

    public void setExactitudHorizontal(float exactitudHorizontal) {
        this.mExactitud = exactitudHorizontal;
    }
}
