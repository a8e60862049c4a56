/*
 * Parses three dd/MM/yyyy strings into epoch milliseconds for a minimum, maximum and current date.
 * When a string is null or cannot be parsed, it falls back to today shifted by a fixed number of
 * years. The constructor fills all three fields once through init. The getters return either the
 * stored milliseconds or the same value formatted back to dd/MM/yyyy.
 */
package es.seldatro.android.enrolment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateRangeHelper {

    public final static String DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Year offsets from today used as fallbacks: the minimum falls back to 90 years ago, the
     * maximum to 15 years ago and the current value to 18 years ago.
     */
    public final static int DELTA_YEAR_MIN_DATE = -90;
    public final static int DELTA_YEAR_MAX_DATE = -15;
    public final static int DELTA_YEAR_CURRENT_DATE = -18;

    private long minDate;
    private long maxDate;
    private long currentDate;

    public DateRangeHelper(String minDate, String maxDate, String currentDate) {
        init(minDate, maxDate, currentDate);
    }

    public String getMinDate() {

        return getDateAsString(minDate);
    }

    public long getMinDateAsLong() {

        return minDate;
    }

    public String getCurrentDate() {

        return getDateAsString(currentDate);
    }

    public long getCurrentDateAsLong() {

        return currentDate;
    }

    public String getMaxDate() {

        return getDateAsString(maxDate);
    }

    public long getMaxDateAsLong() {

        return maxDate;
    }

    public String getDateAsString(long date) {

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        return sdf.format(new Date(date));
    }

    /**
     * Uses the default locale and time zone. A null or unparsable string gives now plus deltaYear
     * years; for example -18 gives the same day eighteen years ago, keeping the current time of
     * day rather than midnight.
     */
    public long getDateAsLong(String date, int deltaYear) {

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(Objects.requireNonNull(sdf.parse(date)));
        } catch (ParseException | NullPointerException e) {
            calendar.setTime(new Date());
            calendar.add(Calendar.YEAR, deltaYear);
            calendar.setTime(calendar.getTime());
        }

        return calendar.getTimeInMillis();
    }

    private void init(String minDate, String maxDate, String currentDate) {

        this.minDate = getDateAsLong(minDate, DELTA_YEAR_MIN_DATE);
        this.maxDate = getDateAsLong(maxDate, DELTA_YEAR_MAX_DATE);
        this.currentDate = getDateAsLong(currentDate, DELTA_YEAR_CURRENT_DATE);
    }
}
