package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tarea para solicitar al backend la lista de asistentes a un evento.
 */
class GetAttendancesTask(
        authTask: IAuthAsyncTask,
        apiAsistencia: ApiAsistenciaClient,
        private val mListener: IGetAttendancesTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), IGetAttendancesTask {

    companion object {
        private const val TAG: String = "GetAttendancesTask"
    }

    /** Llamada al backend */
    private var mCall: Call<ArrayList<AttendanceNetwork>>? = null

    /**
     *  Manejo de errores que interrumpen el proceso
     *  @param errorResponse información de error
     */
    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetAttendancesError(errorResponse)
    }

    /**
     *  Ejecución de la tarea de solicitar al backend la lista de asistentes a un evento
     */
    @Throws(NetworkTaskException::class)
    override fun getAttendances(eventId: String) {
        // The request is not sent here: the auth task runs doGetAttendances once authentication
        // allows it, or calls onError instead, so the listener gets exactly one of completion or
        // error.
        mAuthTask.execute({ doGetAttendances(eventId) }, { errorResponse -> onError(errorResponse) })
    }


    /**
     * Solicita al backend la lista de asistentes a un evento.
     */
    private fun doGetAttendances(eventId: String) {
        // The new call replaces the previous one, so cancel only reaches the latest request; an
        // earlier one still in flight can still notify the listener.
        mCall = mApiAsistencia.client.doGetAttendances(eventId)
        mCall?.enqueue(object : Callback<ArrayList<AttendanceNetwork>> {
            /**
             * Se invoca cuando el servidor responde con la lista
             * de asistentes a un evento
             */
            override fun onResponse(
                    call: Call<ArrayList<AttendanceNetwork>>,
                    response: Response<ArrayList<AttendanceNetwork>>
            ) {
                procesarRespuestaOK(response)
            }

            /**
             * Se invoca cuando se ha producido un error en la solicitud de los datos de la lista de asistentes a un evento.
             * @param call llamada que ha realizado la petición
             * @param t excepción generada por la notificación de error
             */
            override fun onFailure(call: Call<ArrayList<AttendanceNetwork>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar los asistentes a un evento")
                // Transport failures and cancellations both arrive here and are delegated to the
                // auth task.
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    /**
     * Procesar la respuesta del servidor una vez que haya devuelto un resultado.
     * @param response the response received in the external request.
     */
    private fun procesarRespuestaOK(response: Response<ArrayList<AttendanceNetwork>>) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // Only status 200 counts as success; other 2xx codes such as 204 go down the error
            // path. body() can be null even on 200 while the listener expects a non-null list.
            mListener.onGetAttendancesCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de solicitud de asistentes")
            // Non-200 responses are handed to the auth task with the attendances error text rather
            // than reported to the listener directly.
            mAuthTask.procesarErrorRecibido(response, R.string.error_get_attendances)
        }
    }

    /**
     * Cancelación de la llamada al backend en curso.
     */
    override fun cancel() {
        // Safe to call before getAttendances; with no call yet it does nothing.
        mCall?.cancel()
    }
}
