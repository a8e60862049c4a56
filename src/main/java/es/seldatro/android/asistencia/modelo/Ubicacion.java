/*
 * Represents a location point with latitude, longitude, time and horizontal accuracy, built empty,
 * from an Android Location or from another Ubicacion. The date is cloned in the copy constructor,
 * in the getter and in the setter, so no caller holds the Date stored inside.
 */
package es.seldatro.android.asistencia.modelo;

import android.location.Location;

import java.util.Date;

public class Ubicacion {

    private double mLatitud;
    private double mLongitud;
    private Date mFecha;
    private float mExactitud;

    /**
     * Leaves coordinates and accuracy at 0 and the date null.
     */
    public Ubicacion() {

    }

    public Ubicacion(Location location) {
    	mLatitud = location.getLatitude();
    	mLongitud = location.getLongitude();
    	// Location.getTime() gives milliseconds since the epoch, which the Date constructor takes
    	// as is.
    	mFecha = new Date(location.getTime());
    	mExactitud = location.getAccuracy();
    }

    public Ubicacion(Ubicacion location) {
        mLatitud = location.mLatitud;
        mLongitud = location.mLongitud;
        mFecha = (location.mFecha == null) ? null : (Date)location.mFecha.clone();
        mExactitud = location.mExactitud;
    }

    public double getLatitud() {
        return mLatitud;
    }

    public double getLongitud() {
        return mLongitud;
    }

    /**
     * Returns a clone, so changing the returned Date does not alter this location.
     */
    public Date getFecha() {
        return (mFecha == null) ? null : (Date)mFecha.clone();
    }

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
        this.mFecha = (fecha == null) ? null : (Date)fecha.clone();
    }

    public void setExactitudHorizontal(float exactitud) {
        this.mExactitud = exactitud;
    }
}
