package es.seldatro.android.enrolment.network.task

/**
 * Clase para llamada SetDataEnrolment
 */
class SetEnrolmentDataTask protected constructor() : TuiEnrolmentBaseTask() {


    override fun doLoggedTask() {
        // Sends whatever TuiEnrolment was set on the builder, which may be null.
        call = getApiEnrolmentOrDefault()?.doSetDataEnrolment(tuiEnrolment)
        callEnqueue()
    }

    /**
     * SetEnrolmentDataTask builder.
     *
     *
     * Builder
     */
    class Builder : TuiEnrolmentBaseBuilder() {

        /**
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         */
        override fun createObject(): SetEnrolmentDataTask {
            return SetEnrolmentDataTask()
        }
    }

}
