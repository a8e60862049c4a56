/*
 * Row kinds with the integer codes the adapter uses as view types. A static table, built when the
 * class loads, maps each code back to its constant.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import java.util.HashMap;
import java.util.Map;

public enum TipoItemLista {
    ITEM_LISTA_CABECERA(0),
    ITEM_LISTA_NORMAL(1);

    private int value;
    private static Map<Integer, TipoItemLista> map = new HashMap<>();

    TipoItemLista(int value) {
        this.value = value;
    }

    static {
        for (TipoItemLista tipoItemLista : TipoItemLista.values()) {
            map.put(tipoItemLista.value, tipoItemLista);
        }
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static TipoItemLista valueOf(int numero) {
        return map.get(numero);
    }

    public int getValue() {
        return value;
    }
}
