/*
 * Checked exception whose message always starts with a fixed prefix; new LoginInitException("no
 * url") gives "Connection inicialization exception: no url".
 */
package net.cyritro.libuniversiaconnect;

public class LoginInitException extends Exception {

    public LoginInitException(String message) {
        super("Connection inicialization exception: " + message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
