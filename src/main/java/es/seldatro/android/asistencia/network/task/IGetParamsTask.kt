/*
 * Contract for loading the app's general configuration parameters; in GetParamsTask the request
 * runs through the authentication task, and the body reaches onGetCompleted only on HTTP 200.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IGetParamsTask {

    interface Listener {

        fun onGetCompleted(result: GeneralParamsBackend?)

        fun onGetError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun getParams()

    fun cancel()
}
