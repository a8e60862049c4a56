/*
 * Lists the kinds of event: normal, manual or external.
 */
package es.seldatro.android.asistencia.modelo;

public enum TipoEvento {
  EVENTO_NORMAL,
  EVENTO_MANUAL,
  EVENTO_EXTERNO
}
