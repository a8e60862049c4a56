package org.dratalia.mobile.sigmacore.rest.v2;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * Turns RestController results into EventBus posts. The same event instances are reused, so fields
 * set by earlier calls stay on the object.
 */
public class DefaultCallback<ResponseType extends SigdroidResponse>
        implements RestController.RestCallback<ResponseType> {

    private final ServerSuccessEvent<ResponseType> successEvent;
    private final ServerErrorEvent errorEvent;

    private boolean sticky;

    public DefaultCallback(ServerSuccessEvent<ResponseType> successEvent) {
        this(successEvent, new ServerErrorEvent());
    }

    public DefaultCallback(ServerSuccessEvent<ResponseType> successEvent, ServerErrorEvent errorEvent) {
        this.successEvent = successEvent;
        this.errorEvent = errorEvent;
        this.sticky = false;
    }

    private void postError() {
        if (sticky) EventBus.getDefault().postSticky(errorEvent);
        else EventBus.getDefault().post(errorEvent);
    }

    private void postSuccess() {
        if (sticky) EventBus.getDefault().postSticky(successEvent);
        else EventBus.getDefault().post(successEvent);
    }

    /**
     * A response with an HTTP error code still gets serverReached set to false.
     */
    @Override
    public void onError(int httpCode) {
        // marcar servidor como no contactado
        errorEvent.serverReached = false;
        // codigo dedicado al error de http
        errorEvent.httpCode = httpCode;
        // postear evento de error
        postError();
    }

    /**
     * The invalid flag is ignored; failures of every kind are reported the same way.
     */
    @Override
    public void onFailure(Throwable t, boolean invalid) {
        // el servidor no fue contactado o ha ocurrido un error de conversion
        errorEvent.serverReached = false;
        // exception producida por okhttp
        errorEvent.error = t;
        // postear evento de error
        postError();
    }

    /**
     * Any nonzero server error code counts as a failure, even when the HTTP call succeeded. The
     * value -1 marks an HTTP code or server code that is not real.
     */
    @Override
    public void onRestSuccess(ResponseType response) {
        // si respuesta viene sin error, postear evento de exito
        // # SI RESPUESTA ES NULA O ERROR ES DISTINTO DE CERO, ESTO ES UN ERROR
        if (response != null && response.getError() == 0) {
            // setear data a evento
            successEvent.setData(response);
            // postear evento
            postSuccess();
        } else {
            // setear errorEvent como error http
            errorEvent.setHttpCode(-1);
            // si era nulo, no se contacto
            errorEvent.serverReached = response != null;
            // obtener codigo de error
            errorEvent.serverCode = response == null ? -1 : response.getError();
            // obtener mensaje de error, si viene nulo sera nulo
            errorEvent.serverMessage = response == null ? null : response.getMsgError();
            // postear error
            postError();
        }
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public static class ServerErrorEvent {

        private Throwable error;

        private boolean serverReached;
        private String serverMessage;

        private int httpCode;
        private int serverCode;

        public Throwable getError() {
            return error;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public int getServerCode() {
            return serverCode;
        }

        public String getServerMessage() {
            return serverMessage;
        }

        public boolean isServerReached() {
            return serverReached;
        }

        public void setError(Throwable error) {
            this.error = error;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public void setServerCode(int serverCode) {
            this.serverCode = serverCode;
        }

        public void setServerMessage(String serverMessage) {
            this.serverMessage = serverMessage;
        }

        public void setServerReached(boolean serverReached) {
            this.serverReached = serverReached;
        }

        @Override
        public String toString() {
            return "ServerErrorEvent{" +
                    "error=" + error +
                    ", serverReached=" + serverReached +
                    ", serverMessage='" + serverMessage + '\'' +
                    ", httpCode=" + httpCode +
                    ", serverCode=" + serverCode +
                    '}';
        }
    }

    public static class ServerSuccessEvent<ResponseType> {
        private ResponseType data;

        public ResponseType getData() {
            return data;
        }

        public void setData(ResponseType data) {
            this.data = data;
        }
    }
}
