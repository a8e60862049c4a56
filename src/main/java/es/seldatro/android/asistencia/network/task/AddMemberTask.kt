/*
 * Sends an add-member request to the assistance API and reports the result to the listener.
 * addMember passes doAddMember and an error handler to the auth task, which decides when the
 * request runs. doAddMember then enqueues the Retrofit call asynchronously and keeps it in mCall.
 * A 200 reply reaches the listener, while other statuses and transport failures go back to the
 * auth task with a message resource.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddMemberTask(
        authTask: IAuthAsyncTask,
        apiAsistencia: ApiAsistenciaClient,
        private val mListener: IAddMemberTask.Listener

) : BaseAsistenciaTask(authTask, apiAsistencia), IAddMemberTask {

    /**
     * Null until the first request is enqueued. Each new request overwrites it, so cancel()
     * reaches only the latest call.
     */
    private var mCall: Call<AddMemberResponse>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddMemberError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun addMember(request: AddMemberRequest) {
        // Nothing is sent here; the request travels in the lambda until the auth task invokes it.
        mAuthTask.execute({ doAddMember(request) }, { error -> onError(error) })
    }

    private fun doAddMember(request: AddMemberRequest) {
        mCall = mApiAsistencia.client.doAddMember(request)
        mCall?.enqueue(object : Callback<AddMemberResponse> {
            override fun onResponse(call: Call<AddMemberResponse>, response: Response<AddMemberResponse>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<AddMemberResponse>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al realizar el alta del usuario")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    /**
     * Receives every HTTP response, not only successful ones. Only exactly 200 counts as success,
     * so 201 or 204 take the error branch.
     */
    private fun procesarRespuestaOK(response: Response<AddMemberResponse>) {
        if (response.code() == HttpURLConnection.HTTP_OK)
            mListener.onAddMemberCompleted(response.body())
        else {
            Log.e(TAG, "Se ha producido un error en la respuesta de alta de usuario")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private val TAG = "AddMemberTask"
    }
}
