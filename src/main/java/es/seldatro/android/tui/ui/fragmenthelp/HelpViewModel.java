/*
 * Keeps the help request and form type for the help screen and runs two network tasks, one loading
 * the help config and user data and one sending the request, each publishing its progress through
 * its own LiveData of a status/response wrapper. One task field holds the last task started.
 * Starting either task while a task is held first resets both statuses to START and cancels the
 * held task. The public entry points catch any exception from building or starting a task and
 * publish ERROR, and the task listeners publish SUCCESS or ERROR with the server response.
 */
package es.seldatro.android.tui.ui.fragmenthelp;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.tui.network.objects.requests.HelpRequest;
import es.seldatro.android.tui.network.objects.response.ConfigHelpResponse;
import es.seldatro.android.tui.network.objects.response.HelpResponse;
import es.seldatro.android.tui.network.task.ConfigHelpTask;
import es.seldatro.android.tui.network.task.HelpTask;
import es.seldatro.android.tui.network.task.LoggedTask;

public class HelpViewModel extends AndroidViewModel {
    private static final String TAG = "HelpViewModel";
    /**
     * Replaced through setHelp from the fragment arguments; the fragment then edits this same
     * instance in place before each send.
     */
    private HelpRequest help = new HelpRequest();
    /**
     * Passed as the form to both tasks; it stays empty until setTipoFormulario is called.
     */
    private String tipoFormulario = "";
    private final MutableLiveData<ConfigHelpStatusAndResponse> configStatusAndResponse;
    private final MutableLiveData<SendMailStatusAndResponse> mailStatusAndResponse;
    /**
     * The last task started, of either type. It is cancelled before any new task starts, so at
     * most one is held at a time.
     */
    private LoggedTask mLoggedTask;


    public HelpViewModel(Application application) {
        super(application);
        configStatusAndResponse = new MutableLiveData<>();
        mailStatusAndResponse = new MutableLiveData<>();
    }

    public HelpRequest getHelp() {
        return help;
    }

    public void setHelp(HelpRequest help) {
        this.help = help;
    }

    public void setTipoFormulario(String tipoFormulario) {
        this.tipoFormulario = tipoFormulario;
    }

    public LiveData<ConfigHelpStatusAndResponse> getConfigStatusAndResponseObservable() {
        return configStatusAndResponse;
    }

    /**
     * Current value of the config status, or null before the first publish; the fragment checks
     * for START here to decide whether to act on mail statuses.
     */
    public ConfigHelpStatusAndResponse getConfigStatusAndResponse() {
        return configStatusAndResponse.getValue();
    }

    public LiveData<SendMailStatusAndResponse> getMailStatusAndResponseObservable() {
        return mailStatusAndResponse;
    }

    public SendMailStatusAndResponse getMailStatusAndResponse() {
        return mailStatusAndResponse.getValue();
    }

    /**
     * Any exception thrown while starting the config task is logged and published as config ERROR,
     * which the fragment shows as a user-data error.
     */
    public void readConfigHelp() {
        try {
            doGetConfigHelpAsync(tipoFormulario);
        } catch (Exception ex) {

            configStatusAndResponse.setValue(
                    new ConfigHelpStatusAndResponse(GetConfigHelpStatus.ERROR));
            Log.e(TAG, "Se ha producido una excepción al intentar conectar con el servicio" +
                    " de TUI virtual", ex);
        }
    }

    /**
     * Any exception thrown while starting the send is logged and published as a mail ERROR with no
     * ErrorResponse, so the fragment falls back to its fixed error text.
     */
    public void sendMail() {
        try {
            doHelpAsync(tipoFormulario);
        } catch (Exception ex) {

            mailStatusAndResponse.setValue(
                    new SendMailStatusAndResponse(SendMailStatus.ERROR));
            Log.e(TAG, "Se ha producido una excepción al intentar conectar con el servicio" +
                    " de TUI virtual", ex);
        }
    }

    /**
     * Passes the CommonsBase setting to both task builders.
     */
    private boolean getAllowUntrustedServer() {
        return CommonsBase.isAllowUntrustedServerEnabled();
    }

    /**
     * On the first call no task is held, so no START is published; on later calls both statuses go
     * to START and the old task is cancelled before the new one is built.
     */
    private void doGetConfigHelpAsync(String form) throws NetworkTaskException {
        if (mLoggedTask != null) {
            configStatusAndResponse.setValue(
                    new ConfigHelpStatusAndResponse(GetConfigHelpStatus.START));
            mailStatusAndResponse.setValue(new SendMailStatusAndResponse(SendMailStatus.START));
            mLoggedTask.cancel();
        }
        mLoggedTask = new ConfigHelpTask.Builder()
                .context(getApplication().getApplicationContext())
                .allowUntrustedServer(getAllowUntrustedServer())
                .listener(newUserInfoTaskListener())
                .form(form)
                .build();
        mLoggedTask.execute();
        // DOWNLOADING is published only after execute returns without throwing.
        configStatusAndResponse.setValue(
                new ConfigHelpStatusAndResponse(GetConfigHelpStatus.DOWNLOADING));
    }

    private ConfigHelpTask.Listener newUserInfoTaskListener() {
        return new ConfigHelpTask.Listener() {
            @Override
            public void onConfigHelpCompleted(ConfigHelpResponse response) {
                configStatusAndResponse.setValue(
                        new ConfigHelpStatusAndResponse(GetConfigHelpStatus.SUCCESS, response));
            }
            @Override
            public void onError(ErrorResponse response) {
                configStatusAndResponse.setValue(
                        new ConfigHelpStatusAndResponse(GetConfigHelpStatus.ERROR));
            }
        };
    }

    /**
     * Sends the current help object, so the caller must have written the form into it first.
     * Because readConfigHelp has already stored a task, this path normally publishes config START,
     * and the fragment's mail observer depends on that.
     */
    private void doHelpAsync(String form) throws NetworkTaskException {
        if (mLoggedTask != null) {
            configStatusAndResponse.setValue(
                    new ConfigHelpStatusAndResponse(GetConfigHelpStatus.START));
            mailStatusAndResponse.setValue(new SendMailStatusAndResponse(SendMailStatus.START));
            mLoggedTask.cancel();
        }
        mLoggedTask = new HelpTask.Builder()
                .context(getApplication().getApplicationContext())
                .allowUntrustedServer(getAllowUntrustedServer())
                .listener(newHelpTaskListener())
                .helpRequest(help)
                .form(form)
                .build();
        mLoggedTask.execute();
        // SENDING is published only after execute returns without throwing.
        mailStatusAndResponse.setValue(
                new SendMailStatusAndResponse(SendMailStatus.SENDING));
    }

    private HelpTask.Listener newHelpTaskListener() {
        return new HelpTask.Listener() {
            @Override
            public void onHelpCompleted(HelpResponse response) {
                mailStatusAndResponse.setValue(new SendMailStatusAndResponse(SendMailStatus.SUCCESS,
                        response));
            }
            @Override
            public void onError(ErrorResponse response) {
                mailStatusAndResponse.setValue(new SendMailStatusAndResponse(SendMailStatus.ERROR,
                        response));
            }
        };
    }

    /**
     * Pairs a config status with the server response; the response is set only by the SUCCESS
     * listener and is null otherwise.
     */
    public class ConfigHelpStatusAndResponse {
        private GetConfigHelpStatus status;
        private ConfigHelpResponse response;

        public ConfigHelpStatusAndResponse(GetConfigHelpStatus status) {
            this.status = status;
        }

        public ConfigHelpStatusAndResponse(GetConfigHelpStatus status, ConfigHelpResponse
                response) {
            this.status = status;
            this.response = response;
        }

        public GetConfigHelpStatus getStatus() {
            return status;
        }

        public ConfigHelpResponse getResponse() {
            return response;
        }
    }

    /**
     * Pairs a send status with its result: helpResponse on SUCCESS, errorResponse on listener
     * ERROR, and neither on START, SENDING or exception ERROR.
     */
    public class SendMailStatusAndResponse {
        ErrorResponse errorResponse;
        private SendMailStatus status;
        private HelpResponse helpResponse;

        public SendMailStatusAndResponse(SendMailStatus status) {
            this.status = status;
        }

        public SendMailStatusAndResponse(SendMailStatus status, HelpResponse response) {
            this.status = status;
            this.helpResponse = response;
        }

        public SendMailStatusAndResponse(SendMailStatus status, ErrorResponse response) {
            this.status = status;
            this.errorResponse = response;
        }

        public SendMailStatus getStatus() {
            return status;
        }

        public HelpResponse getHelpResponse() {
            return helpResponse;
        }

        public ErrorResponse getErrorResponse() {
            return errorResponse;
        }
    }

    /**
     * START means reset before a new task, DOWNLOADING means the config task has been started, and
     * SUCCESS or ERROR come from its listener or a start failure.
     */
    public enum GetConfigHelpStatus { START, DOWNLOADING, SUCCESS, ERROR }

    public enum SendMailStatus { START, SENDING, SUCCESS, ERROR }
}
