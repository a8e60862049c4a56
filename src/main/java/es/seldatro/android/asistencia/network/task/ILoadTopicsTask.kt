/*
 * Contract for loading a list of member topics, which is returned asynchronously to the Listener
 * and may be null.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.objects.ErrorResponse

interface ILoadTopicsTask {

    interface Listener {
        fun onLoadCompleted(result: List<MemberTopic>?)
        fun onLoadError(error: ErrorResponse)
    }

    fun loadTopics()

    fun cancel()
}
