/*
 * Static formatting helpers that join arrays or collections with a separator and turn millisecond
 * timestamps into pattern-based strings in either the device or the server time zone. They also
 * map profile codes to description strings and choose a user message from a server error event.
 * The date helpers take their patterns from string resources. When asked for server time, they
 * read the time zone stored in PreferencesWrapper under the last-profile time zone key, defaulting
 * to Europe/Madrid.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.format.Formatter;

import androidx.annotation.StringRes;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.v2.DefaultCallback;

public class UtilFormat {

    /**
     * Fallback used when no server time zone has been stored.
     */
    public static final String DEFAULT_TIMEZONE = "Europe/Madrid";

    /**
     * The separator is added only once the builder holds text. So ["a", "b"] with ", " gives "a,
     * b", an empty array gives "", and items that produce empty strings at the start get no
     * separator before the next item.
     */
    public static <E> String arrayToString(final String separator, final E[] array, final StringProducer<E> producer) {
        final StringBuilder sb = new StringBuilder();
        for (E item : array) {
            if (sb.length() > 0) {
                sb.append(separator);
            }

            sb.append(producer.produceFrom(item));
        }

        return sb.toString();
    }

    /**
     * Uses the same joining rule as arrayToString, in the collection's iteration order.
     */
    public static <E> String collectionToString(final String separator, final Collection<E> collection, final StringProducer<E> producer) {
        final StringBuilder sb = new StringBuilder();
        for (E item : collection) {
            if (sb.length() > 0) {
                sb.append(separator);
            }

            sb.append(producer.produceFrom(item));
        }

        return sb.toString();
    }

    /**
     * A new SimpleDateFormat is built on every call with the device locale and the given time
     * zone, so the same instant prints differently in each zone. The Calendar only turns the
     * milliseconds into a Date.
     */
    public static String format(final long date, final String format, final TimeZone timeZone) {
        final DateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(timeZone);
        final Calendar display = Calendar.getInstance();
        display.setTimeInMillis(date);

        return sdf.format(display.getTime());
    }

    @StringRes
    public static int getDescripcionPerfil(String perfil) {
        // Lower-casing makes the match case-insensitive, so "P" maps to the profesor description;
        // a null perfil throws here.
        String perfilDef = perfil.toLowerCase();
        switch (perfilDef) {
            case "s":
                return R.string.academicmobile_core_desc_perfil_alumno;
            case "t":
            case "p":
                return R.string.academicmobile_core_desc_perfil_profesor;
            case "d":
                return R.string.academicmobile_core_desc_perfil_delegado;
            // The codes "s" and "a", and any unknown code, all give the alumno description.
            case "a":
            default:
                return R.string.academicmobile_core_desc_perfil_alumno;
        }
    }

    /**
     * Reads the stored zone ID, or DEFAULT_TIMEZONE if none is stored. TimeZone.getTimeZone
     * returns GMT for an ID it does not recognise rather than failing.
     */
    public static TimeZone getServerTimeZone(final Context context) {
        final PreferencesWrapper preferencesWrapper = new PreferencesWrapper(context);
        return TimeZone.getTimeZone(preferencesWrapper.getString(
                PreferencesWrapper.PREFERENCE_KEY_SERVER_TIMEZONE, DEFAULT_TIMEZONE));
    }

    @SuppressWarnings("deprecation")
    public static CharSequence htmlToSpanned(final String html) {
        // From API 24 the two-argument fromHtml with legacy mode is used; older devices use the
        // one-argument form.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
    }

    /**
     * A null event gives defaultMessage. Any HTTP status other than 200 gives the no-server
     * message before error codes are checked. Otherwise the server's message is used only when its
     * error code is non-zero and the message is not null. For example, status 200 with error 5 and
     * message "X" returns "X".
     */
    public static String parse(final Context context, final ServerErrorEvent event, final String defaultMessage) {
        if (event != null) {
            if (event.getHttpCode() != HttpURLConnection.HTTP_OK) {
                return context.getString(R.string.error_no_server);
            }

            if (event.getErrorCode() != 0 && event.getErrorMessage() != null) {
                return event.getErrorMessage();
            }
        }

        return defaultMessage;
    }

    public static String parse(final Context context, final DefaultCallback.ServerErrorEvent event, final String defaultMessage) {
        if (event != null) {
            // An unreached server takes priority over any server code, matching the HTTP check in
            // the other overload.
            if (!event.isServerReached()) {
                return context.getString(R.string.error_no_server);
            }

            if (event.getServerCode() != 0 && event.getServerMessage() != null) {
                return event.getServerMessage();
            }
        }

        return defaultMessage;
    }

    public static String sizeAsHumanReadable(final Context context, final Long size) {
        // A null size is shown as zero.
        return Formatter.formatShortFileSize(context, size == null ? 0L : size);
    }

    /**
     * Date as String in dd/mm/yyyy hh:mm format, must be localized
     *
     * @param date      the date in milliseconds
     * @param context   context for string resources lookup
     * @param useServer if you want the string in server timezone
     * @return the date formatted as dd/mm/yyyy hh:mm
     */
    public static String toDDMMYYYYHHMMString(final long date, final Context context, final boolean useServer) {
        return format(date, context.getString(R.string.academicmobile_core_date_pattern_ddmmyyyyhhmm),
                useServer ? getServerTimeZone(context) : TimeZone.getDefault());
    }

    /**
     * Date as String in dd/mm/yyyy format, must be localized
     *
     * @param date      the date in milliseconds
     * @param context   context for string resources lookup
     * @param useServer if you want the string in server timezone
     * @return the date formatted as dd/mm/yyyy
     */
    public static String toDDMMYYYYString(final long date, final Context context, final boolean useServer) {
        return format(date, context.getString(R.string.academicmobile_core_date_pattern_ddmmyyyy),
                useServer ? getServerTimeZone(context) : TimeZone.getDefault());
    }

    /**
     * @param context   the Context for resources lookup
     * @param date      the date in milliseconds
     * @param useServer if you want the string in server timezone
     * @return the date formatted as hh:mm
     */
    public static String toHHMM(final Context context, final long date, final boolean useServer) {
        return format(date, context.getString(R.string.academicmobile_core_date_pattern_HHMM),
                useServer ? getServerTimeZone(context) : TimeZone.getDefault());
    }

    public interface StringProducer<E> {
        String produceFrom(final E key);
    }

    public static final class IdentityStringProducer implements StringProducer<String> {
        @Override
        public String produceFrom(final String key) {
            return key;
        }
    }
}
