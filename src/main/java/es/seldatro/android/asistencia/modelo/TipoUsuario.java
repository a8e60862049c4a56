/*
 * Lists user roles with integer codes 0 and 1, plus a lookup from code to constant through a map
 * built once at class initialisation.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum TipoUsuario {
  USUARIO_ORGANIZADOR(0),
  USUARIO_ASISTENTE(1);

  private int value;

  private static Map<Integer, TipoUsuario> map = new HashMap<Integer, TipoUsuario>();
  static {
    for (TipoUsuario val : TipoUsuario.values()) {
      map.put(val.value, val);
    }
  }

  /**
   * Any code other than 0 or 1 yields null rather than throwing.
   */
  public static TipoUsuario valueOf(int value) {
    return map.get(value);
  }

  private TipoUsuario(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
