/*
 * Contract for reopening an event by its id; the Listener later receives an EventNetwork, which
 * may be null, or an ErrorResponse.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IReopenEventTask {

    interface Listener {

        fun onReopenEventCompleted(result: EventNetwork?)

        fun onReopenEventError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun reopenEvent(eventId: String)

    fun cancel()
}
