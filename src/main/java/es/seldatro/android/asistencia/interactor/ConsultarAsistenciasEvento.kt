package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.modelo.AsistenciaInfo
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.mappers.AsistenciaInfoMapper
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.task.IGetAttendancesTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

/**
 * Interactor que lleva la lógica de consulta de las asistencias a un evento.
 */
class ConsultarAsistenciasEvento(repositorio: Repositorio) {
    companion object {
        private const val TAG = "Asistencia"
    }

    private val mClienteBackend: ClienteBackendAsistencia
    private val mAsistencias = MutableLiveData<Resource<List<AsistenciaInfo>>>()

    /**
     * @return permite observar las asistencias a un evento tras ser solicitadas.
     */
    fun obtenerEventoObservable(): LiveData<Resource<List<AsistenciaInfo>>> {
        return mAsistencias
    }

    /**
     * Inicia una consulta de las asistencias de un evento.
     *
     * @param eventId Identificador del evento del que queremos consultar las asistencias.
     */
    fun consultarAsistencias(eventId: String) {
        // The loading state is set with value, so this must be called from the main thread;
        // observers see it before any backend response arrives.
        mAsistencias.value = Resource.loading(null)
        consultarAsistenciasEnBackend(eventId)
    }

    /**
     * Consulta las asistencias a un evento en el backend.
     */
    private fun consultarAsistenciasEnBackend(eventId: String) {
        // The listener is replaced on every query, so only the most recent request's listener
        // receives the backend callbacks.
        mClienteBackend.setGetAttendancesTaskListener(crearGetAttendancesListener())
        mClienteBackend.doGetAttendancesAsync(eventId)
    }

    /**
     * @return Listener que notifica las respuestas a la consulta de asistencias en el backend.
     */
    private fun crearGetAttendancesListener(): IGetAttendancesTask.Listener {
        return object : IGetAttendancesTask.Listener {
            override fun onGetAttendancesCompleted(asistencias: List<AttendanceNetwork>?) {
                Log.d(TAG, "Consultado correctamente las asistencias a un evento")
                // The list may be null; the mapper receives it as is and decides the result for a
                // null response.
                val infoAsistencias = AsistenciaInfoMapper.convertirAsistenciasDeBackend(asistencias)
                // Setting value requires the completion callback to run on the main thread, unlike
                // the error path, which uses postValue and works from any thread.
                mAsistencias.value = Resource.success(infoAsistencias)
            }

            override fun onGetAttendancesError(error: ErrorResponse) {
                Log.e(TAG, "Error al consultar las asistencias a un evento")
                // The error carries no data, so observers lose any previous list and get only the
                // message.
                mAsistencias.postValue(Resource.error(error.mensaje, null))
            }
        }
    }

    /**
     * Constructor.
     *
     * @param repositorio Repositorio del que se obtiene el cliente del backend.
     */
    init {
        // The backend client is taken once at construction, so later changes to the repository's
        // client are not seen here.
        mClienteBackend = repositorio.clienteBackend
    }
}
