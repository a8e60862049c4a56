/*
 * Lists attendee roles, each tied to an integer code; a static map built once from all constants
 * turns a code back into its role.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum TipoAsistente {
  ASISTENTE_DESCONOCIDO(0),
  ASISTENTE_ORGANIZADOR(1),
  ASISTENTE_NORMAL(2);

  private int value;

  private static Map<Integer, TipoAsistente> map = new HashMap<Integer, TipoAsistente>();
  static {
    for (TipoAsistente val : TipoAsistente.values()) {
      map.put(val.value, val);
    }
  }

  /**
   * Returns null rather than throwing for a code with no constant, for example 3.
   */
  public static TipoAsistente valueOf(int value) {
    return map.get(value);
  }

  private TipoAsistente(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
