/*
 * Builds the message as title, a colon and the message, so Login and timeout give Login: timeout,
 * while the title stays available on its own.
 */
package net.cyritro.libuniversiacore;

/**
 * A non-fatal error recorded in the crash log, with a title (its key) and a message.
 */
public class AppFirebaseException extends Exception {

    private final String title;

    public AppFirebaseException(String title, String message) {
        super(title + ": " + message);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
