/*
 * Contract for adding a member to an event: addMember starts the request, and the outcome arrives
 * later on the Listener rather than as a return value.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IAddMemberTask {

    interface Listener {
        /**
         * The response object is nullable, so receivers must handle a completion that carries no
         * body.
         */
        fun onAddMemberCompleted(result: AddMemberResponse?)
        fun onAddMemberError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun addMember(request: AddMemberRequest)

    fun cancel()

}
