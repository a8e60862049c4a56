/*
 * Holds the data of one attendance mark request: attendance type, origin, location, document,
 * notes and mode. The default constructor fills in type, origin and mode, and a copy constructor
 * duplicates a request. The copy gets its own Ubicacion, so setters called on the copy's location
 * do not reach the source; the other fields are shared references or enum values.
 */
package es.seldatro.android.asistencia.modelo;

public class SolicitudMarcaje {
	private String origen;
	private TipoAsistencia tipoAsistencia;
	private Ubicacion ubicacion;
	private String documento;
	private String notasAsistencia;
	private ModoAsistencia modo;

	/**
	 * Defaults are normal attendance, origin "ANDROID" and in-person mode; location, document and
	 * notes stay null until they are set.
	 */
	public SolicitudMarcaje() {
		setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);
		setOrigen("ANDROID");
		setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
	}

	public SolicitudMarcaje(SolicitudMarcaje mSolicitudMarcaje) {
		origen = mSolicitudMarcaje.origen;
		tipoAsistencia = mSolicitudMarcaje.tipoAsistencia;
		// A null location stays null instead of being passed to the Ubicacion copy constructor,
		// which reads the fields of its argument.
		ubicacion = (mSolicitudMarcaje.ubicacion == null) ? null : new Ubicacion(mSolicitudMarcaje.ubicacion);
		documento = mSolicitudMarcaje.documento;
		notasAsistencia = mSolicitudMarcaje.notasAsistencia;
		modo = mSolicitudMarcaje.modo;
	}

	public TipoAsistencia getTipoAsistencia() {
	    return tipoAsistencia;
	}

	public void setTipoAsistencia(TipoAsistencia tipoAsistencia) {
	    this.tipoAsistencia = tipoAsistencia;
	}

	public String getDocumento() {
	    return documento;
	}

	public void setDocumento(String documento) {
	    this.documento = documento;
	}

	public Ubicacion getUbicacion() {
        return ubicacion;
    }

    /**
     * Stores the given object itself rather than a copy, so later changes to it show up in this
     * request.
     */
    public void setUbicacion(Ubicacion ubicacion) {
        this.ubicacion = ubicacion;
    }

	public String getOrigen() {
	    return origen;
	}

	public void setOrigen(String origen) {
	    this.origen = origen;
	}

	public String getNotasAsistencia() {
	    return notasAsistencia;
	}

	public void setNotasAsistencia(String notas) {
	    this.notasAsistencia = notas;
	}

	public ModoAsistencia getModoAsistencia() {
	    return modo;
	}

	public void setModoAsistencia(ModoAsistencia modo) {
	    this.modo = modo;
	}


}
