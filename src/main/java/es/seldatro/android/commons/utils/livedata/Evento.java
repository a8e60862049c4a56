package es.seldatro.android.commons.utils.livedata;

/**
 * One-shot event published through a LiveData: its content is handed out once, so an observer that
 * subscribes again (e.g. after a configuration change) does not act on it twice.
 */
public class Evento<T> {

    private final T contenido;
    private boolean procesado = false;

    public Evento(T contenido) {
        this.contenido = contenido;
    }

    /**
     * The content the first time it is asked for, null afterwards.
     */
    public T getContenidoSiEventoNoProcesado() {
        if (procesado) {
            return null;
        }
        procesado = true;
        return contenido;
    }
}
