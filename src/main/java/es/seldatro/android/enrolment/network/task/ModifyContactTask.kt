package es.seldatro.android.enrolment.network.task

/**
 * Clase para llamada ModifyContact
 */
class ModifyContactTask protected constructor() : TuiEnrolmentBaseTask() {

    override fun doLoggedTask() {
        // No enrolment data is sent; the request takes no arguments.
        call = getApiEnrolmentOrDefault()?.doRequestModifyContact()
        callEnqueue()
    }

    /**
     * ModifyContactTask builder.
     *
     *
     * Builder
     */
    class Builder : TuiEnrolmentBaseBuilder() {

        /**
         * Se crea el objeto que resuelve la tarea, al principio es crear el objeto vacío
         * (o con los campos con valores por defecto)
         */
        override fun createObject(): ModifyContactTask {
            return ModifyContactTask()
        }
    }

}
