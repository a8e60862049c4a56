/*
 * Callback for a completed set-enrolment call, given the returned enrolment, which may be null.
 */
package es.seldatro.android.enrolment.network.task

import es.seldatro.android.enrolment.network.objects.TuiEnrolment
import es.seldatro.android.tui.network.task.LoggedTask

interface ISetEnrolmentListener : LoggedTask.BaseListener {
    fun onSetEnrollmentCompleted(result: TuiEnrolment?)
}
