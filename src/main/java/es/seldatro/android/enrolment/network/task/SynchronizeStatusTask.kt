/*
 * Sends the session's login user id and application token to the synchronize-status endpoint. On a
 * 200 response with a body, it replaces the session's application token with the returned
 * externalToken and hands the contained enrolment to the listener. userId and token are read
 * through sessionHelper on every access rather than cached, so the request uses the values present
 * when doLoggedTask runs. Non-200 codes, network failures and empty bodies go through the shared
 * error helpers with the generic enrolment error string. The Builder sets only the listener;
 * everything else comes from the session.
 */
package es.seldatro.android.enrolment.network.task

import es.seldatro.android.enrolment.R
import es.seldatro.android.enrolment.network.objects.SynchronizeStatusResponse
import es.seldatro.android.enrolment.network.objects.TuiEnrolment
import es.seldatro.android.tui.network.objects.requests.LoginRequest
import es.seldatro.android.tui.network.task.LoggedTask

import java.net.HttpURLConnection
import java.security.InvalidParameterException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clase para llamada SynchronizeStatus
 */
class SynchronizeStatusTask protected constructor() : EnrolmentLoggedTask() {

    private var listener: Listener? = null

    private var call: Call<SynchronizeStatusResponse>? = null

    /**
     * Looked up on each access from the session parameter login_provider_user_id, with null passed
     * as the default.
     */
    private val userId: String
        get() = sessionHelper.getSessionParamByName("login_provider_user_id", null)

    /**
     * Both accessors delegate to sessionHelper.applicationToken, so assigning token writes
     * straight into the session.
     */
    private var token: String
        get() = sessionHelper.applicationToken
        set(token) {
            sessionHelper.applicationToken = token
        }

    override fun doLoggedTask() {
        // The LoginRequest is built from the current session values; if no API client is obtained,
        // nothing is sent and no callback runs.
        call = getApiEnrolmentOrDefault()?.doSynchronizeStatus(LoginRequest(userId, token))
        call?.enqueue(object : Callback<SynchronizeStatusResponse> {
            override fun onResponse(
                call: Call<SynchronizeStatusResponse>,
                response: Response<SynchronizeStatusResponse>
            ) {
                // Any status other than exactly 200 is treated as an error response.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    this@SynchronizeStatusTask.procesarRespuestaCorrecta(response, call)
                } else {
                    this@SynchronizeStatusTask.procesarErrorRecibido(
                        response,
                        R.string.unexpected_error_enrolment
                    )
                }
            }

            override fun onFailure(
                call: Call<SynchronizeStatusResponse>,
                t: Throwable
            ) {
                this@SynchronizeStatusTask.notificarErrorEnPeticion(
                    call,
                    t,
                    R.string.unexpected_error_enrolment
                )
            }
        })
    }

    private fun procesarRespuestaCorrecta(
        response: Response<SynchronizeStatusResponse>,
        call: Call<SynchronizeStatusResponse>
    ) {
        val body = response.body()
        if (body != null) {
            // The token is written to the session before the listener runs, so code inside
            // onSynchronizeStatusCompleted already reads the new token.
            token = body.externalToken
            listener?.onSynchronizeStatusCompleted(result = body.tuiEnrolment)
        } else {
            // A 200 with no parsed body leaves the stored token unchanged and is reported as a
            // request error.
            notificarErrorEnPeticion(
                call,
                InvalidParameterException("El cuerpo de la respuesta es nulo"),
                R.string.unexpected_error_enrolment
            )
        }
    }

    /**
     * Before doLoggedTask runs, call is null and this does nothing.
     */
    override fun onCancel() {
        call?.cancel()
    }

    override fun getListener(): LoggedTask.BaseListener? {
        return listener
    }

    /**
     * Listener
     */
    interface Listener : LoggedTask.BaseListener {
        /**
         * Se llama cuando se ha sincronizado el estado del enrolment
         */
        fun onSynchronizeStatusCompleted(result: TuiEnrolment)
    }

    /**
     * Task Builder
     */
    class Builder : EnrolmentLoggedTask.Builder<SynchronizeStatusTask, Builder>() {

        /**
         * Resultado de la tarea
         * @param listener Listener
         * @return Builder
         */
        fun listener(listener: Listener?): Builder {
            // Dropped without notice when objeto is null.
            objeto?.listener = listener
            return this
        }

        /**
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         */
        override fun createObject(): SynchronizeStatusTask {
            return SynchronizeStatusTask()
        }

        /**
         * Devuelve el propio builder
         */
        override fun self(): Builder {
            return this
        }
    }
}
