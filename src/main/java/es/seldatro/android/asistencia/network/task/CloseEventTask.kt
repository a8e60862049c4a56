/*
 * Closes an event on the assistance API by id and reports the returned EventNetwork to the
 * listener. closeEvent gives doCloseEvent and onError to the auth task, which runs the request.
 * doCloseEvent enqueues the call asynchronously and keeps it in mCall so cancel() can stop it.
 * Unlike the add tasks, connection failures and non-200 replies both use the same
 * error_close_event message resource.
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

class CloseEventTask(
        authTask: IAuthAsyncTask,
        apiAsistencia: ApiAsistenciaClient,
        private val mListener: ICloseEventTask.Listener

) : BaseAsistenciaTask(authTask, apiAsistencia), ICloseEventTask {

    /**
     * Replaced on every doCloseEvent. It is null before the first one, so cancel() is then a
     * no-op.
     */
    private var mCall: Call<EventNetwork>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onCloseEventError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun closeEvent(eventId: String) {
        // eventId is captured as given and reaches doCloseEvent only when the auth task runs the
        // lambda.
        mAuthTask.execute({ doCloseEvent(eventId) }, { error -> onError(error) })
    }

    private fun doCloseEvent(eventId: String) {
        mCall = mApiAsistencia.client.doCloseEvent(eventId)
        mCall?.enqueue(
                object : Callback<EventNetwork> {
                    override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                        procesarRespuestaOK(response)
                    }

                    override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                        Log.e(TAG, "Se ha producido un error al cerrar un evento")
                        mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_close_event)
                    }
                })
    }

    private fun procesarRespuestaOK(response: Response<EventNetwork>) {
        // Only status 200 reaches onCloseEventCompleted. Any other code, including other 2xx
        // codes, goes to procesarErrorRecibido.
        if (response.code() == HttpURLConnection.HTTP_OK)
            mListener.onCloseEventCompleted(response.body())
        else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al cerrar un evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_close_event)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }

    companion object {
        private val TAG = "CloseEventTask"
    }

}
