/*
 * A checked exception whose getMessage logs the raw message and returns it with a fixed prefix.
 * For example, "x" becomes "AppCrueNullException Raised -> x".
 */
package net.cyritro.libuniversiacore;

import android.util.Log;

public class AppCrueNullException extends Exception {

    private String TAG = AppCrueNullException.class.getName();

    public AppCrueNullException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        // The message is logged again every time getMessage is called.
        Log.e(TAG, super.getMessage());
        return "AppCrueNullException Raised -> " + super.getMessage();
    }
}
