/*
 * Contract for opening an event from an OpenEventRequestNetwork; the Listener later receives the
 * resulting AttendanceEvent, which may be null, or an ErrorResponse.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IOpenEventTask {

    interface Listener {

        fun onOpenEventCompleted(result: AttendanceEvent?)

        fun onOpenEventError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun openEvent(request: OpenEventRequestNetwork)

    fun cancel()
}
