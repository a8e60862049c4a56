package net.cyritro.dynsymposium.utils.texts;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.cyritro.libuniversiacore.StringUtils;

/**
 * Util to help with the management of dates and times
 */
public class SymDateUtils {

    /**
     * Generates a string with the date formatted according to the passed dateFormat, languageTag and usualTimezone
     *
     * @param date        The date to be formatted in milliseconds in reference to Epoch
     * @param dateFormat  The format that the date string will represent
     * @param languageTag The IETF language tag
     * @param timeZoneId  The desired timeZoneID
     * @return A date string representing the input params
     */
    public static String getLocaleDateString(long date, String dateFormat, String languageTag, String timeZoneId) {

        Locale locale;

        // Unknown or empty tags fall back to the device default locale.
        if (validLocale(languageTag))
            locale = Locale.forLanguageTag(languageTag);
        else
            locale = Locale.getDefault();

        DateFormat dateFormatLocale = new SimpleDateFormat(dateFormat, locale);

        // If the zone is invalid, the formatter keeps the device default time zone.
        if (validTimeZone(timeZoneId))
            dateFormatLocale.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        return dateFormatLocale.format(new Date(date));
    }

    /**
     * Generates a string with the date formatted according to the passed dateFormat and the default Locale
     *
     * @param date       The date to be formatted in milliseconds in reference to Epoch
     * @param dateFormat The format that the date string will represent
     * @return A date string representing the input params
     */
    public static String getLocaleDateString(long date, String dateFormat) {
        // Passes only the language, such as "es", so validLocale checks the locale without a
        // region.
        String localeLanguage = Locale.getDefault().getLanguage();
        return getLocaleDateString(date, dateFormat, localeLanguage, null);
    }

    public static boolean validTimeZone(String timeZoneId) {
        // Linear scan of every zone ID on each call.
        return !StringUtils.isEmptyOrNull(timeZoneId) && Arrays.asList(TimeZone.getAvailableIDs()).contains(timeZoneId);
    }

    public static boolean validLocale(String languageTag) {
        // Exact Locale match, so a tag is rejected if only a variant with a region is available.
        return !StringUtils.isEmptyOrNull(languageTag) && Arrays.asList(Locale.getAvailableLocales()).contains(Locale.forLanguageTag(languageTag));
    }

    /**
     * @param date       The date to be extracted the day of month
     * @param timeZoneId The desired timeZoneID
     * @return The day of the month in a date
     */
    public static int getDayOfMonth(long date, String timeZoneId) {
        // The zone is set after the millis; the instant is kept and the fields are recomputed in
        // the new zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // TimeZone.getTimeZone returns GMT for unknown or null-like IDs instead of failing.
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
