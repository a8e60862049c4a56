package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

/**
 * Todas las tareas a realizar contra el APIAsistencia heredarán de esta tarea
 *
 * @param mAuthTask Autentica y procesa todas las respuestas una vez recibidas
 * @param mApiAsistencia Cliente con la API de Asistencia
 */
open class BaseAsistenciaTask(

        protected val mAuthTask: IAuthAsyncTask,

        protected val mApiAsistencia: ApiAsistenciaClient
)
