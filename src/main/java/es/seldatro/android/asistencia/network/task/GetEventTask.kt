package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Consultar los datos de un evento del backend de Asistencia.
 */
class GetEventTask(
        authTask: IAuthAsyncTask,
        apiAsistencia: ApiAsistenciaClient,
        private val mListener: IGetEventTask.Listener?
) : BaseAsistenciaTask(authTask, apiAsistencia), IGetEventTask {

    companion object {
        private const val TAG: String = "GetEventTask"
    }

    /** Llamada al backend */
    private var mCall: Call<EventNetwork>? = null

    /** Manejo de errores que interrumpen el proceso
     * @param errorResponse información de error
     */
    private fun onError(errorResponse: ErrorResponse) {
        mListener?.onGetEventError(errorResponse)
    }

    /**
     *  Ejecución de la tarea de solicitar al backend los datos de un evento
     */
    @Throws(NetworkTaskException::class)
    override fun getEvent(eventIdOrCode: String, isCode: Boolean) {
        // Fetching waits on the auth task; on its failure the listener, if any, receives
        // onGetEventError.
        mAuthTask.execute({ doGetEvent(eventIdOrCode, isCode) },
                { errorResponse -> onError(errorResponse) })
    }

    /**
     * Solicita al backend los datos de un evento por su identificador o su código.
     */
    private fun doGetEvent(eventIdOrCode: String, isCode: Boolean) {
        // isCode tells the client whether eventIdOrCode is an identifier or an event code.
        mCall = mApiAsistencia.client.doGetEvent(eventIdOrCode, isCode)
        mCall?.enqueue(object : Callback<EventNetwork> {
            /**
             * Se invoca cuando el servidor responde con el evento solicitado
             */
            override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                procesarRespuestaOK(response)
            }

            /**
             * Se invoca cuando se ha producido un error en la solicitud de los datos del evento.
             * @param call llamada que ha realizado la petición
             * @param t excepción generada por la notificación de error
             */
            override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al datos de un evento")
                // Connection failures use the same error text as the attendances task.
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    /**
     * Procesar la respuesta del servidor una vez que haya devuelto un resultado.
     * @param response the response received in the external request.
     */
    private fun procesarRespuestaOK(response: Response<EventNetwork>) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // The listener is nullable and is skipped when absent; body() may also be null.
            mListener?.onGetEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de un evento")
            // Any non-200 status is reported with the generic unexpected backend error text.
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    /**
     * Cancelación de la tarea de consulta de un evento
     */
    override fun cancel() {
        // Cancels only the most recent call stored in mCall.
        mCall?.cancel()
    }

}
