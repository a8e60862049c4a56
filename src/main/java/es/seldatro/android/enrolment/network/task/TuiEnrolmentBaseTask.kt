/*
 * Shared base for tasks that exchange a TuiEnrolment. A subclass assigns call in doLoggedTask and
 * then invokes callEnqueue, which runs the call asynchronously and routes the result. On 200 the
 * body goes straight to the ISetEnrolmentListener, even when it is null. Other codes and transport
 * failures go to the error helpers with idStringForError. The builder sets listener and
 * tuiEnrolment on the task under construction, and onCancel cancels whichever call the subclass
 * stored.
 */
package es.seldatro.android.enrolment.network.task

import es.seldatro.android.enrolment.R
import es.seldatro.android.enrolment.network.objects.TuiEnrolment
import es.seldatro.android.tui.network.task.LoggedTask

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clase padre de todas las llamadas de setEnrolment
 *
 */
abstract class TuiEnrolmentBaseTask : EnrolmentLoggedTask() {

    /**
     * Datos del enrolment a enviar
     */
    protected var tuiEnrolment: TuiEnrolment? = null

    /**
     * Must be assigned before callEnqueue, which does nothing while it is null.
     */
    protected var call: Call<TuiEnrolment>? = null

    private var listener: ISetEnrolmentListener? = null

    override fun onCancel() {
        call?.cancel()
    }

    override fun getListener(): LoggedTask.BaseListener? {
        return listener
    }

    protected fun callEnqueue(
        idStringForError: Int = R.string.unexpected_error_enrolment
    ) {
        call?.enqueue(object : Callback<TuiEnrolment> {
            override fun onResponse(
                call: Call<TuiEnrolment>,
                response: Response<TuiEnrolment>
            ) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Unlike the terms and synchronize tasks, the body is not null-checked here,
                    // so a 200 with an empty body reaches the listener as null.
                    listener?.onSetEnrollmentCompleted(response.body())
                } else {
                    this@TuiEnrolmentBaseTask.procesarErrorRecibido(
                        response,
                        idStringForError
                    )
                }
            }

            override fun onFailure(
                call: Call<TuiEnrolment>,
                t: Throwable
            ) {
                this@TuiEnrolmentBaseTask.notificarErrorEnPeticion(
                    call,
                    t,
                    idStringForError
                )
            }
        })
    }

    /**
     * Builder
     */
    abstract class TuiEnrolmentBaseBuilder : LoggedTask.BaseBuilder<TuiEnrolmentBaseTask, TuiEnrolmentBaseBuilder>() {
        /**
         * Resultado de la tarea
         * @param listener Listener
         * @return Builder
         */
        fun listener(listener: ISetEnrolmentListener?): TuiEnrolmentBaseBuilder {
            // Not stored when objeto is null; the builder is still returned for chaining.
            objeto?.listener = listener
            return this
        }

        /**
         * Datos del enrolment a enviar
         * @param tuiEnrolment Enrolment
         * @return Builder
         */
        fun tuiEnrolment(tuiEnrolment: TuiEnrolment?): TuiEnrolmentBaseBuilder {
            objeto?.tuiEnrolment = tuiEnrolment
            return this
        }

        /**
         * Devuelve el propio builder
         * @return self
         */
        override fun self(): TuiEnrolmentBaseBuilder {
            // Returning this keeps chained setters typed as this builder.
            return this
        }
    }
}
