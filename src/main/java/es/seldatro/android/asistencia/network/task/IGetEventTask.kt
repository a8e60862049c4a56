/*
 * Contract for fetching one event by either its id or its code, with isCode choosing which;
 * GetEventTask passes the body to onGetEventCompleted only on HTTP 200.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IGetEventTask {

    interface Listener {

        fun onGetEventCompleted(result: EventNetwork?)

        fun onGetEventError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun getEvent(eventIdOrCode: String, isCode: Boolean)

    fun cancel()
}
