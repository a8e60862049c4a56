package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of every row item; wraps an ISucesoDiario and tracks whether its card is swiped open.
 */
public abstract class SucesoDiarioItem implements ISucesoDiarioItem {

    /**
     * Shared counter across all subclasses, so ids are unique within the process, never reused,
     * and start at 0.
     */
    final static private AtomicLong mAutoId = new AtomicLong(0);

    final private long mId;
    ISucesoDiario mSucesoDiario;
    protected boolean mPinned;

    SucesoDiarioItem(ISucesoDiario sucesoDiario) {
        // getAndIncrement keeps ids unique even when items are built on different threads.
        this.mId = mAutoId.getAndIncrement();
        this.mSucesoDiario = sucesoDiario;
        // Every new item starts with its card closed.
        this.mPinned = false;
    }

    public long getId() {
        return mId;
    }

    /**
     * Método que indica si la tarjeta está deslizada hacia la izquierda
     * @return boolean que indica si la tarjeta está deslizada hacia la izquierda
     */
    public boolean estaEnclavijada(){
        return mPinned;
    }

    /**
     * Método que establece el estado de la tarjeta deslizada hacia la izquierda
     * @param pin boolean que indica si la tarjeta está deslizada a la izquierda
     */
    public void setPinned(boolean pin) {
        mPinned = pin;
    }

    @Override
    public Topic getActividad(){
        return mSucesoDiario.getActividad();
    }

    @Override
    public boolean tieneHorario() {
        return mSucesoDiario.tieneHorario();
    }

    @Override
    public Suceso getSuceso() {
        return mSucesoDiario.getSuceso();
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        return mSucesoDiario.getRegistroAsistencia();
    }

    /**
     * Método que establece la visibilidad de los botones que deben mostrarse al deslizar
     * @param holder ViewHolder del RecyclerView que contiene el HolderViewer
     */
    public abstract void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder);

    /**
     * Método que establece la apariencia del elemento para la versión no plana del calendario
     * @param holder ViewHolder del RecyclerView que contiene el HolderViewer
     */
    public abstract void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder);

    /**
     * Método que establece la apariencia del elemento para la versión plana del calendario
     * @param holder ViewHolder del RecyclerView que contiene el HolderViewer
     */
    public abstract void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder);

}
