/*
 * Checked exception for applet failures; each constructor only passes its message and cause on to
 * Exception.
 */
package com.vellavel.diucard;

public class AppletException extends Exception {

    public AppletException() {
        super();
    }

    public AppletException(String message) {
        super(message);
    }

    public AppletException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppletException(Throwable cause) {
        super(cause);
    }

}
