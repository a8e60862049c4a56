/*
 * Contract for closing an event by its id; the outcome reaches the Listener asynchronously as an
 * EventNetwork, which may be null, or as an ErrorResponse.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface ICloseEventTask {

    interface Listener {

        fun onCloseEventCompleted(result: EventNetwork?)

        fun onCloseEventError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun closeEvent(eventId: String)

    fun cancel()
}
