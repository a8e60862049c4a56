/*
 * Asks the attendance API to open an event from an OpenEventRequestNetwork and reports the
 * returned AttendanceEvent to an IOpenEventTask.Listener. openEvent gives mAuthTask one lambda
 * that builds and enqueues the Retrofit call, and another that forwards an ErrorResponse to
 * onOpenEventError. The enqueued call is stored in mCall, which cancel uses. Responses are sorted
 * by status code, and only a 200 reaches onOpenEventCompleted.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenEventTask(
    authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: IOpenEventTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), IOpenEventTask {
    private var mCall: Call<AttendanceEvent>? = null


    private fun onError(errorResponse: ErrorResponse) {
        mListener.onOpenEventError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun openEvent(request: OpenEventRequestNetwork) {
        mAuthTask.execute({ doOpenEvent(request = request) },
            { errorResponse: ErrorResponse ->
                onError(
                    errorResponse = errorResponse
                )
            })
    }

    private fun doOpenEvent(request: OpenEventRequestNetwork) {
        // Each call overwrites mCall, so if openEvent runs twice, only the second request can be
        // cancelled.
        mCall = mApiAsistencia.client.doOpenEvent(openEventRequest = request)
        mCall?.enqueue(object : Callback<AttendanceEvent> {
            override fun onResponse(call: Call<AttendanceEvent>, response: Response<AttendanceEvent>) {
                procesarRespuestaOK(response = response)
            }

            // Retrofit also calls onFailure when a call is cancelled, so cancel() leads here as
            // well as network errors.
            override fun onFailure(call: Call<AttendanceEvent>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar la apertura de un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<AttendanceEvent>) {
        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                mListener.onOpenEventCompleted(response.body())
            }
            else -> {
                Log.e(TAG, "Se ha producido un error en la respuesta de la apertura de un evento")
                // Any status other than 200, including other 2xx codes, is passed with its
                // response to mAuthTask rather than to the listener.
                mAuthTask.procesarErrorRecibido(
                    response, R.string.error_backend_inesperado
                )
            }
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private val TAG = "OpenEventTask"
    }

}
