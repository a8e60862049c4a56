/*
 * Maps an HTTP status code, or -1, to a localized error message read from string resources through
 * the given Context. Any code without its own case gets a generic unknown-error text.
 */
package net.cyritro.dynsymposium.network.responses;

import android.content.Context;

import net.cyritro.dynsymposium.R;
import java.net.HttpURLConnection;

public class SymResponseCode {

    /**
     * Compile-time constant, so it can serve as a case label below.
     */
    public static final int INVALID_PARAMETER = 400;

    public static String getErrorMessage(Context context, int responseCode) {

        String errorMessage;

        // Cases mix a literal 500, HttpURLConnection constants for 403 and 401, and the local 400
        // constant. All are compile-time ints, so their order does not matter.
        switch (responseCode) {
            case 500:
                errorMessage = context.getString(R.string.ERROR_500);
                break;

            case HttpURLConnection.HTTP_FORBIDDEN:
                errorMessage = context.getString(R.string.ERROR_403);
                break;

            case HttpURLConnection.HTTP_UNAUTHORIZED:
                errorMessage = context.getString(R.string.ERROR_401);
                break;

            case SymResponseCode.INVALID_PARAMETER:
                errorMessage = context.getString(R.string.ERROR_400);
                break;

            // -1 is not an HTTP status. Its text comes from the net.cyritro.uja resources, not
            // from this module's R.
            case -1:
                errorMessage = context.getString(net.cyritro.uja.R.string.NO_INTERNET_TITLE);
                break;

            // Any other code, such as 404 or 502, lands here and returns ERROR_UNKNOWN.
            default:
                errorMessage = context.getString(R.string.ERROR_UNKNOWN);
                break;
        }

        return errorMessage;
    }
}
