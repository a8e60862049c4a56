/*
 * Gives callers one entry point to the attendance backend. The constructor builds a single
 * ApiAsistenciaClient from the session helper and the backend URL. Each backend operation has a
 * listener setter, a do…Async starter and a private creation method. Every start builds a fresh
 * task through a new AssistanceTaskFactory, passing the CommonsAuth auth task, the shared client
 * and whatever listener is stored at that moment, so the listener must be set before the start
 * call. The latest task of each kind stays in a field so that onStop can cancel them all.
 */
package es.seldatro.android.asistencia.network;

import android.util.Log;

import es.seldatro.android.asistencia.network.objects.AddMemberRequest;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.asistencia.network.task.AssistanceTaskFactory;
import es.seldatro.android.asistencia.network.task.IAddMemberTask;
import es.seldatro.android.asistencia.network.task.IAddTopicTask;
import es.seldatro.android.asistencia.network.task.ICloseEventTask;
import es.seldatro.android.asistencia.network.task.IGetAttendancesTask;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.network.task.IGetParamsTask;
import es.seldatro.android.asistencia.network.task.ILoadTopicsTask;
import es.seldatro.android.asistencia.network.task.IOpenEventTask;
import es.seldatro.android.asistencia.network.task.IReopenEventTask;
import es.seldatro.android.asistencia.network.task.ISendTopicsTask;
import es.seldatro.android.asistencia.network.task.ISignUpTask;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ClienteBackendAsistencia {

    /**
     * Log tag shared by every error message this class writes.
     */
    private static final String TAG = "ClienteBackend";

    //region Private Properties
    ISessionHelper mSessionHelper;

    /**
     * One API client is shared by all tasks; it caches its Retrofit instances, so tasks created
     * later reuse them while the backend URL is unchanged.
     */
    private ApiAsistenciaClient mApiAsistenciaClient;

    /**
     * Holds only the latest task of each kind: a new start overwrites the field without cancelling
     * the previous task, so an earlier task of the same kind is no longer reachable from onStop.
     */
    private ILoadTopicsTask mLoadTopicsTask;
    private ISignUpTask mSignUpTask;
    private ISendTopicsTask mSendTopicsTask;
    private IGetParamsTask mGetParamsTask;
    private IAddTopicTask mAddTopicTask;
    private IOpenEventTask mOpenEventTask;
    private IGetEventTask mGetEventTask;
    private IGetAttendancesTask mGetAttendancesTask;
    private ICloseEventTask mCloseEventTask;
    private IReopenEventTask mReopenEventTask;
    private IAddMemberTask mAddMemberTask;

    /**
     * Listeners are read only when a task is created, so replacing one afterwards does not
     * redirect a task that is already running.
     */
    private ILoadTopicsTask.Listener mLoadTopicTaskListener;
    private ISignUpTask.Listener mSignUpTaskListener;
    private ISendTopicsTask.Listener mSendTopicsTaskListener;
    private IGetParamsTask.Listener mGetParamsTaskListener;
    private IAddTopicTask.Listener mAddTopicTaskListener;
    private IOpenEventTask.Listener mOpenEventTaskListener;
    private IGetEventTask.Listener mGetEventTaskListener;
    private IGetAttendancesTask.Listener mGetAttendancesTaskListener;
    private ICloseEventTask.Listener mCloseEventTaskListener;
    private IReopenEventTask.Listener mReopenEventTaskListener;
    private IAddMemberTask.Listener mAddMemberTaskListener;
    //endregion


    //region Public Methods
    public ClienteBackendAsistencia(ISessionHelper sessionHelper, String backend) {
        mSessionHelper = sessionHelper;
        // Logging is fixed at BASIC, and the untrusted-server flag is read from CommonsBase only
        // here, so a later change to that setting needs a new instance of this class.
        mApiAsistenciaClient = new ApiAsistenciaClient.Builder()
                .sessionHelper(mSessionHelper)
                .serviceUrl(backend)
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
    }

    //region loadTopic

    public void setLoadTopicTaskListener(ILoadTopicsTask.Listener listener) {
        mLoadTopicTaskListener = listener;
    }

    public void doLoadTopicsAsync() {
        // The task is stored before it is started, so onStop can still reach it if loadTopics
        // throws.
        mLoadTopicsTask = crearLoadTopicTask();
        try {
            mLoadTopicsTask.loadTopics();
        } catch (Exception e) {
            // Any Exception is caught and only logged, so the caller gets no return value or
            // exception for a failure that happens while the task is being started.
            Log.e(TAG, "Error al solicitar actividades al backend", e);
        }
    }

    private ILoadTopicsTask crearLoadTopicTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        // Each call creates a throwaway factory; the auth task is fetched from CommonsAuth at
        // creation time and is not kept by this class.
        return taskFactory.crearLoadTopicTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mLoadTopicTaskListener);
    }

    //endregion

    //region signUp

    public void setSignUpTaskListener(ISignUpTask.Listener listener) {
        mSignUpTaskListener = listener;
    }

    public void doSignUpAsync(String idTopic, MarcajeNetwork marcaje) {
        mSignUpTask = crearSignUpTask();
        try {
            // Only NetworkTaskException is caught here, so any other exception thrown while
            // starting sign-up reaches the caller, unlike in doLoadTopicsAsync.
            mSignUpTask.signUp(idTopic, marcaje);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar el registro de actividad al backend", nte);
        }
    }

    private ISignUpTask crearSignUpTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearSignUpTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mSignUpTaskListener);
    }

    //endregion

    //region sendTopics

    public void setSendTopicsTaskListener(ISendTopicsTask.Listener listener) {
        mSendTopicsTaskListener = listener;
    }

    public void doSendTopicsAsync(List<SetTopicsRequest> topics) {
        mSendTopicsTask = crearSendTopicsTask();
        try {
            // topics is forwarded as given; nothing here checks for null or an empty list.
            mSendTopicsTask.sendTopics(topics);
        } catch (Exception e) {
            Log.e(TAG, "Error al enviar actividades al backend", e);
        }
    }

    private ISendTopicsTask crearSendTopicsTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearSendTopicTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mSendTopicsTaskListener);
    }

    //endregion

    //region getParams

    public void setGetParamsTaskListener(IGetParamsTask.Listener listener) {
        mGetParamsTaskListener = listener;
    }

    public void doGetParamsAsync() {
        mGetParamsTask = crearGetParamsTask();
        try {
            // As in doLoadTopicsAsync, any Exception from getParams is logged and swallowed.
            mGetParamsTask.getParams();
        } catch (Exception e) {
            Log.e(TAG, "Error al solicitar parámetros de configuración al backend", e);
        }
    }

    private IGetParamsTask crearGetParamsTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearGetParamsTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetParamsTaskListener);
    }

    //endregion

    //region addTopic

    public void setAddTopicTaskListener(IAddTopicTask.Listener listener) {
        mAddTopicTaskListener = listener;
    }

    public void doAddTopicAsync(AddTopicRequest addTopicRequest) {
        mAddTopicTask = crearAddTopicTask();
        try {
            // addTopicRequest is passed through unchecked; exceptions other than
            // NetworkTaskException propagate to the caller.
            mAddTopicTask.addTopic(addTopicRequest);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar la adición de una nueva actividad al backend", nte);
        }
    }

    private IAddTopicTask crearAddTopicTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearAddTopicTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mAddTopicTaskListener);
    }

    //endregion

    //region openEvent

    public void setOpenEventTaskListener(IOpenEventTask.Listener listener) {
        mOpenEventTaskListener = listener;
    }

    public void doOpenEventAsync(OpenEventRequestNetwork openEventRequest) {
        mOpenEventTask = crearOpenEventTask();
        try {
            // openEventRequest is passed as given; only NetworkTaskException is caught and logged.
            mOpenEventTask.openEvent(openEventRequest);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar la apertura de evento al backend", nte);
        }
    }

    private IOpenEventTask crearOpenEventTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearOpenEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mOpenEventTaskListener);
    }

    //endregion

    //region getEvent

    public void setGetEventTaskListener(IGetEventTask.Listener listener) {
        mGetEventTaskListener = listener;
    }

    /**
     * isCode tells the task how to read eventIdOrCode; this class passes the flag through without
     * changing it.
     */
    public void doGetEventAsync(String eventIdOrCode, boolean isCode) {
        mGetEventTask = crearGetEventTask();
        try {
            // Both arguments go to the task unchanged; failures other than NetworkTaskException
            // propagate.
            mGetEventTask.getEvent(eventIdOrCode, isCode);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar información del evento al backend", nte);
        }
    }

    private IGetEventTask crearGetEventTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearGetEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetEventTaskListener);
    }

    //endregion

    //region getAttendances

    public void setGetAttendancesTaskListener(IGetAttendancesTask.Listener listener) {
        mGetAttendancesTaskListener = listener;
    }

    public void doGetAttendancesAsync(String eventCode) {
        mGetAttendancesTask = crearGetAttendancesTask();
        try {
            // eventCode goes straight to the task, and the broad Exception catch logs runtime
            // errors too instead of letting them reach the caller.
            mGetAttendancesTask.getAttendances(eventCode);
        } catch (Exception e) {
            Log.e(TAG, "Error al solicitar asistencias al backend", e);
        }
    }

    private IGetAttendancesTask crearGetAttendancesTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearGetAttendancesTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mGetAttendancesTaskListener);
    }

    //endregion

    //region closeEvent

    public void setCloseEventTaskListener(ICloseEventTask.Listener listener) {
        mCloseEventTaskListener = listener;
    }

    public void doCloseEventAsync(String eventUid) {
        mCloseEventTask = crearCloseEventTask();
        try {
            // eventUid is forwarded unchanged; only NetworkTaskException is caught.
            mCloseEventTask.closeEvent(eventUid);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar el cierre del evento al backend", nte);
        }
    }

    private ICloseEventTask crearCloseEventTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearCloseEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mCloseEventTaskListener);
    }

    //endregion

    //region reopenEvent

    public void setReopenEventTaskListener(IReopenEventTask.Listener listener) {
        mReopenEventTaskListener = listener;
    }

    public void doReopenEventAsync(String eventUid) {
        // Mirrors doCloseEventAsync but uses separate task and listener fields, so a close and a
        // reopen can run at the same time and are cancelled independently.
        mReopenEventTask = crearReopenEventTask();
        try {
            mReopenEventTask.reopenEvent(eventUid);
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar la reapertura del evento al backend", nte);
        }
    }

    private IReopenEventTask crearReopenEventTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearReopenEventTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mReopenEventTaskListener);
    }

    //endregion

    //region addMember

    public void setAddMemberTaskListener(IAddMemberTask.Listener listener) {
        mAddMemberTaskListener = listener;
    }

    /**
     * The app version is wrapped in an AddMemberRequest with no validation here.
     */
    public void doAddMemberAsync(String appVersion) {
        mAddMemberTask = crearAddMemberTask();
        try {
            // A new AddMemberRequest is built on every start, and this task is stored in its own
            // field like the others.
            mAddMemberTask.addMember(new AddMemberRequest(appVersion));
        } catch (NetworkTaskException nte) {
            Log.e(TAG, "Error al solicitar la reapertura del evento al backend", nte);
        }
    }

    private IAddMemberTask crearAddMemberTask() {
        AssistanceTaskFactory taskFactory = new AssistanceTaskFactory();
        return taskFactory.crearAddMemberTask(CommonsAuth.INSTANCE.getAuthAsyncTask(), mApiAsistenciaClient, mAddMemberTaskListener);
    }

    //endregion

    //region onStop

    public void onStop() {
        // A single try covers every cancel, so an exception from one cancel skips all later ones:
        // those tasks keep running and their fields stay set.
        try {
            // Each task is cancelled and its field cleared, so a second onStop call finds every
            // field null and does nothing, and a later start creates a fresh task.
            if (mLoadTopicsTask != null) {
                mLoadTopicsTask.cancel();
                mLoadTopicsTask = null;
            }

            if (mSignUpTask != null) {
                mSignUpTask.cancel();
                mSignUpTask = null;
            }

            if (mSendTopicsTask != null) {
                mSendTopicsTask.cancel();
                mSendTopicsTask = null;
            }

            if (mAddTopicTask != null) {
                mAddTopicTask.cancel();
                mAddTopicTask = null;
            }

            if (mOpenEventTask != null) {
                mOpenEventTask.cancel();
                mOpenEventTask = null;
            }

            if (mGetEventTask != null) {
                mGetEventTask.cancel();
                mGetEventTask = null;
            }

                // Cancellation follows the field order except for get-params, which is handled
                // near the end; all eleven task fields are covered.
                if (mGetAttendancesTask != null) {
                    mGetAttendancesTask.cancel();
                    mGetAttendancesTask = null;
                }

                if (mCloseEventTask != null) {
                    mCloseEventTask.cancel();
                    mCloseEventTask = null;
                }

                if (mReopenEventTask != null) {
                    mReopenEventTask.cancel();
                    mReopenEventTask = null;
                }

                if (mGetParamsTask != null) {
                    mGetParamsTask.cancel();
                    mGetParamsTask = null;
                }

                if (mAddMemberTask != null) {
                    mAddMemberTask.cancel();
                    mAddMemberTask = null;
                }
        } catch (Exception e) {
            // Exceptions during shutdown are only logged, so onStop itself does not throw an
            // Exception raised by a cancel.
            Log.e(TAG, "Error al finalizar el cliente del backend", e);
        }
    }

    //endregion

    //endregion

}
