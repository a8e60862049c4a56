/*
 * Turns the three outcomes of a RestWrapper post into events on the default EventBus: the given
 * success event carrying the response, or a new ServerErrorEvent.
 */
package org.dratalia.mobile.sigmacore.rest;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

/**
 * Posts the given success event when a post of the older REST layer succeeds, and a
 * {@link ServerErrorEvent} otherwise.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EventBusCallback implements RestWrapper.RestCallback {

    // This type is the nested ServerSuccessEvent declared below, which shadows the top-level class
    // of the same name in this package.
    private final ServerSuccessEvent successEvent;

    public EventBusCallback(ServerSuccessEvent successEvent) {
        this.successEvent = successEvent;
    }

    @Override
    public void onRestSuccess(Object response) {
        // Any body that is not a SigdroidResponse, null included, counts as a failed answer.
        SigdroidResponse data = response instanceof SigdroidResponse ? (SigdroidResponse) response : null;
        if (data != null && data.getError() == 0) {
            successEvent.setData(data);
            EventBus.getDefault().post(successEvent);
        } else {
            // A server error inside an HTTP 200 is reported with httpCode 200. For example, error
            // 3 gives errorCode 3 plus the server's message. A missing body gives errorCode 0 and
            // no message.
            postError(null, 200, data == null ? 0 : data.getError(), data == null ? null : data.getMsgError());
        }
    }

    @Override
    public void onFailure(Throwable t, boolean hasConnection) {
        // Transport failures use -1 as the HTTP code, which sets them apart from answered
        // requests. hasConnection is not passed on.
        postError(t, -1, 0, null);
    }

    @Override
    public void onError(int code) {
        postError(null, code, 0, null);
    }

    private static void postError(Throwable t, int httpCode, int errorCode, String message) {
        ServerErrorEvent error = new ServerErrorEvent();
        error.setError(t);
        error.setHttpCode(httpCode);
        error.setErrorCode(errorCode);
        error.setErrorMessage(message);
        EventBus.getDefault().post(error);
    }

    /**
     * Success event of the older REST layer.
     */
    public static class ServerSuccessEvent<T> {
        private T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
