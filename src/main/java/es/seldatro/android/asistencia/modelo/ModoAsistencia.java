/*
 * Lists the three attendance modes with stable integer codes. A static map from code to constant
 * is built once at class initialisation. valueOf(int) looks the code up there and returns null for
 * unknown codes such as 3.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum ModoAsistencia {
    MODO_ASISTENCIA_DESCONOCIDO(0),
    MODO_ASISTENCIA_PRESENCIAL(1),
    MODO_ASISTENCIA_A_DISTANCIA(2);

    private int value;

    private static Map<Integer, ModoAsistencia> map = new HashMap<>();

    ModoAsistencia(int value) {
        this.value = value;
    }

    static {
        // Runs after all constants exist, so every code maps to its constant.
        for (ModoAsistencia modoAsistencia : ModoAsistencia.values()) {
            map.put(modoAsistencia.value, modoAsistencia);
        }
    }

    public static ModoAsistencia valueOf(int modoAsistencia) {
        return map.get(modoAsistencia);
    }

    public int getValue() {
        return value;
    }
}
