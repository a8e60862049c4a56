/*
 * A mutable error description posted on the bus: the throwable, the HTTP code, the server's error
 * code and its message. Which of these are set tells the kind of failure.
 */
package org.dratalia.mobile.sigmacore.rest;

/**
 * Posted on the EventBus when a request fails: a transport error (HTTP code -1), an HTTP error
 * code, or an error code and message sent by the server.
 */
public class ServerErrorEvent {

    private Throwable error;
    /**
     * EventBusCallback sets -1 for a transport failure and 200 when the server answered with an
     * error; only in the 200 case does it fill errorCode and errorMessage from the answer.
     */
    private int httpCode;
    private int errorCode;
    private String errorMessage;

    public Throwable getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{error=" + error + ", httpCode=" + httpCode
                + ", errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
