/*
 * Records a new attendance mark for an event through the attendance API and reports the
 * AttendanceEvent the server returns to an ISignUpTask.Listener. signUp hands mAuthTask a lambda
 * that sends the MarcajeNetwork for the given eventId, and a lambda that forwards an ErrorResponse
 * to onSignUpError. The enqueued call is stored in mCall for cancel. procesarRespuestaOK sends a
 * 200 body to onSignUpCompleted and any other status to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tarea Asíncrona de registro de un nuevo marcaje en la asistencia.
 *
 *
 * Invoca al [ISignUpTask.Listener.onSignUpCompleted] ó [ISignUpTask.Listener.onSignUpError] según el resultado de la petición.
 *
 */
class SignUpTask(
    authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient, private val mListener: ISignUpTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), ISignUpTask {
    private var mCall: Call<AttendanceEvent>? = null


    private fun onError(errorResponse: ErrorResponse) {
        mListener?.onSignUpError(errorResponse)
    }

    /**
     * The annotation exposes NetworkTaskException to Java callers as a checked exception; the only
     * call in the body that could raise it is mAuthTask.execute.
     */
    @Throws(NetworkTaskException::class)
    override fun signUp(eventId: String, request: MarcajeNetwork) {
        mAuthTask.execute({ doSignUp(eventId = eventId, request = request) },
            { errorResponse: ErrorResponse -> onError(errorResponse) })
    }

    private fun doSignUp(eventId: String, request: MarcajeNetwork) {
        // enqueue returns at once, and the result arrives later through one of the callbacks
        // below.
        mCall = mApiAsistencia.client.doSignUp(eventId = eventId, request = request)
        mCall?.enqueue(object : Callback<AttendanceEvent> {
            override fun onResponse(call: Call<AttendanceEvent>, response: Response<AttendanceEvent>) {
                procesarRespuestaOK(response = response)
            }

            override fun onFailure(call: Call<AttendanceEvent>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar el registro de una asistencia")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<AttendanceEvent>) {
        // A status such as 201 Created is not HTTP_OK, so it is treated as an error here.
        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                mListener?.onSignUpCompleted(response.body())
            }
            else -> {
                Log.e(TAG, "Se ha producido un error en la respuesta de solicitud de registro de asistencia")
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
        private val TAG = "SignUpTask"
    }

}
