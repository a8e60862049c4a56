package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interactor para realizar la consulta de un grupo de eventos
 */
public class ConsultarGrupoEventos {

    protected static final String TAG = "Asistencia";

    private final ClienteBackendAsistencia mClienteBackend;
    private final MutableLiveData<Resource<List<EventInfoBase>>> mEventosAsistencia;

    private List<EventInfoBase> mEventosConsultados;
    private Object mLock;
    private AtomicBoolean mConsultaEnMarcha;
    private boolean mEventoRecibido;
    private int mNumeroEventosConsulta;

    /**
     * Crea una instancia del {@link ConsultarGrupoEventos}
     * @param repositorio se usa para acceder al {@link ClienteBackendAsistencia}
     */
    public ConsultarGrupoEventos(Repositorio repositorio) {
        mClienteBackend = repositorio.getClienteBackend();
        mEventosAsistencia = new MutableLiveData<>();
        mLock = new Object();
        mConsultaEnMarcha = new AtomicBoolean(false);
    }

    /**
     * Obtiene el objeto observable sobre el que notificar el estado de la consulta del grupo de
     * eventos
     * @return el objeto observable para la lista de eventos de asistencia
     */
    public LiveData<Resource<List<EventInfoBase>>> obtenerEventosObservables() {
        return mEventosAsistencia;
    }

    /**
     * Realiza la consulta de los códigos de verificación de los eventos de asistencia
     * @param idsEventos identificadores de los eventos a consultar
     */
    public void consultarCodigosAsistencia(List<String> idsEventos) {
        // Only one group query runs at a time; a call made while another is running returns
        // without doing anything or publishing anything.
        if (!mConsultaEnMarcha.compareAndSet(false, true)) {
            Log.d(TAG, "Hay una consulta en progreso. Es necesario esperar");
            return;
        }
        // Stored for the query but not read again; the loop below waits once per id instead.
        mNumeroEventosConsulta = idsEventos.size();
        mEventosConsultados = new ArrayList<>();
        mEventosAsistencia.postValue(Resource.loading(null));
        // Requests are sent one at a time: each waits for its listener to notify before the next
        // starts. This blocks the calling thread, so it must not run on the main thread.
        for (String idEvento : idsEventos) {
            synchronized (mLock) {
                mEventoRecibido = false;
            }
            consultarEventoEnBackend(idEvento);
            try {
                // A notify that arrives before this wait begins is recorded in mEventoRecibido,
                // so the loop does not wait for it again.
                synchronized (mLock) {
                    while (!mEventoRecibido) {
                        mLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "Se ha interrumpido la consulta de eventos");
                mEventosAsistencia.postValue(Resource.error(e.getMessage(), null));
                mConsultaEnMarcha.set(false);
                return;
            }
        }
        Log.d(TAG, "Se han consultado todos los eventos. Se devuelven los resultados");
        // Failed events are left out of the list, so three ids with one error give a success
        // holding two events.
        mEventosAsistencia.postValue(Resource.success(mEventosConsultados));
        mConsultaEnMarcha.set(false);
    }

    // Consultar evento en el backend para obtener su código de verificación
    private void consultarEventoEnBackend(String idEvento) {
        mClienteBackend.setGetEventTaskListener(crearGetEventListener());
        mClienteBackend.doGetEventAsync(idEvento, true);
    }

    // Crear un listener que añade los resultados a una lista y despierta al hilo que espera
    // cada consulta
    private IGetEventTask.Listener crearGetEventListener() {
        return new IGetEventTask.Listener() {
            @Override
            public void onGetEventCompleted(EventNetwork evento) {
                Log.d(TAG, "Consultado correctamente un evento de asistencia");
                EventInfoBase eventoBase = EventInfoMapper.convertirEventoBaseDeBackend(evento);
                // The list is added to under the lock because the waiting thread reads it after
                // being woken.
                synchronized (mLock) {
                    mEventosConsultados.add(eventoBase);
                    mEventoRecibido = true;
                    mLock.notify();
                }
            }

            @Override
            public void onGetEventError(ErrorResponse errorResponse) {
                Log.e(TAG, "Error al consultar un evento de asistencia");
                // Wakes the waiting thread anyway so one failure does not stop the remaining
                // queries.
                synchronized (mLock) {
                    mEventoRecibido = true;
                    mLock.notify();
                }
            }
        };
    }
}
