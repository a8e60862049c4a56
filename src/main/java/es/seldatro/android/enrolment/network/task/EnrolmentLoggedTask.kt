package es.seldatro.android.enrolment.network.task

import android.util.Log

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.enrolment.network.ApiClientEnrolment
import es.seldatro.android.enrolment.network.ApiEnrolment
import es.seldatro.android.tui.network.task.LoggedTask

/**
 * Clase padre de las tareas del módulo de enrolment
 */
abstract class EnrolmentLoggedTask
    : LoggedTask() {
    /**
     * Cliente del API de enrolment
     */
    protected var apiEnrolment: ApiEnrolment? = null

    /**
     * Obtenemos el apiEnrolment o devolvemos por defecto
     */
    protected fun getApiEnrolmentOrDefault(): ApiEnrolment? {
        // The client is created lazily on first use and then reused by later calls on the same
        // task, unless the builder already supplied one.
        if (apiEnrolment == null) {
            Log.i(TAG, "No se ha establecido ApiEnrolment. Se crea uno nuevo.")
            // The session helper and untrusted-server flag are read at this moment, so they must
            // already be set when the task runs.
            apiEnrolment = createDefaultApiClient().client
        }

        return apiEnrolment
    }

    /**
     * Creamos el api client por defecto
     *
     * @return ApiClientEnrolment
     */
    private fun createDefaultApiClient(): ApiClientEnrolment {
        // The builder setters return the base builder type, hence the casts back to
        // ApiClientEnrolment.Builder and ApiClientEnrolment.
        return (ApiClientEnrolment.Builder()
            .sessionHelper(sessionHelper).loggingLevel(ApiClientBase.LoggingLevel.BASIC)
            .allowUntrustedServer(allowUntrustedServer) as ApiClientEnrolment.Builder).build() as ApiClientEnrolment
    }

    /**
     * Builder
     *
     * @param <T> tipo de la clase
     * @param <B> tipo del builder
     */
    abstract class Builder<T : EnrolmentLoggedTask?, out B : Builder<T, B>?>
        : LoggedTask.BaseBuilder<T, @UnsafeVariance B>() {
        /**
         * Definir el apiEnrolment
         *
         * @param apiEnrolment seldatro api client override
         * @return builder
         */
        fun apiEnrolment(apiEnrolment: ApiEnrolment?): @UnsafeVariance B {
            // A local copy lets the null check smart-cast; if no task object exists yet the value
            // is silently dropped.
            val objeto = objeto
            if (objeto != null) {
                objeto.apiEnrolment = apiEnrolment

            }

            return self()
        }
    }

    companion object {
        private const val TAG = "EnrolmentLoggedTask"
    }
}
