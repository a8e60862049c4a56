/*
 * Parses, reformats and measures dates held as strings, epoch values or Date objects, using
 * SimpleDateFormat patterns from the nested DateFormat enum and Android's relative-time formatter.
 * Each method creates its own formatter on every call, so no formatter state is shared between
 * calls or threads. Failures mostly come back as fixed fallback strings or zero plus a log line
 * rather than as exceptions, though a few overloads let exceptions pass. Durations come from
 * subtracting System.currentTimeMillis from a parsed time and dividing by a period, with
 * LeftTimePeriod supplying the divisor.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.util.Log;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String TAG = "DateUtils";

    /**
     * Turns a timestamp string into an abbreviated relative span, choosing the span's resolution
     * from how far in the past the time lies. A null date gives "", and any parse or formatting
     * exception gives "No date".
     */
    public static String getTimeFromDate(DateFormat dateFormat, String date) {
        if (date == null) return "";
        try {
            Date mDate;
            // Only TIME_ZONE_FORMAT selects the zoned pattern; every other enum value, including
            // null, falls back to NORMAL_FORMAT.
            if (dateFormat == DateFormat.TIME_ZONE_FORMAT) {
                SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.TIME_ZONE_FORMAT.getValue(), Locale.getDefault());
                mDate = sdf.parse(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.NORMAL_FORMAT.getValue(), Locale.getDefault());
                mDate = sdf.parse(date);
            }
            if(mDate != null){
                long time = mDate.getTime();
                long now = System.currentTimeMillis();
                long diff = now - time;
                // Buckets on the age in milliseconds: up to one minute uses seconds, up to one
                // week uses minutes, and up to four weeks uses weeks. For example, an age of 3
                // days is 259,200,000, which lands in the minute bucket.
                if(diff > 0 && diff <= 60000) { /** 60000 = 1 minute **/
                    return android.text.format.DateUtils.getRelativeTimeSpanString(time, now, android.text.format.DateUtils.SECOND_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                }else if(diff > 60000 && diff <= 604800000 ){/** 604800000 = 1 week**/
                    return android.text.format.DateUtils.getRelativeTimeSpanString(time, now, android.text.format.DateUtils.MINUTE_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                }else if( diff > 604800000 && diff <= 2419200000L ){/** 2419200000 = 4 weeks **/
                    return android.text.format.DateUtils.getRelativeTimeSpanString(time, now, android.text.format.DateUtils.WEEK_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                }else{
                    return android.text.format.DateUtils.getRelativeTimeSpanString(time, now, android.text.format.DateUtils.YEAR_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                }
            }
        } catch (Exception e) {
            Log.e(DateUtils.class.getSimpleName(),"_" + e.getMessage());
        }
        return "No date";
    }

    /**
     * Maps a 1-based month number to its full name, in the locale built from the language
     * LocaleHelper reports. 1 gives the first entry of getMonths, and 0, 13 or any other value
     * outside 1..12 gives "".
     */
    public static String getMonthForInt(int num, Context context) {
        String month = "";
        DateFormatSymbols dfs = new DateFormatSymbols(new Locale(LocaleHelper.getInstance(context).getLanguage()));
        String[] months = dfs.getMonths();
        if (num > 0 && num <= 12) {
            month = months[num - 1];
        }
        return month;
    }

    /**
     * Counts the whole days left from now until dateEnd, clamped to 0. A date 2.5 days in the
     * future gives 2, and any past date gives 0.
     */
    public static int getLeftDaysFromCurrent(String dateEnd) {
        // No locale is passed, so the default locale governs parsing. A null dateEnd makes parse
        // throw, and the catch below turns that into the 0 result.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.TIME_ZONE_FORMAT.getValue());
        try {
            Date mDate = sdf.parse(dateEnd);
            if(mDate != null){
                long timeInMilliseconds = mDate.getTime();
                // Integer division truncates toward zero, so a negative gap smaller than a day
                // also becomes 0 before the clamp.
                int diffTime = (int) ((timeInMilliseconds - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
                return diffTime > 0 ? diffTime : 0;
            }
        } catch (Exception e) {
            Log.e(TAG,"getLeftDaysFromCurrent:" + e.getMessage());
        }

        // Reached both after a caught exception and when parsing yields null, so a failed parse
        // logs twice.
        Log.e(TAG, "getLeftDaysFromCurrent:  Error no date calculated, <" + dateEnd + "> is not valid");
        return 0;
    }

    /**
     * Returns the time left from now until the given time, in the given time period
     */
    public static int getLeftTimeFromCurrent(Long timeEnd, LeftTimePeriod timePeriod) {
        // Unlike getLeftDaysFromCurrent, the result is not clamped: a past timeEnd gives a
        // negative count. Division truncates, so 90 minutes left with HOURS gives 1. A null
        // timeEnd throws on unboxing.
        return (int) ((timeEnd - System.currentTimeMillis()) / timePeriod.getValue());
    }


    /* *
     * Parse the date between 2 date formats
     */
    public static String getDateFormat(String currentFormat, String expectedFormat, String date) {
        // Only ParseException is caught; an invalid pattern in either format string throws
        // IllegalArgumentException out of this method.
        try {
            SimpleDateFormat currentSimpleDF = new SimpleDateFormat(currentFormat);
            SimpleDateFormat expectedSimpleDF = new SimpleDateFormat(expectedFormat);
            Date currentDate = currentSimpleDF.parse(date);
            if (currentDate != null) {
                return expectedSimpleDF.format(currentDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getDateFormat: the value of date <" + date + "> is not valid");
        return "Date Err";
    }

    /* *
     * Provide the Date instead of a String. Parsing to new Format
     * */
    public static String getDateFormat(String expectedFormat, Date date) {
        // Any exception, including a bad pattern or a null date, is caught here and reported as
        // "Date Err".
        try {
            SimpleDateFormat expectedSimpleDF = new SimpleDateFormat(expectedFormat);
            return expectedSimpleDF.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "Date Err";
        }
    }

    /* *
     * Parse the date from a given time to the different format
     */
    public static String getDateFormat(Long date, String expectedFormat) {
        // date is epoch milliseconds; a null value throws on unboxing, and nothing here catches
        // it.
        SimpleDateFormat expectedSimpleDF = new SimpleDateFormat(expectedFormat);
        return expectedSimpleDF.format(new Date(date));
    }

    /* *
     * Parse the date between 2 date formats
     */
    public static String getDateMonth(String currentFormat, String expectedFormat, String date) {
        // Same parse-then-format steps as the three-string getDateFormat; only the log text on
        // failure differs.
        try {
            SimpleDateFormat currentSimpleDF = new SimpleDateFormat(currentFormat);
            SimpleDateFormat expectedSimpleDF = new SimpleDateFormat(expectedFormat);
            Date currentDate = currentSimpleDF.parse(date);
            if (currentDate != null) {
                return expectedSimpleDF.format(currentDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getDateMonth: the value of date <" + date + "> is not valid");
        return "Date Err";
    }

    /**
     * Retrieves time converted in the given format
     */
    public static String convertMilisToFormatedTime(long time, String format){
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /* *
     * Get the first day of the current month, as yyyyMMdd
     */
    public static String getCurrentFirstMonthDateFormated() {
        Calendar calendar = Calendar.getInstance();
        DecimalFormat sdf = new DecimalFormat("00");
        // Calendar.MONTH is zero-based, hence the +1, and the "00" pattern pads to two digits. So
        // month index 2 becomes "03" and the first day becomes "01", giving the year followed by
        // 0301.
        return calendar.get(Calendar.YEAR) + "" + sdf.format(calendar.get(Calendar.MONTH) + 1) + "" + sdf.format(calendar.getActualMinimum(Calendar.DATE));
    }

    /* *
     * Get the last day of the current month, as yyyyMMdd
     */
    public static String getCurrentLastMonthDateFormated() {
        Calendar calendar = Calendar.getInstance();
        DecimalFormat sdf = new DecimalFormat("00");
        // getActualMaximum reads the real length of the current month, so February gives 28 or 29
        // depending on the year, and April gives 30.
        return calendar.get(Calendar.YEAR) + "" + sdf.format(calendar.get(Calendar.MONTH) + 1) + "" + sdf.format(calendar.getActualMaximum(Calendar.DATE));
    }

    /* *
     * Get the first day of the given month, as yyyyMMdd
     */
    public static String getFirstMonthDateFormated(int month, int year) {
        Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here and is shifted to Calendar's zero-based index.
        calendar.set(year, month - 1, 1);
        DecimalFormat df = new DecimalFormat("00");
        return year + "" + df.format(calendar.get(Calendar.MONTH) + 1) + "" + df.format(calendar.getActualMinimum(Calendar.DATE));
    }


    /* *
     * Get the last day of the given month, as yyyyMMdd
     */
    public static String getLastMonthDateFormated(int month, int year) {
        Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // The day is pinned to 1 so the lenient calendar does not roll into the next month when
        // today's day number exceeds the target month's length, which would change what
        // getActualMaximum reports.
        calendar.set(year, month - 1, 1);
        DecimalFormat df = new DecimalFormat("00");
        // For month 2 in a leap year this ends in 0229; in any other year it ends in 0228.
        return year + "" + df.format(calendar.get(Calendar.MONTH) + 1) + "" + df.format(calendar.getActualMaximum(Calendar.DATE));
    }

    /* *
     * The service date may come in milliseconds or in seconds
     */
    public static Date getServiceDateInMilis(Long dateInMilis) {
        // Picks the unit by the digit count of the decimal string: more than 10 digits is taken as
        // milliseconds, otherwise as seconds multiplied by 1000. A 13-digit value is used
        // unchanged, a 10-digit one is scaled, and null gives null.
        if (dateInMilis != null) {
            if (dateInMilis.toString().length() > 10) {
                return new Date(dateInMilis);
            } else {
                long seconds = dateInMilis;
                return new Date(seconds * 1000);
            }
        }
        return null;
    }

    /* *
     * Date patterns
     */
    public enum DateFormat {
        /**
         * Only this pattern and NORMAL_FORMAT are read in this class; the zoned one adds
         * fractional milliseconds (SSS) and a numeric zone offset (Z) after the seconds.
         */
        TIME_ZONE_FORMAT ("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
        NORMAL_FORMAT("yyyy-MM-dd'T'HH:mm:ss"),
        READABLE_FORMAT("dd MMM yyyy"),
        READABLE_FORMAT_NOYEAR("dd MMM"),
        /**
         * The quoted ',' and 'de' are copied as literal text instead of being read as pattern
         * letters.
         */
        READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH("EEEE',' dd 'de' MMMM"),
        READABLE_FORMAT_FULL_MONTH("dd MMMM yyyy"),
        READABLE_FORMAT_FULL_MONTH_HOUR("dd-MM-yyyy|HH:mm"),
        FORMAT_ONLY_MONTH("MMMM"), FORMAT_ONLY_DAY("dd"), FORMAT_ONLY_HOUR("HH:mm"),
        /**
         * Uppercase "MM" is the month; in SimpleDateFormat lowercase "mm" means minutes.
         */
        FORMAT_DATE_NUMBER("yyyyMMdd");


        String mValue;

        DateFormat(String mValue) {
            this.mValue = mValue;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Time used in 'left time' calculation
     */
    public enum LeftTimePeriod {
        /**
         * Values are milliseconds per unit; the day value, 86,400,000, still fits in an int.
         */
        DAYS(1000 * 60 * 60 * 24), HOURS(1000 * 60 * 60), MINUTES (1000 * 60);

        int value;
        LeftTimePeriod(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
