/*
 * Contract for refreshing the session token; like ILoginTask, it takes its listener through
 * setListener and reports success without data.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.commons.network.objects.ErrorResponse

interface IRefreshTokenTask {

    interface Listener {

        fun onRefreshTokenCompleted()

        fun onRefreshTokenError(error: ErrorResponse)
    }

    fun setListener(listener: Listener)

    fun execute()

    fun cancel()
}
