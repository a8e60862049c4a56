package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Solitar los parametros necesarios para la configuración de la App. */
class GetParamsTask(
        authTask: IAuthAsyncTask,
        private val mListener: IGetParamsTask.Listener,
        apiAsistencia: ApiAsistenciaClient
) : BaseAsistenciaTask(authTask, apiAsistencia), IGetParamsTask {

    companion object {
        private const val TAG = "GetParamsTask"
    }

    /** Llamada al backEnd */
    private var mCall: Call<GeneralParamsBackend>? = null

    /**
     *  Manejo de errores que interrumpen el proceso de solicitud de parametros
     *  @param errorResponse información de error
     */
    private fun onError(errorResponse: ErrorResponse) {
        mListener.onGetError(errorResponse)
    }

    /**
     *  Ejecución de la tarea de solicitar al backend los parametros de configuración.
     */
    @Throws(NetworkTaskException::class)
    override fun getParams() {
        // The auth task decides when doGetParams runs; if authentication fails, onGetError is
        // called and no request is made.
        mAuthTask.execute({ doGetParams() }, { errorResponse -> onError(errorResponse) })
    }

    /**
     * Tarea para solicitar al backend los parametros de configuración.
     */
    private fun doGetParams() {
        // Each run overwrites mCall, so only the latest request can be cancelled.
        mCall = mApiAsistencia.client.doGetParams()
        mCall?.enqueue(object : Callback<GeneralParamsBackend> {
            /**
             * Se invoca cuando el servidor responde con los parámentros de configuración de la App */
            override fun onResponse(call: Call<GeneralParamsBackend>, response: Response<GeneralParamsBackend>) {
                procesarRespuestaOK(response)
            }

            /**
             * Se invoca cuando se ha producido un error en la solicitud de los parámetros de la App.
             * @param call llamada que ha realizado la petición
             * @param t excepción generada por la notificación de error
             */
            override fun onFailure(call: Call<GeneralParamsBackend>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar los parámetros de configuración")
                // Failures use a generic unknown connection error text, unlike the event tasks.
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    /**
     * Procesar la respuesta del servidor una vez que haya devuelto un resultado.
     * @param response the response received in the external request.
     */
    private fun procesarRespuestaOK(response: Response<GeneralParamsBackend>) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // Only exactly 200 succeeds; response.body() may be null and is passed on unchecked.
            mListener.onGetCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la resupesta del servidor al solicitar los parámetros de configuración")
            // Other status codes go to the auth task with the unexpected backend error text.
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    /**
     * Cancelación de la tarea de solicitar al backend los parametros de configuración.
     */
    override fun cancel() {
        // Does nothing when no request has been made.
        mCall?.cancel()
    }
}
