/*
 * Reopens an attendance event by id through the attendance API and reports the resulting
 * EventNetwork to an IReopenEventTask.Listener. reopenEvent passes mAuthTask one lambda that
 * starts the Retrofit request for that id, and one that forwards an ErrorResponse to
 * onReopenEventError. The running call lives in mCall for cancel. A 200 response goes to the
 * listener, while other status codes and connection failures are handed to mAuthTask.
 */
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
 * Tarea Asíncrona de reapertura de un evento de asistencia.
 *
 *
 * Invoca al [IReopenEventTask.Listener.onReopenEventCompleted] ó [IReopenEventTask.Listener.onReopenEventError] según el resultado de la petición.
 *
 */
class ReopenEventTask(
    authAsyncTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, private val mListener: IReopenEventTask.Listener
) : BaseAsistenciaTask(authAsyncTask, apiAsistenciaClient), IReopenEventTask {
    private var mCall: Call<EventNetwork>? = null


    private fun onError(errorResponse: ErrorResponse) {
        mListener.onReopenEventError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun reopenEvent(eventId: String) {
        // The eventId is captured by the lambda and sent unchanged; nothing here checks that it is
        // non-empty.
        mAuthTask.execute({ doReopenEvent(eventId = eventId) }, { errorResponse: ErrorResponse ->
            onError(
                errorResponse
            )
        })
    }

    private fun doReopenEvent(eventId: String) {
        mCall = mApiAsistencia.client.doReopenEvent(eventId = eventId)
        mCall?.enqueue(object : Callback<EventNetwork> {
            override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                procesarRespuestaOK(response = response)
            }

            override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar la reapertura de un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<EventNetwork>) {
        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                mListener.onReopenEventCompleted(response.body())
            }
            else -> {
                Log.e(TAG, "Se ha producido un error en la respuesta de solicitud de reapertura")
                // Unlike the connection-failure path and the other tasks, which use general
                // messages, a non-200 reply here is reported with the reopen-specific
                // error_reopen_event resource.
                mAuthTask.procesarErrorRecibido(
                    response, R.string.error_reopen_event
                )
            }
        }
    }

    override fun cancel() {
        // This cancels only the call stored last and does not touch mAuthTask, so a request that
        // has not yet been started is not affected by it.
        mCall?.cancel()
    }

    companion object {
        private val TAG = "ReopenEventTask"
    }

}
