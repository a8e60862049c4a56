/*
 * Posts an AddTopicRequest to the assistance API and passes the MemberTopic it returns to the
 * listener. addTopic only registers doAddTopicTask and onError with the auth task. Once run,
 * doAddTopicTask enqueues the call and stores it in mCall for cancel(). Non-200 replies and
 * connection failures go to the auth task together with a string resource for the message.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddTopicTask(
        authTask: IAuthAsyncTask,
        private val mListener: IAddTopicTask.Listener,
        apiAsistencia: ApiAsistenciaClient
) : BaseAsistenciaTask(authTask, apiAsistencia), IAddTopicTask {
    /**
     * Holds only the most recently enqueued call. It is null before addTopic has run, and cancel()
     * then does nothing.
     */
    private var mCall: Call<MemberTopic>? = null

    @Throws(NetworkTaskException::class)
    override fun addTopic(request: AddTopicRequest) {
        mAuthTask.execute({ doAddTopicTask(request) }, { error -> onError(error) })
    }

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddTopicError(errorResponse)
    }

    private fun doAddTopicTask(addTopicRequest: AddTopicRequest) {
        mCall = mApiAsistencia.client.doAddTopic(addTopicRequest)
        mCall?.enqueue(object : Callback<MemberTopic> {
            override fun onResponse(call: Call<MemberTopic>, response: Response<MemberTopic>) {
                procesarRespuestaOK(response)
            }

            // Retrofit also calls onFailure for a call cancelled through cancel(), so a
            // cancellation reaches the auth task like a connection error.
            override fun onFailure(call: Call<MemberTopic>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar la nueva actividad al servidor")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<MemberTopic>) {
        if (response.code() == HttpURLConnection.HTTP_OK)
            // The body is forwarded exactly as body() returns it, with no null check.
            mListener.onAddTopicCompleted(response.body())
        else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al enviar una nueva actividad")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private val TAG = "AddTopicTask"
    }
}
