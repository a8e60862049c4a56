/*
 * Builds each assistance API task behind its interface, so callers depend only on
 * IAssistanceTaskFactory. Every crear method takes the same auth task, API client and a
 * task-specific listener, and returns a new instance on each call. The factory keeps no state, so
 * tasks share only the auth task and client passed in. Task constructors disagree on argument
 * order, so each method maps its parameters to the matching constructor.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.commons.network.auth.IAuthAsyncTask

class AssistanceTaskFactory : IAssistanceTaskFactory {

    override fun crearLoadTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ILoadTopicsTask.Listener): ILoadTopicsTask {
        return LoadTopicsTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearSignUpTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISignUpTask.Listener): ISignUpTask {
        return SignUpTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearSendTopicTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ISendTopicsTask.Listener): ISendTopicsTask {
        return SendTopicsTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearGetParamsTask(
            authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetParamsTask.Listener
    ): IGetParamsTask {
        // GetParamsTask expects the listener second and the client third, the reverse of this
        // method's parameter order.
        return GetParamsTask(authTask, listener, apiAsistenciaClient)
    }

    override fun crearAddTopicTask(
            authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddTopicTask.Listener
    ): IAddTopicTask {
        // AddTopicTask uses the same listener-before-client order as GetParamsTask.
        return AddTopicTask(authTask, listener, apiAsistenciaClient)
    }
    override fun crearOpenEventTask(
            authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IOpenEventTask.Listener
    ): IOpenEventTask {
        return OpenEventTask(authTask, apiAsistenciaClient, listener)
    }
    override fun crearGetEventTask(
            authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetEventTask.Listener
    ): IGetEventTask {
        return GetEventTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearGetAttendancesTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IGetAttendancesTask.Listener): IGetAttendancesTask {
        return GetAttendancesTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearCloseEventTask(authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: ICloseEventTask.Listener): ICloseEventTask {
        // Constructing CloseEventTask sends nothing. The request starts only when closeEvent is
        // called on the returned task.
        return CloseEventTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearReopenEventTask(
            authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IReopenEventTask.Listener
    ): IReopenEventTask {
        return ReopenEventTask(authTask, apiAsistenciaClient, listener)
    }

    override fun crearAddMemberTask(
            authTask: IAuthAsyncTask, apiAsistenciaClient: ApiAsistenciaClient, listener: IAddMemberTask.Listener
    ): IAddMemberTask {
        // AddMemberTask takes the client before the listener.
        return AddMemberTask(authTask, apiAsistenciaClient, listener)
    }
}
