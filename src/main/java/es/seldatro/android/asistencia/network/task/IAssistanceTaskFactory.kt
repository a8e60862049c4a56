package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

/** Factoría de tareas de servicios Rest. */
interface IAssistanceTaskFactory {

    /**
     * Crear una tarea de marcaje en un evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de ISignUpTask
     */
    fun crearSignUpTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISignUpTask.Listener): ISignUpTask

    /**
     * Crear una tarea obtención de parametros de configuración General para la App.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de IGetParamsTask
     */
    fun crearGetParamsTask(
        authTask: IAuthAsyncTask,
        apiAsistenciaClient: ApiAsistenciaClient,
        listener: IGetParamsTask.Listener
    ): IGetParamsTask

    /**
     * Obtener los datos de un evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de IGetEventTask
     */
    fun crearGetEventTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: IGetEventTask.Listener
    ): IGetEventTask

    /**
     * Cerrar evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de ICloseEventTask
     */
    fun crearCloseEventTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: ICloseEventTask.Listener
    ): ICloseEventTask

    /**
     * Abrir un evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de IOpenEventTask
     */
    fun crearOpenEventTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: IOpenEventTask.Listener
    ): IOpenEventTask

    /**
     * Reabrir un evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de IReopenEventTask
     */
    fun crearReopenEventTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: IReopenEventTask.Listener
    ): IReopenEventTask

    /**
     * Solicitar al backend la lista de asitentes a un evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de IGetAttendancesTask
     */
    fun crearGetAttendancesTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: IGetAttendancesTask.Listener
    ): IGetAttendancesTask

    /**
     * Cargar los topics asociados a un identificador de evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de ILoadTopicsTask
     */
    fun crearLoadTopicTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: ILoadTopicsTask.Listener
    ): ILoadTopicsTask

    /**
     * Crear un topic y lo asociamos a un evento.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de IAddTopicTask
     */
    fun crearAddTopicTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: IAddTopicTask.Listener
    ): IAddTopicTask

    /**
     * Enviar topics editados con su asistencia (marcado/desmarcado) al backend para su guardado.
     * @param authTask tarea de autenticación
     * @param apiAsistenciaClient cliente Rest del servicio de Asistencia
     * @param listener receptor de resultados
     * @return una implementación de ISendTopicsTask
     */
    fun crearSendTopicTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: ISendTopicsTask.Listener
    ): ISendTopicsTask

    /**
     * Añadir integrante a un evento
     * @param authTask: dependencia de tarea interna de autenticación
     * @param apiAsistenciaClient: definición de llamadas a la API desde el cliente del SDK
     * @param listener: callback que responde a la solicitud de añadir integrante
     * @return implementación de IAddMemberTask
     */
    fun crearAddMemberTask(
            authTask: IAuthAsyncTask,
            apiAsistenciaClient: ApiAsistenciaClient,
            listener: IAddMemberTask.Listener
    ): IAddMemberTask
}
