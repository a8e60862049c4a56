/*
 * Contract for a login step that reports only success or an ErrorResponse; the listener is
 * supplied through setListener rather than the constructor.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.commons.network.objects.ErrorResponse

interface ILoginTask {

    interface Listener {

        fun onLoginCompleted()

        fun onLoginError(error: ErrorResponse)
    }

    fun setListener(listener: Listener)

    fun execute()

    fun utilizarTokenRefresco(usarTokenRefresco: Boolean)

    fun cancel()
}
