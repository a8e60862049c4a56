/*
 * Contract for creating a topic: addTopic starts the request, and the Listener later receives the
 * created MemberTopic or an ErrorResponse.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IAddTopicTask {

    interface Listener {
        /**
         * The created topic may be null, so callers must check it before use.
         */
        fun onAddTopicCompleted(result: MemberTopic?)
        fun onAddTopicError(error: ErrorResponse)
    }

    @Throws(NetworkTaskException::class)
    fun addTopic(request: AddTopicRequest)

    fun cancel()
}
