package es.seldatro.android.enrolment.network.task

/**
 * Clase para llamada GetEnrollment
 */
class GetEnrollmentTask protected constructor() : TuiEnrolmentBaseTask() {

    override fun doLoggedTask() {
        // If no API client is available, call stays null and callEnqueue sends nothing and
        // notifies no listener.
        call = getApiEnrolmentOrDefault()?.doGetEnrolmentStatus()
        callEnqueue()
    }

    /**
     * GetEnrollmentTask builder.
     *
     *
     * Builder
     */
    class Builder : TuiEnrolmentBaseBuilder() {

        /**
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         */
        override fun createObject(): GetEnrollmentTask {
            return GetEnrollmentTask()
        }
    }

}
