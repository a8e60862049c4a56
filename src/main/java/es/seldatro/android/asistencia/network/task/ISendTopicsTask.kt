/*
 * Contract for sending edited topics to the backend in one call; the Listener receives the
 * resulting MemberTopic list, which may be null, or an ErrorResponse.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.commons.network.objects.ErrorResponse

interface ISendTopicsTask {

    interface Listener {
        fun onSentCompleted(result: List<MemberTopic>?)
        fun onSentError(error: ErrorResponse)
    }

    fun sendTopics(topicsEditados: List<SetTopicsRequest>)

    fun cancel()
}
