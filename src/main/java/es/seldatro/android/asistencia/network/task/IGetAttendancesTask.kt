/*
 * Contract for fetching an event's attendees, with results reported back through the Listener.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IGetAttendancesTask {

    interface Listener {
        /**
         * GetAttendancesTask calls this only on HTTP 200, passing the response body, which may be
         * null.
         */
        fun onGetAttendancesCompleted(result: List<AttendanceNetwork>?)
        fun onGetAttendancesError(error: ErrorResponse)
    }

    fun getAttendances(eventId: String)

    fun cancel()
}
