/*
 * Lists the kinds of attendance mark; SolicitudMarcaje starts with ASISTENCIA_NORMAL.
 */
package es.seldatro.android.asistencia.modelo;

public enum TipoAsistencia {
	ASISTENCIA_NORMAL,
	ASISTENCIA_MANUAL,
	ASISTENCIA_BLE,
	ASISTENCIA_QR,
	ASISTENCIA_EXTERNA
}
