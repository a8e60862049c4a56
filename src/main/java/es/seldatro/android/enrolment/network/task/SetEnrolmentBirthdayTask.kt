package es.seldatro.android.enrolment.network.task

/**
 * Clase para llamada SetBirthdate
 */
class SetEnrolmentBirthdayTask protected constructor() : TuiEnrolmentBaseTask() {

    override fun doLoggedTask() {
        // Sends whatever TuiEnrolment was set on the builder, which may be null.
        call = getApiEnrolmentOrDefault()?.doSetBirthdate(tuiEnrolment)
        callEnqueue()
    }

    /**
     * SetEnrolmentBirthdayTask builder.
     *
     *
     * Builder
     */
    class Builder : TuiEnrolmentBaseBuilder() {

        /**
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         */
        override fun createObject(): SetEnrolmentBirthdayTask {
            return SetEnrolmentBirthdayTask()
        }
    }

}
