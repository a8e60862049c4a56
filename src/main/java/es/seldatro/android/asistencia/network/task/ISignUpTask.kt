/*
 * Contract for recording an attendance mark on an event: signUp sends a MarcajeNetwork for the
 * given event id, and the Listener later receives an AttendanceEvent or an ErrorResponse.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface ISignUpTask {

    interface Listener {

        fun onSignUpCompleted(result: AttendanceEvent?)

        fun onSignUpError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun signUp(eventId: String, request: MarcajeNetwork)

    fun cancel()
}
