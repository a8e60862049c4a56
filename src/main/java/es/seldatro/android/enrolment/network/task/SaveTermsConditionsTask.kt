/*
 * Sends a TermsConditionsRequest to the enrolment API and reports the outcome. The Builder creates
 * an empty task through createObject, and its listener and termsConditionsAccepted setters write
 * into the task held as objeto. doLoggedTask enqueues the call asynchronously. HTTP 200 goes to
 * procesarRespuestaCorrecta, other codes go to procesarErrorRecibido, and transport failures go to
 * notificarErrorEnPeticion. The call is kept so that onCancel can cancel it. On success the
 * listener only learns that a non-null body arrived, not its contents.
 */
package es.seldatro.android.enrolment.network.task

import es.seldatro.android.enrolment.R
import es.seldatro.android.enrolment.network.objects.TermsConditionsRequest
import es.seldatro.android.enrolment.network.objects.TuiEnrolment
import es.seldatro.android.tui.network.task.LoggedTask

import java.net.HttpURLConnection
import java.security.InvalidParameterException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveTermsConditionsTask private constructor()
    : EnrolmentLoggedTask() {

    /**
     * Clase para llamada SaveTermsConditions
     */

    private var call: Call<TuiEnrolment>? = null
    /**
     * Stays null if termsConditionsAccepted is never called, and is then passed to
     * doAcceptTermsAndConditions as null.
     */
    private var request: TermsConditionsRequest? = null

    private var listener: Listener? = null

    override fun doLoggedTask() {
        // If getApiEnrolmentOrDefault yields null, call stays null, nothing is enqueued and no
        // listener method is ever invoked.
        call = getApiEnrolmentOrDefault()?.doAcceptTermsAndConditions(request)
        call?.enqueue(object : Callback<TuiEnrolment> {
            override fun onResponse(
                call: Call<TuiEnrolment>,
                response: Response<TuiEnrolment>
            ) {
                // Only exactly 200 counts as success, so a 201 or 204 takes the error path with
                // the generic enrolment error string.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    this@SaveTermsConditionsTask.procesarRespuestaCorrecta(response, call)
                } else {
                    this@SaveTermsConditionsTask.procesarErrorRecibido(
                        response,
                        R.string.unexpected_error_enrolment
                    )
                }
            }

            override fun onFailure(
                call: Call<TuiEnrolment>,
                t: Throwable
            ) {
                this@SaveTermsConditionsTask.notificarErrorEnPeticion(
                    call,
                    t,
                    R.string.unexpected_error_enrolment
                )
            }
        })
    }

    private fun procesarRespuestaCorrecta(
        response: Response<TuiEnrolment>,
        call: Call<TuiEnrolment>
    ) {
        // A 200 with no parsed body is turned into an InvalidParameterException and reported as a
        // request error, so onTermsAndConditionsSaved fires only with a body.
        if (response.body() != null) {
            listener?.onTermsAndConditionsSaved()
        } else {
            notificarErrorEnPeticion(
                call,
                InvalidParameterException("El cuerpo de la respuesta es nulo"),
                R.string.unexpected_error_enrolment
            )
        }
    }

    /**
     * Before doLoggedTask has run, call is null and cancelling does nothing.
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
         * Se llama cuando los términos y condiciones se han guardado
         */
        fun onTermsAndConditionsSaved()
    }

    /**
     * Task Builder
     */
    class Builder : EnrolmentLoggedTask.Builder<SaveTermsConditionsTask, Builder>() {

        /**
         * Resultado de la tarea
         * @param listener Listener
         * @return Builder
         */
        fun listener(listener: Listener?): Builder {
            // When objeto is null the listener is not stored, yet the builder is still returned.
            objeto?.listener = listener
            return this
        }

        /**
         * Términos y condiciones aceptados
         * @param request request
         * @return Builder
         */
        fun termsConditionsAccepted(request: TermsConditionsRequest): Builder {
            objeto?.request = request
            return this
        }

        /**
         * Creador del objeto
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         * @return SaveTermsConditionsTask
         */
        override fun createObject(): SaveTermsConditionsTask {
            // The constructor is private, so this builder is the only way to obtain an instance.
            return SaveTermsConditionsTask()
        }

        /**
         * Devuelve el propio builder
         */
        override fun self(): Builder {
            return this
        }
    }
}
