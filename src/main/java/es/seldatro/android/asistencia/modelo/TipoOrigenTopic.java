/*
 * Lists where a topic can come from, each with an integer code; a static map filled from values()
 * at class load turns codes back into constants.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum TipoOrigenTopic {
  TOPIC_ORIGEN_BACKEND(0),
  TOPIC_ORIGEN_APP_ASISTENCIA(1);

  private int value;

  private static Map<Integer, TipoOrigenTopic> map = new HashMap<Integer, TipoOrigenTopic>();
  static {
    for (TipoOrigenTopic val : TipoOrigenTopic.values()) {
      map.put(val.value, val);
    }
  }

  /**
   * Gives null for an unknown code such as 2; code 0 is TOPIC_ORIGEN_BACKEND, which TopicBase uses
   * as its default.
   */
  public static TipoOrigenTopic valueOf(int value) {
    return map.get(value);
  }

  private TipoOrigenTopic(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
