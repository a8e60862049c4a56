/*
 * Keeps the day's activities (topics) in step with the backend and publishes the list for a chosen
 * date through one LiveData. Each sync starts on a new thread. Activities not yet synchronized are
 * sent first; if there are none, topics are either fetched from the backend or only reloaded from
 * the local database. Backend replies arrive through listeners, which persist or reload data on
 * another thread and post success or an error. The query date is a shared field read by those
 * threads, so it must be set before a sync starts.
 */
package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.mappers.ConversorBackend
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.task.ILoadTopicsTask
import es.seldatro.android.asistencia.network.task.ISendTopicsTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

import java.util.Date

/**
 * Interactor que lleva la lógica correspondiente a la sincronización de datos con el backend.
 */
class SincronizadorBackend(private val mRepositorio: Repositorio) {
    companion object {
        private const val TAG = "Asistencia"
    }

    /**
     * Date passed to DoReadTopics after each sync; it is forwarded as is, including null.
     */
    private var mFechaConsultaTrasSincro: Date? = null
    private val mClienteBackend: ClienteBackendAsistencia
    /**
     * Receives loading from the public methods, then success or error through postValue from
     * worker threads.
     */
    private val mActividades =
        MutableLiveData<Resource<List<ISucesoDiario>>>()

    /**
     * @return observable para consultar la lista de actividades de un día tras la sincronización.
     */
    fun obtenerActividadesDia(): LiveData<Resource<List<ISucesoDiario>>> {
        return mActividades
    }

    /**
     * Establece la fecha de consulta del día tras la sincronización.
     */
    fun setFechaConsultaTranSincro(fechaConsulta: Date?) {
        mFechaConsultaTrasSincro = fechaConsulta
    }

    /**
     * Inicia la consulta al backend para recibir los horarios de la actividad.
     */
    fun solicitarTopicsAlBackendAsync() {
        // Uses setValue, so this method must be called on the main thread; LiveData throws
        // otherwise.
        mActividades.value = Resource.loading(null)
        // true asks the backend for topics when nothing is pending; the variant below passes false
        // and only rereads the database.
        Thread { sincronizarTopicsConBackend(true) }.start()
    }

    /**
     * Intenta sincronizar los topics (actividades) con el backend
     */
    fun sincronizarTopicsConBackendAsync() {
        mActividades.value = Resource.loading(null)
        Thread { sincronizarTopicsConBackend(false) }.start()
    }

    /**
     * @return Listener que notifica las respuestas del backend a la solicitud de horarios de la
     * actividad.
     */
    private fun crearLoadTopicTaskListener(): ILoadTopicsTask.Listener {
        return object : ILoadTopicsTask.Listener {
            override fun onLoadCompleted(result: List<MemberTopic>?) {
                Log.i(TAG, "Recibidas actividades del servidor correctamente")
                actualizarActividadesDiaAsync(result)
            }

            override fun onLoadError(error: ErrorResponse) {
                Log.e(TAG, "Error al recibir las actividades del servidor")
                actualizarActividadesDiaConErrorAsync(error)
            }
        }
    }

    /**
     * Runs off the listener callback on its own thread, in a fixed order: save the received
     * topics, load from the database, read the activities for the stored date, then post success.
     */
    private fun actualizarActividadesDiaAsync(lista: List<MemberTopic?>?) {
        Thread {
            DoSaveTopicsToDB(mRepositorio).execute(lista)
            DoLoadTopicsFromDB(mRepositorio).execute(null)
            val result = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
            mActividades.postValue(
                Resource.success(result)
            )
        }.start()
    }

    /**
     * Nothing is saved on failure, but the locally stored list is still read and posted as the
     * error's data, so observers keep something to show.
     */
    private fun actualizarActividadesDiaConErrorAsync(error: ErrorResponse?) {
        Thread {
            DoLoadTopicsFromDB(mRepositorio).execute(null)
            val result = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
            mActividades.postValue(
                Resource.error(error!!.mensaje, result)
            )
        }.start()
    }

    private fun consultarActividadesDiaInterno(fecha: Date?): List<ISucesoDiario> {
        return DoReadTopics(mRepositorio).execute(fecha)
    }

    /**
     * Pending activities take priority over the flag: with two unsynced activities and false, they
     * are still sent, and the reply goes through the send listener. The flag matters only when
     * nothing is pending.
     */
    private fun sincronizarTopicsConBackend(solicitarTopicsAlBackend: Boolean) {
        val actividades = mRepositorio.leerActivicadesNoSyncBD()
        if (actividades.size > 0) {
            //se tienen actividades no sincronizadas que hay que enviar primero al backend.
            Log.d(TAG, "Existen actividades pendientes de sincronizar")
            val request = ConversorBackend.convertirActividadesEditadasABackend(actividades)
            // The listener is registered before the async call so the reply has a receiver.
            mClienteBackend.setSendTopicsTaskListener(crearSendTopicsTaskListener())
            mClienteBackend.doSendTopicsAsync(request)
        } else {
            Log.d(TAG, "No hay actividades pendientes de sincronizar")
            if (solicitarTopicsAlBackend) {
                mClienteBackend.setLoadTopicTaskListener(crearLoadTopicTaskListener())
                mClienteBackend.doLoadTopicsAsync()
            } else {
                Log.d(TAG, "Se han leido los horarios de la actividad")
                // No network call here; the result is posted straight from this worker thread.
                DoLoadTopicsFromDB(mRepositorio).execute(null)
                val result = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
                mActividades.postValue(Resource.success(result))
            }
        }
    }

    private fun crearSendTopicsTaskListener(): ISendTopicsTask.Listener {
        return object : ISendTopicsTask.Listener {
            /**
             * The send reply carries topics returned by the server and is handled exactly like a
             * load reply.
             */
            override fun onSentCompleted(result: List<MemberTopic>?) {
                Log.i(TAG, "Se han enviado actividades sin sincronizar al servidor.")
                Log.i(TAG, "Se han recibido actividades actualizadas desde el servidor")
                actualizarActividadesDiaAsync(result)
            }

            override fun onSentError(error: ErrorResponse) {
                Log.e(TAG, "No se ha podido enviar los topics al servidor")
                actualizarActividadesDiaConErrorAsync(error)
            }
        }
    }

    /**
     * The backend client is taken once from the repository at construction and reused for every
     * request.
     */
    init {
        mClienteBackend = mRepositorio.clienteBackend
    }
}
