/*
 * Sends a user's edited activities to the attendance API and reports the list the server returns
 * to an ISendTopicsTask.Listener. sendTopics first rebuilds the input into a new list of
 * SetTopicsRequest. It then gives mAuthTask a lambda that posts that list and a lambda that
 * forwards an ErrorResponse to onSentError. The enqueued call is kept in mCall so cancel can stop
 * it. A 200 reply delivers the body to onSentCompleted, while other codes or transport failures go
 * to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tarea Asíncrona de envío de las actividades de un usuario
 *
 *
 * Invoca a [ISendTopicsTask.Listener.onSentCompleted]  ó [ISendTopicsTask.Listener.onSentError] según el resultado de la petición.
 *
 */
class SendTopicsTask(
    authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: ISendTopicsTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), ISendTopicsTask {
    private var mCall: Call<ArrayList<MemberTopic>>? = null


    private fun onError(errorResponse: ErrorResponse) {
        mListener?.onSentError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun sendTopics(topicsEditados: List<SetTopicsRequest>) {
        // The list is built before execute, so later additions to or removals from the caller's
        // list do not change what is sent. Order is kept, and an empty input still sends an empty
        // list.
        val request: MutableList<SetTopicsRequest> = ArrayList()
        for (actividad in topicsEditados) {
            // Each element goes through the SetTopicsRequest constructor that takes another
            // SetTopicsRequest.
            request.add(SetTopicsRequest(actividad))
        }
        mAuthTask.execute(
            { doSendTopics(request) },
            { errorResponse: ErrorResponse -> onError(errorResponse) })
    }

    private fun doSendTopics(topicsEditados: List<SetTopicsRequest>) {
        mCall = mApiAsistencia.client.doSetTopics(topicsEdited = topicsEditados)
        mCall?.enqueue(object : Callback<ArrayList<MemberTopic>> {
            override fun onResponse(
                call: Call<ArrayList<MemberTopic>>, response: Response<ArrayList<MemberTopic>>
            ) {
                procesarRespuestaOK(response = response)
            }

            override fun onFailure(call: Call<ArrayList<MemberTopic>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar las actividades")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<MemberTopic>>) {
        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                // Retrofit's body() is nullable, so the listener must handle a null list.
                mListener?.onSentCompleted(response.body())
            }
            else -> {
                Log.e(TAG, "Se ha producido un error en la respuesta de envío de actividades")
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
        private val TAG = "SendTopicsTask"
    }

}
