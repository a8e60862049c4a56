/*
 * Hands an event to the system calendar app as a prefilled insert screen instead of writing to the
 * calendar provider directly. It rejects invalid events, joins subtitle and body into the
 * description, and adds the location and either the all-day flag or an end time before starting
 * the activity.
 */
package org.dratalia.mobile.sigmacore.calendar;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.util.Log;

import org.dratalia.mobile.sigmacore.integration.BuildHelper;

public final class UtilCoreCalendar {
    private static final String TAG = "UtilCoreCalendar";

    /**
     * Throws so the utility class cannot be instantiated, even through reflection.
     */
    private UtilCoreCalendar(){
        throw new RuntimeException();
    }

    /**
     * adds an event to calendar by launching an intent to the system calendar
     * @param calendarEvent, the information of the event
     * @return if the event has been sent successfully
     */
    public static boolean sendToCalendar(final Context context, final CalendarEvent calendarEvent){
        // Rejects a null event, a start time of zero or less, and a timed event that ends before
        // it starts. An end equal to the start passes, and all-day events skip the end check.
        if(calendarEvent == null
                || calendarEvent.getStartTime() <= 0
                || (!calendarEvent.isFullDay()
                        && calendarEvent.getEndTime() < calendarEvent.getStartTime())){
            if(BuildHelper.get().DEBUG){
                Log.w(TAG, "sendToCalendar: unvalid event " + calendarEvent);
            }
            return false;
        }

        // With a subtitle, the description becomes the subtitle, a newline and then the body, for
        // example "Room 2\nBring ID"; without one it is the body alone.
        String description = (calendarEvent.getSubtitle() != null) ?
                calendarEvent.getSubtitle() + "\n" + calendarEvent.getBody() :
                calendarEvent.getBody();

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(Events.TITLE, calendarEvent.getTitle())
                .putExtra(Events.DESCRIPTION, description)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.getStartTime());
        // Blank or whitespace-only locations are left out, and kept ones are trimmed.
        if(calendarEvent.getLocation() != null && !calendarEvent.getLocation().trim().isEmpty()){
            intent.putExtra(Events.EVENT_LOCATION, calendarEvent.getLocation().trim());
        }

        if(calendarEvent.isFullDay()){
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        }else{
            // Because earlier ends were already rejected, this picks the start time only when the
            // end equals it, which gives a zero-length event.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                    calendarEvent.getEndTime() > calendarEvent.getStartTime() ?
                            calendarEvent.getEndTime() :
                            calendarEvent.getStartTime());
        }

        // A true result means the intent was dispatched, not that the user saved the event.
        context.startActivity(intent);

        return true;

    }

}
