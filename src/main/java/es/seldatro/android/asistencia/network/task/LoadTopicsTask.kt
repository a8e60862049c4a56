/*
 * Requests a person's list of activities from the attendance API and passes the result to an
 * ILoadTopicsTask.Listener. loadTopics gives mAuthTask two lambdas: one that builds and enqueues
 * the Retrofit call, and one that forwards an ErrorResponse to onLoadError. The enqueued call is
 * kept in mCall so that cancel can stop it. A 200 response delivers the body to onLoadCompleted,
 * while other status codes and transport failures are handed back to mAuthTask with a message
 * resource id.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tarea Asíncrona de carga del listado de actividades de una persona.
 *
 *
 * Invoca al [ILoadTopicsTask.Listener.onLoadCompleted] ó [ILoadTopicsTask.Listener.onLoadError] según el
 * resultado de la petición.
 *
 */
class LoadTopicsTask(
    authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: ILoadTopicsTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), ILoadTopicsTask {
    /**
     * Holds only the most recent call. It stays null until the request has been started, so
     * calling cancel before that does nothing.
     */
    private var mCall: Call<ArrayList<MemberTopic>>? = null


    private fun onError(errorResponse: ErrorResponse) {
        mListener?.onLoadError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun loadTopics() {
        // The error lambda is the only path in this class that reaches onLoadError; failures seen
        // in the Retrofit callbacks below go to mAuthTask instead.
        mAuthTask.execute({ doLoadTopics() }, { onError(it) })
    }

    private fun doLoadTopics() {
        mCall = mApiAsistencia.client.doGetTopics()
        mCall?.enqueue(object : Callback<ArrayList<MemberTopic>> {
            override fun onResponse(
                call: Call<ArrayList<MemberTopic>>, response: Response<ArrayList<MemberTopic>>
            ) {
                procesarRespuestaOK(response = response)
            }

            override fun onFailure(call: Call<ArrayList<MemberTopic>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar el listado de actividades")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<MemberTopic>>) {
        // Only an exact 200 counts as success; a 204, for example, takes the error branch.
        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                // Retrofit's body() is nullable, so the listener can receive null here.
                mListener?.onLoadCompleted(response.body())
            }
            else -> {
                Log.e(TAG, "Se ha producido un error en la respuesta del listado de actividades")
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
        private val TAG = "LoadTopicsTask"
    }

}
