package es.seldatro.android.enrolment.network.task

/**
 * Clase para llamada SetUserPhone
 */
class SetEnrolmentPhoneTask protected constructor() : TuiEnrolmentBaseTask() {

    override fun doLoggedTask() {
        // Sends whatever TuiEnrolment was set on the builder, which may be null.
        call = getApiEnrolmentOrDefault()?.doSetUserPhone(tuiEnrolment)
        callEnqueue()
    }

    /**
     * SetEnrolmentPhoneTask builder.
     *
     *
     * Builder
     */
    class Builder : TuiEnrolmentBaseBuilder() {

        /**
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         */
        override fun createObject(): SetEnrolmentPhoneTask {
            return SetEnrolmentPhoneTask()
        }
    }

}
